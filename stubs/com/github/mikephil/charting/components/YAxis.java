// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.components.YAxis.
// Nothing is drawn, so the y-axis settings are not kept; the enums hold only the constants the code
// names.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    public void setDrawZeroLine(boolean enabled) {
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    /** Space above the largest value, in percent of the whole range. */
    public void setSpaceTop(float percent) {
    }
}
