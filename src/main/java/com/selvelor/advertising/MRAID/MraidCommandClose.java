/*
 * Turns the MRAID "close" command into a close call on the ad view's display controller.
 */
package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandClose extends MraidCommand {
    MraidCommandClose(Map<String, String> params, MRAdView view) {
        super(params, view);
    }

    @Override
    void execute() {
        // Parameters are ignored; closing needs only the view passed in at construction.
        mrAdView.getDisplayController().close();

    }
}
