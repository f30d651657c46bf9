/*
 * Holds the maximum ad size as two ints and writes it as a maxSize entry for the MRAID state.
 */
package com.selvelor.advertising.MRAID;

class MraidMaxSizeProperty extends MraidProperty {
    private final int mScreenWidth;
    private final int mScreenHeight;

    @SuppressWarnings("SameParameterValue")
    public static MraidMaxSizeProperty createWithSize(int width, int height) {
        return new MraidMaxSizeProperty(width, height);
    }

    MraidMaxSizeProperty(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    @Override
    public String toJsonPair() {
        // Produces text such as "maxSize: { width: 360, height: 640 }", with both values written
        // as passed in.
        return "maxSize: { width: " + mScreenWidth + ", height: " + mScreenHeight + " }";
    }
}
