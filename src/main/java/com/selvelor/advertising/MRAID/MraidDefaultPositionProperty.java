/*
 * Holds the ad's default frame as whole numbers and writes it as a defaultPosition entry for the
 * MRAID state sent to JavaScript.
 */
package com.selvelor.advertising.MRAID;

class MraidDefaultPositionProperty extends MraidProperty {
    private final int mWidth;
    private final int mHeight;
    private final int mOffsetx;
    private final int mOffsety;

    @SuppressWarnings("SameParameterValue")
    public static MraidDefaultPositionProperty createWithSize(float width, float height, float offsetx, float offsety) {
        return new MraidDefaultPositionProperty(width, height, offsetx, offsety);
    }

    /**
     * Float inputs are truncated to int, so 49.99 becomes 49; fractional DP values are dropped.
     */
    MraidDefaultPositionProperty(float width, float height, float offsetx, float offsety) {
        mWidth = (int) width;
        mHeight = (int) height;
        mOffsetx = (int) offsetx;
        mOffsety = (int) offsety;
    }

    @Override
    public String toJsonPair() {
        // Produces text such as "defaultPosition: { width: 320, height: 50, x: 0, y: 0 }".
        return "defaultPosition: { width: " + mWidth + ", height: " + mHeight + ", x: " + mOffsetx + ", y: " + mOffsety + " }";
    }
}
