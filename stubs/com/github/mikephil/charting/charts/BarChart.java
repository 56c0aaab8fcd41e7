// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.charts.BarChart.
// Keeps its BarData; draws nothing, so the bar settings are not kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    /** Whether the x range leaves room for half a bar at both ends. */
    public void setFitBars(boolean enabled) {
    }
}
