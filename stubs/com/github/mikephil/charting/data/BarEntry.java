// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.data.BarEntry.
// One bar at x with the value y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
