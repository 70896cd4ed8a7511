// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer): finds which entries of a data set lie in the visible x range.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {

    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** Entry indices from min to max cover the visible x range; range is how many of them the x phase shows. */
    protected class XBounds {

        public int min;
        public int max;
        public int range;

        /** Entries must be ordered by x. The entries just outside each side are included so lines reach the edges. */
        public void set(LineDataProvider chart, IDataSet dataSet) {
            float phaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            min = 0;
            max = Math.max(0, count - 1);
            for (int i = 0; i < count; i++) {
                if (dataSet.getEntryForIndex(i).getX() <= low) {
                    min = i;
                }
            }
            for (int i = count - 1; i >= 0; i--) {
                if (dataSet.getEntryForIndex(i).getX() >= high) {
                    max = i;
                }
            }
            if (max < min) {
                max = min;
            }
            range = (int) ((max - min) * phaseX);
        }
    }
}
