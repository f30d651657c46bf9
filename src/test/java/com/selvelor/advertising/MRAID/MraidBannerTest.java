/*
 * Walks one MRAID banner through each command its script can send and checks the effect in the
 * activity. Expand moves the view into the content frame and close puts it back. The orientation
 * and custom-close flags apply, and close resets the orientation. A resize ends through the close
 * button. The open, playVideo, storePicture and calendarEvent calls start intents or downloads. A
 * final close from the default state hides the ad. Each step relies on the state the previous ones
 * leave, so their order matters.
 */
package com.selvelor.advertising.MRAID;

import static com.selvelor.advertising.MRAID.Mraid.call;
import static com.selvelor.advertising.MRAID.Mraid.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewParent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MraidBannerTest {

	@Test
	public void theCreativesCallsDoWhatTheyAsk() throws Exception {
		MRAdView view = Mraid.banner();
		Activity activity = (Activity) view.getContext();
		ShadowActivity shadow = shadowOf(activity);
		// The original parent is remembered so the test can check that both close paths put the
		// view back there.
		ViewParent place = view.getParent();
		// The creative's HTML is loaded with the MRAID script inlined ahead of it.
		assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.startsWith("<script>" + MRAdView.MRAID_JS + "</script><div id='s'>"));
		// State changes are pushed to the creative by loading a script URL, so told reads the last
		// one.
		assertTrue(told(view).contains("mraid._set({state: 'default', placementType: 'inline'"));

		call(view, "expand");
		// Expanded, the view sits in a wrapper whose parent is the activity's content frame.
		assertSame(activity.findViewById(android.R.id.content), view.getParent().getParent());
		assertTrue(told(view).contains("state: 'expanded'"));
		call(view, "orientation?allowOrientationChange=true&forceOrientation=landscape");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		call(view, "usecustomclose?shouldUseCustomClose=true");
		// Custom close clears the close button's image; the button itself is still reachable
		// below.
		assertNull(view.mDisplayController.mCloseButton.getDrawable());
		call(view, "close");
		assertSame(place, view.getParent());
		// Close undoes the forced landscape orientation as well as the expand.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		assertTrue(told(view).contains("state: 'default'"));

		call(view, "resize?w=300&h=200&x=10&y=20&shouldUseCustomClosePosition=top-left&allowOffscreen=true");
		assertTrue(told(view).contains("state: 'resized'"));
		// Tapping the close button ends the resize just as a close command does.
		view.mDisplayController.mCloseButton.performClick();
		assertSame(place, view.getParent());

		// The url parameter is percent-decoded before the intent is started.
		call(view, "open?url=https%3A%2F%2Fwww.example.com%2Fclub");
		assertEquals("https://www.example.com/club", shadow.getNextStartedActivity().getDataString());
		call(view, "playVideo?url=https%3A%2F%2Fwww.example.com%2Fclip.mp4");
		Intent video = shadow.getNextStartedActivity();
		assertEquals("video/*", video.getType());
		assertEquals("https://www.example.com/clip.mp4", video.getDataString());
		// An empty url sends an error back through mraid._error and starts no activity.
		call(view, "playVideo?url=");
		assertTrue(told(view).contains("mraid._error('Video can\\'t be played with null or empty URL','playVideo');"));
		assertNull(shadow.getNextStartedActivity());

		// The decoded picture URL is queued with the system download service.
		call(view, "storePicture?url=http%3A%2F%2F127.0.0.1%2Fimages%2Fpicture.png");
		DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals("picture.png", shadowOf(shadowOf(downloads).getRequest(0)).getUri().getLastPathSegment());
		call(view, "calendarEvent?description=Match&location=Stade&start=1746900000000&end=1746907200000");
		Intent event = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, event.getAction());
		assertEquals("Match", event.getStringExtra(CalendarContract.Events.TITLE));
		assertEquals(1746900000000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

		// A second close, made from the default state, hides the banner instead of moving it.
		call(view, "close");
		assertEquals(View.GONE, view.getVisibility());
		assertTrue(told(view).contains("state: 'hidden'"));
	}
}
