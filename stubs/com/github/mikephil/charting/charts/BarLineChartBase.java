// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.charts.BarLineChartBase.
// Adds the two y axes of bar and line charts. It neither zooms nor scrolls nor draws, so the zoom,
// drag and grid settings are not kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    /**
     * The x range on screen. This chart never zooms or scrolls, so it is the whole x range of the
     * data (0 without data).
     */
    public float getVisibleXRange() {
        T data = getData();
        if (data == null || data.getEntryCount() == 0) {
            return 0f;
        }
        return Math.abs(data.getXMax() - data.getXMin());
    }
}
