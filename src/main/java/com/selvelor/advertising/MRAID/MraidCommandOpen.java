package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandOpen extends MraidCommand {
    MraidCommandOpen(Map<String, String> params, MRAdView view) {
        super(params, view);
    }

    /**
     * Handles the "open" command: the url opens in the device's browser.
     */
    @Override
    void execute() {
        mrAdView.getDisplayController().open(getStringFromParamsForKey("url"));
    }
}
