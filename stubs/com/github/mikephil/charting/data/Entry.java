// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.data.Entry.
// Holds one point (x, y); written from the callers, with only the members they use.
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
