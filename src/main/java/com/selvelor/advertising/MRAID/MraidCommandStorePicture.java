package com.selvelor.advertising.MRAID;

import java.util.Map;

class MraidCommandStorePicture extends MraidCommand {
    MraidCommandStorePicture(Map<String, String> params, MRAdView view) {
        super(params, view);
    }

    /**
     * Handles the "storePicture" command: the picture at url is saved to the device's pictures.
     */
    @Override
    void execute() {
        mrAdView.getDisplayController().storePicture(getStringFromParamsForKey("url"));
    }
}
