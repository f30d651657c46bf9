package com.selvelor.advertising.MRAID;

/**
 * A value MRAdView tells the creative, as one "name: value" pair of a JavaScript object literal.
 */
abstract class MraidProperty {
    public abstract String toJsonPair();
}
