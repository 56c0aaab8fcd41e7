// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.formatter.IAxisValueFormatter.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    /** The label for an axis value. */
    String getFormattedValue(float value, AxisBase axis);
}
