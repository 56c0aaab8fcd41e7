// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.data.BaseDataSet.
// The look settings the code hands a data set. Nothing is drawn, so they are not kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

    public BaseDataSet(String label) {
    }

    public void setColor(int color) {
    }

    public void setColors(int... colors) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setForm(Legend.LegendForm form) {
    }

    public void setFormSize(float formSize) {
    }

    public void setVisible(boolean visible) {
    }

    public void setValueTextSize(float size) {
    }
}
