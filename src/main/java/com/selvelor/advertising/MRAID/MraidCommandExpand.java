package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandExpand extends MraidCommand {
    MraidCommandExpand(Map<String, String> params, MRAdView view) {
        super(params, view);
    }

    /**
     * Handles the "expand" command; the optional url is the two-part creative to load.
     */
    @Override
    void execute() {
        mrAdView.getDisplayController().expand(getStringFromParamsForKey("url"));
    }
}
