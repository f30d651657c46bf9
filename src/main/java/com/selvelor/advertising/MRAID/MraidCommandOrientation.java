/*
 * Applies orientation settings from the MRAID "orientation" command by copying two parameters onto
 * public fields of the ad view.
 */
package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandOrientation extends MraidCommand {
    MraidCommandOrientation(Map<String, String> params, MRAdView view) {
        super(params, view);
    }

    @Override
    void execute() {
        getIntFromParamsForKey("w");
        getIntFromParamsForKey("h");
        getStringFromParamsForKey("url");
        getBooleanFromParamsForKey("shouldUseCustomClose");
        getBooleanFromParamsForKey("lockOrientation");
        // Only these two values are stored; the view reads them later when it decides on rotation.
        mrAdView.allowOrientationChange = getBooleanFromParamsForKey("allowOrientationChange");
        mrAdView.forceOrientation = getStringFromParamsForKey("forceOrientation");
    }
}
