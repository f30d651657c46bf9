/*
 * Drives banner ads inside ActivityMain. It covers an image banner's show sequence, its click
 * through a confirm dialog and its refresh. It also covers the same click without a confirm, and
 * an HTML banner whose links open with the emei parameter appended. Each test serves a sample with
 * Ads.serve before Ads.launch, because serve sets the ad server URL property that the launched
 * view reads.
 */
package com.selvelor.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import host.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	private final Ads.Recorder listener = new Ads.Recorder();

	@Test
	public void imageBannerShowsOpensThroughItsConfirmAndRefreshes() throws Exception {
		Ads.serve("banner_image");
		SelvelorAdView ad = Ads.launch(listener);
		ad.pauseRefreshCountDown();
		Ads.await(() -> listener.events.contains("didShow"));
		// The exact list is asserted, so any extra or reordered callback during the first show
		// fails here.
		assertEquals(Arrays.asList("willShow", "willClose", "didClose", "didShow"), listener.events);
		assertNotNull(((ImageView) ((ViewFlipper) ad.getChildAt(0)).getCurrentView()).getDrawable());

		ad.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Open the club shop?", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf((Activity) ad.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Only the prefix is fixed; the value after emei= is not checked.
		assertTrue(intent.getDataString().startsWith("https://www.example.com/boutique?ad=101&emei="));
		assertTrue(listener.events.contains("clicked"));

		// Advancing 30 seconds lets the refresh come due; a second willShow shows the ad was
		// loaded and shown again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		Ads.await(() -> Collections.frequency(listener.events, "willShow") == 2);
	}

	@Test
	public void imageBannerWithoutConfirmOpensAtOnceAndReportsTheClick() throws Exception {
		Ads.serve("banner_image");
		// Replaces the whole confirm_click object in the served JSON with null. The regex stops at
		// the first closing brace, so the sample's object must hold no nested braces.
		Ads.rewrite("\"confirm_click\": \\{[^}]*\\}", "\"confirm_click\": null");
		SelvelorAdView ad = Ads.launch(listener);
		Ads.await(() -> listener.events.contains("didShow"));
		ad.performClick();
		assertTrue(shadowOf((Activity) ad.getContext()).getNextStartedActivity().getDataString().startsWith("https://www.example.com/boutique?ad=101&emei="));
		assertTrue(listener.events.contains("clicked"));
	}

	@Test
	public void htmlBannerLoadsItsHtmlAndALinkOpensTheRedirection() throws Exception {
		Ads.serve("banner_html");
		SelvelorAdView ad = Ads.launch(listener);
		// The WebView appears only once the HTML ad has been fetched, so await polls for it.
		Ads.await(() -> Launcher.find(ad, WebView.class) != null);
		WebView web = Launcher.find(ad, WebView.class);
		assertTrue(shadowOf(web).getLastLoadData().data.contains("Billets pour le prochain match"));
		// Robolectric never completes a page load, so onPageFinished is called by hand. Only after
		// that does the web view become the flipper's current view and didShow get reported.
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		assertSame(web, ((ViewFlipper) ad.getChildAt(0)).getCurrentView());
		assertTrue(listener.events.contains("didShow"));

		// The test calls the client's override as a tapped link would; the started intent carries
		// the link with emei appended after its own query.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/billetterie?ad=102");
		Intent intent = shadowOf((Activity) ad.getContext()).getNextStartedActivity();
		assertTrue(intent.getDataString().startsWith("https://www.example.com/billetterie?ad=102&emei="));
	}
}
