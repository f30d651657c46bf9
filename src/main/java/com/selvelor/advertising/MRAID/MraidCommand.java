package com.selvelor.advertising.MRAID;

import java.util.Map;

/**
 * One MRAID call of the creative, with the parameters of its mraid:// request.
 */
abstract class MraidCommand {
    protected Map<String, String> mParams;
    protected MRAdView mrAdView;

    MraidCommand(Map<String, String> params, MRAdView view) {
        mParams = params;
        mrAdView = view;
    }

    abstract void execute();

    /**
     * Gives 0 for a missing value or one that is no integer.
     */
    protected int getIntFromParamsForKey(String key) {
        try {
            return Integer.parseInt(mParams.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Gives null for a missing value.
     */
    protected String getStringFromParamsForKey(String key) {
        return mParams.get(key);
    }

    /**
     * Only the text "true" is true.
     */
    protected boolean getBooleanFromParamsForKey(String key) {
        return "true".equals(mParams.get(key));
    }
}
