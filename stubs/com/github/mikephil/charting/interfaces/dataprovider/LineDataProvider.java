// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider): what the line renderers read from their chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Transformer;

public interface LineDataProvider {

    LineData getLineData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    float getLowestVisibleX();

    float getHighestVisibleX();

    int getMaxVisibleCount();

    int getWidth();

    int getHeight();
}
