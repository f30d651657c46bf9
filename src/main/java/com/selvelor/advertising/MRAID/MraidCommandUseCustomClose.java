/*
 * Forwards the ad's "usecustomclose" choice, read as a boolean parameter, to the display
 * controller.
 */
package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandUseCustomClose extends MraidCommand {
    MraidCommandUseCustomClose(Map<String, String> params, MRAdView view) {
        super(params, view);
    }

    @Override
    void execute() {
        // The boolean comes from the parameter helper, so its default for a missing key is
        // whatever that helper returns.
        boolean shouldUseCustomClose = getBooleanFromParamsForKey("shouldUseCustomClose");
        mrAdView.getDisplayController().useCustomClose(shouldUseCustomClose);
    }
}
