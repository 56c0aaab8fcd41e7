// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.components.ComponentBase.
// The settings shared by axes, legend and description. Nothing is drawn, so they are not kept.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
