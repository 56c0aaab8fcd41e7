// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.components.XAxis.
// Nothing is drawn, so the position is not kept; the enum holds only the constant the code names.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
