// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.charts.LineChart.
// Keeps its LineData; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
