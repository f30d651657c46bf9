/*
 * Checks the MRAID resize rules and the command factory. Resize sizes are in density-independent
 * units. The test divides the content frame's pixels by the display density to get w and h, and
 * assertFrame multiplies back, truncating to int. With allowOffscreen false a resize is clamped
 * into the frame. With allowOffscreen true, a resize that would put the close region off screen is
 * refused with an error, and the previous frame stays.
 */
package com.selvelor.advertising.MRAID;

import static com.selvelor.advertising.MRAID.Mraid.call;
import static com.selvelor.advertising.MRAID.Mraid.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MraidRulesTest {

	private static final String OFF_SCREEN = "The entire close event region not appears on screen.";

	@Test
	public void resizeKeepsTheAdInTheAppAndItsCloseRegionOnScreen() throws Exception {
		MRAdView view = Mraid.banner();
		float density = view.mDisplayController.mDensity;
		View content = ((Activity) view.getContext()).findViewById(android.R.id.content);
		// With density 2 and a 720 by 1200 pixel frame, w is 360 and h is 600.
		int w = (int) (content.getWidth() / density), h = (int) (content.getHeight() / density);

		// A resize 80 wider and 50 taller than the frame, placed at -10,-20, is clamped to exactly
		// the frame at 0,0 and reports no error.
		call(view, "resize?w=" + (w + 80) + "&h=" + (h + 50) + "&x=-10&y=-20&shouldUseCustomClosePosition=top-right&allowOffscreen=false");
		assertFrame(view, w, h, 0, 0);
		assertFalse(told(view).contains("mraid._error"));
		// Placed at w-100,h-50, the 200 by 100 ad would overflow by 100 and 50, so it is pushed
		// back to w-200,h-100; with w 360 that gives x 160.
		call(view, "resize?w=200&h=100&x=" + (w - 100) + "&y=" + (h - 50) + "&shouldUseCustomClosePosition=bottom-left&allowOffscreen=false");
		assertFrame(view, 200, 100, w - 200, h - 100);
		assertFalse(told(view).contains(OFF_SCREEN));

		// Each case puts the chosen close corner off screen. The 100 by 100 ad at w-60 pokes 40
		// past the right edge with the close at top-right, 40 past the bottom with the close at
		// bottom-left, and 30 past the left edge with the close at top-left.
		for (String offScreen : new String[] {"x=" + (w - 60) + "&y=0&shouldUseCustomClosePosition=top-right",
				"x=0&y=" + (h - 60) + "&shouldUseCustomClosePosition=bottom-left", "x=-30&y=0&shouldUseCustomClosePosition=top-left"}) {
			call(view, "resize?w=100&h=100&" + offScreen + "&allowOffscreen=true");
			assertTrue(offScreen, told(view).contains(OFF_SCREEN));
			// A refused resize keeps the 200 by 100 frame set just before the loop.
			assertFrame(view, 200, 100, w - 200, h - 100);
		}
	}

	/**
	 * Reads the parent's layout params, because a resize sizes the wrapper around the view rather
	 * than the view itself.
	 */
	private static void assertFrame(MRAdView view, int w, int h, int x, int y) {
		float density = view.mDisplayController.mDensity;
		FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
		assertEquals((int) (w * density), frame.width);
		assertEquals((int) (h * density), frame.height);
		assertEquals((int) (x * density), frame.leftMargin);
		assertEquals((int) (y * density), frame.topMargin);
	}

	@Test
	public void factoryMakesTheCommandsTheScriptSends() throws Exception {
		MRAdView view = Mraid.banner();
		Object[][] commands = {{"close", MraidCommandClose.class}, {"orientation", MraidCommandOrientation.class},
				{"expand", MraidCommandExpand.class}, {"usecustomclose", MraidCommandUseCustomClose.class},
				{"open", MraidCommandOpen.class}, {"resize", MraidCommandResize.class}, {"playVideo", MraidCommandPlayVideo.class},
				{"storePicture", MraidCommandStorePicture.class}, {"calendarEvent", MraidCommandCreateCalendarEvent.class}};
		for (Object[] command : commands) {
			// An empty parameter map is enough for the factory to choose the class.
			assertEquals(command[1], MraidCommandFactory.create((String) command[0], Collections.emptyMap(), view).getClass());
			// Also checks that the script sends that exact name, so the script and the factory
			// agree.
			assertTrue(MRAdView.MRAID_JS.contains("send('" + command[0] + "'"));
		}
		// Names must match in full and in case: getter names, useCustomClose in camel case, a
		// capitalised Close, empty and null all give no command.
		for (String none : new String[] {"getMaxSize", "setResizeProperties", "useCustomClose", "Close", "", null}) {
			assertNull(MraidCommandFactory.create(none, Collections.emptyMap(), view));
		}
	}
}
