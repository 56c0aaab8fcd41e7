// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.charts.HorizontalBarChart.
// A BarChart whose bars would run horizontally; as nothing is drawn, it is a BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
