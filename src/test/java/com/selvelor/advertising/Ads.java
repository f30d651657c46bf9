package com.selvelor.advertising;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.selvelor.advertising.error.ErrorType;
import com.telderel.clubsfoot.ActivityMain;
import com.telderel.clubsfoot.R;

import host.AdServer;
import host.ClubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the ad jobs as the app joins the SDK: the stand-in ad server answers the app's slot with
 * one of the sample ads, and ActivityMain shows it.
 */
public final class Ads {

	private static final Path ADS = Path.of("stubs/data/ads").toAbsolutePath();
	private static AdServer server;
	private static ClubServer club;
	private static PausedExecutorService background;
	private static Path served;

	/**
	 * Serves the sample ad NAME.json for the app's slot (none for null) and points the SDK at it.
	 */
	public static AdServer serve(String sample) throws Exception {
		if (server != null) {
			server.stop();
		}
		if (club == null) {
			club = ClubServer.start(0, Path.of("stubs/data/club"));
			System.setProperty("clubsfoot.server", club.url());
		}
		Path dir = Files.createTempDirectory("ads");
		Files.createSymbolicLink(dir.resolve("images"), ADS.resolve("images"));
		served = dir.resolve(RuntimeEnvironment.getApplication().getString(R.string.pub_slot) + ".json");
		if (sample != null) {
			Files.copy(ADS.resolve(sample + ".json"), served);
		}
		server = AdServer.start(0, dir);
		System.setProperty("selvelor.api.url", server.url());
		return server;
	}

	/** Changes the served ad: each match of regex becomes replacement. */
	public static void rewrite(String regex, String replacement) throws Exception {
		Files.writeString(served, Files.readString(served).replaceAll(regex, replacement));
	}

	/**
	 * Launches ActivityMain and listens to its ad view. Background tasks wait for await, so the
	 * listener hears everything.
	 */
	public static SelvelorAdView launch(Recorder listener) {
		ShadowPausedAsyncTask.overrideExecutor(background = new PausedExecutorService());
		ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
		SelvelorAdView ad = (SelvelorAdView) ((ViewGroup) activity.findViewById(R.id.pub)).getChildAt(0);
		ad.setListener(listener);
		return ad;
	}

	/** Runs the main looper, letting background tasks work, until done holds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("Timed out");
	}

	/** Writes down what the ad view tells its listener. */
	public static class Recorder implements SelveLorAdListener {
		public final List<String> events = new ArrayList<>();

		public void failureLoadingAd(View view, ErrorType errorType) {
			events.add("failure:" + errorType.name());
		}

		public void adWillShow(View view) {
			events.add("willShow");
		}

		public void adDidShow(View view) {
			events.add("didShow");
		}

		public void adWillClose(View view) {
			events.add("willClose");
		}

		public void adDidClose(View view) {
			events.add("didClose");
		}

		public void adClicked(View view) {
			events.add("clicked");
		}
	}
}
