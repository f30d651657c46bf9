/*
 * Handles the MRAID "resize" command. It reads the target size and offset in DP, clamps them to
 * the content area unless offscreen placement is allowed, and places a 50 DP close button inside
 * the resized box. The resize goes ahead only if that button would lie fully within the bounds
 * computed from the content view. On success the display controller resizes and ad refresh is
 * paused. Otherwise an error event goes back to the ad.
 */
package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandResize extends MraidCommand {

    private float sizeBtn = CLOSE_BUTTON_SIZE_DP;
    /**
     * Close button offset inside the resized box, set by getCustomClosePositionWithString.
     */
    private float xBtn, yBtn;
    /**
     * Requested box in DP; execute may clamp these before they are used.
     */
    private int wResize, hResize, xResize, yResize;
    /**
     * Field initializers run after super(params, view), so mrAdView is set by the time this is
     * read.
     */
    private float mDensity = mrAdView.getDisplayController().mDensity;
    private static final int CLOSE_BUTTON_SIZE_DP = 50;


    MraidCommandResize(Map<String, String> params, MRAdView view) {
        super(params, view);
    }

    /**
     *  Calculate the resize request and resize
     *  Be careful that any other calculations should be done in DP unit
     */
    @Override
    void execute() {
        wResize = getIntFromParamsForKey("w");
        hResize = getIntFromParamsForKey("h");
        xResize = getIntFromParamsForKey("x");
        yResize = getIntFromParamsForKey("y");
        String shouldUseCustomClosePosition = getStringFromParamsForKey("shouldUseCustomClosePosition");
        boolean allowOffscreen = getBooleanFromParamsForKey("allowOffscreen");
        if (!allowOffscreen) {
            // Content size in DP, truncated to whole units; for example 1080 px at density 3 gives
            // 360.
            float appWidth = (int)(mrAdView.getRootView().findViewById(android.R.id.content).getWidth() / mDensity);
            float appHeight = (int)(mrAdView.getRootView().findViewById(android.R.id.content).getHeight() / mDensity);
            // not allow offscreen. means everything should fit in webview
            if (yResize < 0)
                yResize = 0;
            if (xResize < 0)
                xResize = 0;
            // Width is clamped before x, so x can then be pulled left; with appWidth 320, w 300
            // and x 50, the sum 350 is too wide and x becomes 20.
            if (wResize > appWidth) {
                wResize = (int)appWidth;
            }
            if (wResize + xResize > appWidth) {
                xResize = (int)(appWidth - wResize);
            }
            // Height and y follow the same order as width and x.
            if (hResize > appHeight) {
                hResize = (int)appHeight;
            }
            if (hResize + yResize > appHeight) {
                yResize = (int)(appHeight - hResize);
            }
        }
        getCustomClosePositionWithString(getStringFromParamsForKey("shouldUseCustomClosePosition"));
        // Left bound equals mScreenWidth minus the content width in DP; it is zero when the two
        // match.
        float xTest = ((int)(mrAdView.getRootView().findViewById(android.R.id.content).getWidth() / mDensity) - mrAdView.getDisplayController().mScreenWidth) * -1;
        float yTest = 0;
        float wTest = (int)(mrAdView.getRootView().findViewById(android.R.id.content).getWidth() / mDensity);
        float hTest = (int)(mrAdView.getRootView().findViewById(android.R.id.content).getHeight() / mDensity);

        /**
         * Check if the entire close event region falls on screen
         */
        if (xResize + xBtn >= xTest && xResize + xBtn + sizeBtn <= wTest &&
                yResize + yBtn >= yTest && yResize + yBtn + sizeBtn <= hTest) {
            mrAdView.getDisplayController().resize(wResize, hResize, xResize, yResize,
                    mrAdView.getDisplayController().mAdWantsCustomCloseButton, shouldUseCustomClosePosition,
                    getBooleanFromParamsForKey("allowOffscreen"));
            // Refresh is paused only after a successful resize.
            mrAdView.MBAdView.pauseRefreshCountDown();
        }
        else {
            mrAdView.fireErrorEvent(MraidCommandFactory.MraidJavascriptCommand.RESIZE, "The entire close event region not appears on screen.");
        }
    }

    /**
     * Sets the button's top-left corner relative to the box. Halves use int division, so w 301
     * gives (150) minus 25 = 125. A position string that matches no case leaves the previous
     * values, which are 0 on a new command.
     */
    private void getCustomClosePositionWithString(String position) {
        if (position.equals("top-right") || position.equals("default")) {
            xBtn = (wResize - sizeBtn);
            yBtn = 0;
        }
        if (position.equals("top-center")) {
            xBtn = (wResize / 2) - (sizeBtn / 2);
            yBtn = 0;
        }
        if (position.equals("top-left")) {
            xBtn = 0;
            yBtn = 0;
        }
        if (position.equals("center")) {
            xBtn = (wResize / 2) - (sizeBtn / 2);
            yBtn = (hResize / 2) - (sizeBtn / 2);
        }
        if (position.equals("bottom-right")) {
            xBtn = (wResize - sizeBtn);
            yBtn = (hResize - sizeBtn);
        }
        if (position.equals("bottom-center")) {
            xBtn = (wResize / 2) - (sizeBtn / 2);
            yBtn = (hResize - sizeBtn);
        }
        if (position.equals("bottom-left")) {
            xBtn = 0;
            yBtn = (hResize - sizeBtn);
        }
    }
}
