// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IDataSet): what renderers read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

public interface IDataSet<T extends Entry> {

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    boolean isVisible();

    boolean isHighlightEnabled();

    int getColor();

    ValueFormatter getValueFormatter();

    Typeface getValueTypeface();

    float getValueTextSize();

    int getValueTextColor(int index);

    boolean isDrawValuesEnabled();

    MPPointF getIconsOffset();
}
