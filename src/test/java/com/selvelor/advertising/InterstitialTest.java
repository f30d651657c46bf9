/*
 * Covers the full-screen ad activity that ActivityMain's ad view starts for interstitial samples.
 * open serves a sample, launches the main activity and waits for the start intent. It then builds
 * that activity by hand, since Robolectric records started activities instead of running them. The
 * tests check the HTML countdown, close button and self-close, an image interstitial, and an MRAID
 * creative closing itself. The @After teardown uses the controller that open stores, so every test
 * calls open first.
 */
package com.selvelor.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelor.advertising.MRAID.MRAdView;

import host.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	/**
	 * Kept so the teardown can run pause, stop and destroy in lifecycle order on the activity that
	 * open built.
	 */
	private ActivityController<SelvelorAdActivity> interstitial;

	/** Serves the sample interstitial and opens the activity that ActivityMain's ad view starts. */
	private SelvelorAdActivity open(String sample) throws Exception {
		Ads.serve(sample);
		ShadowActivity main = shadowOf((Activity) Ads.launch(new Ads.Recorder()).getContext());
		// peekNextStartedActivity leaves the intent queued, so the next line can still take it.
		Ads.await(() -> main.peekNextStartedActivity() != null);
		Intent intent = main.getNextStartedActivity();
		assertEquals(SelvelorAdActivity.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume with the same intent the app sent.
		interstitial = Robolectric.buildActivity(SelvelorAdActivity.class, intent).setup();
		return interstitial.get();
	}

	@After
	public void closeInterstitial() {
		interstitial.pause().stop().destroy();
	}

	@Test
	public void htmlInterstitialCountsDownThenShowsItsCloseButtonThenClosesItself() throws Exception {
		SelvelorAdActivity activity = open("interstitial");
		WebView web = activity.mWebView;
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Nouveau maillot"));
		shadowOf(web).getWebViewClient().onPageFinished(web, null);
		// A link carrying mbsdkredirect opens unchanged, with no emei added, as the exact-string
		// check shows.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/boutique?mbsdkredirect=1");
		assertEquals("https://www.example.com/boutique?mbsdkredirect=1", shadowOf(activity).getNextStartedActivity().getDataString());
		// The toast uses a custom view whose second child holds the message.
		TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1);
		assertEquals("You can skip this ad in 2 seconds", toast.getText().toString());

		// Counting children before the 2-second advance shows the countdown adds exactly one view.
		// Four more seconds, six in all, make the activity finish itself.
		int views = activity.layout.getChildCount();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(views + 1, activity.layout.getChildCount());
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void imageInterstitialShowsItsPictureAndTheToast() throws Exception {
		SelvelorAdActivity activity = open("interstitial_image");
		ImageView picture = (ImageView) activity.layout.getChildAt(0);
		// The picture loads in the background, so await runs background tasks until the drawable
		// is set.
		Ads.await(() -> picture.getDrawable() != null);
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void mraidInterstitialClosesOnTheCreativesClose() throws Exception {
		SelvelorAdActivity activity = open("interstitial_mraid");
		MRAdView view = Launcher.find(activity.layout, MRAdView.class);
		assertNotNull(ShadowToast.getLatestToast());
		// The creative's close request alone finishes the activity; no looper run is needed.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mraid://close");
		assertTrue(activity.isFinishing());
	}
}
