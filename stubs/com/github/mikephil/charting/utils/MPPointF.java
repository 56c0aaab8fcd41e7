// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.utils.MPPointF.
// A point with float coordinates (used as a marker offset).
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
