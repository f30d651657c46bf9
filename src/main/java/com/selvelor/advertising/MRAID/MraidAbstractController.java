/*
 * Holds the ad view that an MRAID controller works on and hands it back to callers.
 */
package com.selvelor.advertising.MRAID;

class MraidAbstractController {
    private final MRAdView mMraidView;

    MraidAbstractController(MRAdView mraidView) {
        mMraidView = mraidView;
    }

    public MRAdView getMraidView() {
        return mMraidView;
    }
}
