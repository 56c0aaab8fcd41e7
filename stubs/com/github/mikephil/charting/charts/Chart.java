// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.charts.Chart.
// A view that keeps the data the code hands it, with its description, legend and x axis, so that
// they can be read back. It draws nothing and handles no touches, so the look and touch settings
// are not kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** The data set last, or null when none was set. */
    public T getData() {
        return data;
    }

    /** Called after the data were changed in place; nothing is cached, so it only invalidates. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Nothing is drawn and no touch is handled, so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Nothing is drawn, so no value count limits the drawing. */
    public void setMaxVisibleValueCount(int count) {
    }

    /** Nothing is drawn, so there is nothing to animate. */
    public void animateX(int durationMillis) {
    }

    /** Nothing is drawn, so there is nothing to animate. */
    public void animateY(int durationMillis) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
