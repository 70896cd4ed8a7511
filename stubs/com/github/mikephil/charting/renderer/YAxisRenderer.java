// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer.YAxisRenderer): draws a y axis's line, horizontal grid lines and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    /** Width the labels need beside the content. */
    public float getRequiredWidthSpace() {
        setupLabelPaint();
        return mAxisLabelPaint.measureText(mYAxis.getLongestLabel()) + mYAxis.getXOffset() * 2f;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupLabelPaint();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        Paint.Align align = mAxisLabelPaint.getTextAlign();
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // Labels always sit outside the content here, where MPAndroidChart also supports labels
        // inside it.
        float x = left ? mViewPortHandler.contentLeft() - mYAxis.getXOffset() : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        // Each label is centred on its value's height.
        float baselineShift = Utils.calcTextHeight(mAxisLabelPaint) / 2f - mAxisLabelPaint.descent() + mYAxis.getYOffset();
        float[] positions = labelPositions(false);
        for (int i = 0; i < positions.length; i += 2) {
            c.drawText(mYAxis.getFormattedLabel(i / 2), x, positions[i + 1] + baselineShift, mAxisLabelPaint);
        }
        mAxisLabelPaint.setTextAlign(align);
    }

    @Override
    public void renderGridLines(Canvas c) {
        // No zero line is drawn here, unlike MPAndroidChart when the axis's zero line is enabled.
        if (!mYAxis.isDrawGridLinesEnabled() || !mYAxis.isEnabled()) {
            return;
        }
        int clipRestoreCount = c.save();
        c.clipRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop() - mAxis.getGridLineWidth(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom() + mAxis.getGridLineWidth());
        setupGridPaint();
        float[] positions = labelPositions(false);
        for (int i = 0; i < positions.length; i += 2) {
            c.drawLine(mViewPortHandler.contentLeft(), positions[i + 1], mViewPortHandler.contentRight(), positions[i + 1], mGridPaint);
        }
        c.restoreToCount(clipRestoreCount);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isDrawAxisLineEnabled() || !mYAxis.isEnabled()) {
            return;
        }
        setupAxisLinePaint();
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
