// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.data.BarData.
// Nothing is drawn, so the bar width is not kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
    }
}
