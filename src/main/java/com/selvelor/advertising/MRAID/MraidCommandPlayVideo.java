/*
 * Runs the MRAID "playVideo" command by handing a URL to the display controller. A missing or
 * empty URL is reported back to the ad as an error instead.
 */
package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandPlayVideo extends MraidCommand {
    public MraidCommandPlayVideo(Map<String, String> params, MRAdView view) {
        super(params, view);
    }

    @Override
    void execute() {
        String url = getStringFromParamsForKey("url");
        // Both a missing key and an empty value count as no URL; no video is started in either
        // case.
        if (url == null || url.equals(""))
            mrAdView.fireErrorEvent(MraidCommandFactory.MraidJavascriptCommand.PLAY_VIDEO, "Video can't be played with null or empty URL");
        else {
            mrAdView.getDisplayController().showVideo(url);
        }
    }
}
