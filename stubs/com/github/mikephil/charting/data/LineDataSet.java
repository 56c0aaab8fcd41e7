// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.data.LineDataSet.
// The line-specific look settings the code hands it (the library spreads them over
// LineScatterCandleRadarDataSet, LineRadarDataSet and LineDataSet; here they sit in one class).
// Nothing is drawn, so they are not kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setHighLightColor(int color) {
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setFillColor(int color) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }
}
