// Stand-in for MPAndroidChart v3.0.3 (not served here): com.github.mikephil.charting.interfaces.datasets.IDataSet.
// The members a data set shows to ChartData and to code that reads the chart back.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);
}
