/*
 * Checks that each kind of failed ad request reaches the listener as exactly one failure event,
 * and that the ad view requests again after a failure.
 */
package com.selvelor.advertising;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdErrorsTest {

	@Test
	public void failuresReachTheListenerAndANewRequestFollows() throws Exception {
		// Each pair is the sample to serve (null serves none) and the error name expected for it.
		String[][] cases = {{null, "REQUEST_ERROR"}, {"no_ad", "NO_AD_FOUND"}, {"bad_json", "BAD_DATA"}};
		for (String[] failure : cases) {
			Ads.serve(failure[0]);
			Ads.Recorder listener = new Ads.Recorder();
			Ads.launch(listener);
			Ads.await(() -> !listener.events.isEmpty());
			assertEquals(Arrays.asList("failure:" + failure[1]), listener.events);
		}

		// The server is stopped right after serving, so the first request and the later retry both
		// fail to connect.
		Ads.serve("banner_image").stop();
		Ads.Recorder listener = new Ads.Recorder();
		Ads.launch(listener);
		Ads.await(() -> !listener.events.isEmpty());
		// Advancing 40 seconds lets the scheduled retry come due; the second REQUEST_ERROR shows
		// that it ran.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		Ads.await(() -> listener.events.size() == 2);
		assertEquals(Arrays.asList("failure:REQUEST_ERROR", "failure:REQUEST_ERROR"), listener.events);
	}
}
