package com.selvelor.advertising.MRAID;

import static org.robolectric.Shadows.shadowOf;

import com.selvelor.advertising.Ads;
import com.selvelor.advertising.SelvelorAdView;

import host.Launcher;

/**
 * Drives the sample MRAID banner in ActivityMain as its creative would.
 */
final class Mraid {

	/** The MRAID banner, loaded and told its state. */
	static MRAdView banner() throws Exception {
		Ads.serve("banner_mraid");
		SelvelorAdView ad = Ads.launch(new Ads.Recorder());
		Ads.await(() -> Launcher.find(ad, MRAdView.class) != null);
		MRAdView view = Launcher.find(ad, MRAdView.class);
		shadowOf(view).getWebViewClient().onPageFinished(view, null);
		return view;
	}

	/** Sends the creative's request mraid://REQUEST, as the script does. */
	static void call(MRAdView view, String request) {
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mraid://" + request);
	}

	/** The script the creative was last told. */
	static String told(MRAdView view) {
		return shadowOf(view).getLastLoadedUrl();
	}
}
