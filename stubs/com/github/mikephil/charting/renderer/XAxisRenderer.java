// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer.XAxisRenderer): draws the x axis's line, vertical grid lines and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;
    protected Path mRenderGridLinesPath = new Path();
    protected float[] mRenderGridLinesBuffer = new float[2];
    protected RectF mGridClippingRect = new RectF();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    /** Height the labels need below (or above) the content. */
    public float getRequiredHeightSpace() {
        setupLabelPaint();
        return Utils.calcTextHeight(mAxisLabelPaint) + mXAxis.getYOffset();
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        setupLabelPaint();
        MPPointF anchor = MPPointF.getInstance(0f, 0f);
        float pos;
        // Every position but BOTTOM puts labels above the content here, where MPAndroidChart
        // places TOP_INSIDE, BOTTOM_INSIDE and BOTH_SIDED differently.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            anchor.x = 0.5f;
            anchor.y = 0f;
            pos = mViewPortHandler.contentBottom() + mXAxis.getYOffset();
        } else {
            anchor.x = 0.5f;
            anchor.y = 1f;
            pos = mViewPortHandler.contentTop() - mXAxis.getYOffset();
        }
        drawLabels(c, pos, anchor);
        MPPointF.recycleInstance(anchor);
    }

    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = labelPositions(true);
        for (int i = 0; i < positions.length; i += 2) {
            float x = positions[i];
            if (mViewPortHandler.isInBoundsX(x)) {
                drawLabel(c, mXAxis.getFormattedLabel(i / 2), x, pos, anchor);
            }
        }
    }

    /**
     * No rotation here, unlike MPAndroidChart, which passes the axis's label angle.
     */
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());
        if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = 0f;
        }
        mTrans.pointValuesToPixel(positions);
        setupGridPaint();
        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();
        for (int i = 0; i < positions.length; i += 2) {
            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }
        c.restoreToCount(clipRestoreCount);
    }

    public RectF getGridClippingRect() {
        mGridClippingRect.set(mViewPortHandler.getContentRect());
        mGridClippingRect.inset(-mAxis.getGridLineWidth(), 0f);
        return mGridClippingRect;
    }

    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, mViewPortHandler.contentTop());
        c.drawPath(gridLinePath, mGridPaint);
        gridLinePath.reset();
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        setupAxisLinePaint();
        // MPAndroidChart draws at the top for TOP, TOP_INSIDE and BOTH_SIDED and at the bottom for
        // BOTTOM, BOTTOM_INSIDE and BOTH_SIDED, while this stub draws one line, at the bottom only
        // for BOTTOM.
        float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }
}
