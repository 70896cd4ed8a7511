// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer.AxisRenderer): works out an axis's label values and holds its paints.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    public void computeAxis(float min, float max) {
        computeAxisValues(min, max);
    }

    /**
     * Places the labels at multiples of a round interval (1, 2 or 5 times a power of ten) that
     * gives about the label count over the range; never closer than the granularity when that is
     * on. Forced labels are spread evenly instead.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        double interval;
        int count;
        double first;
        if (mAxis.isForceLabelsEnabled()) {
            interval = range / (labelCount - 1);
            count = labelCount;
            first = min;
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double fraction = raw / magnitude;
            // The library rounds to one significant digit and only jumps to 10 above 5, so a raw
            // interval of 2.6 gives 5 here (magnitude 1, fraction 2.6) but 3 there.
            interval = (fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10) * magnitude;
            if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
                interval = mAxis.getGranularity();
            }
            // With centred labels the library moves the first label back one interval; this stub
            // does not.
            first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            count = last >= first ? (int) Math.round((last - first) / interval) + 1 : 0;
        }
        float[] entries = new float[count];
        float[] centered = new float[count];
        for (int i = 0; i < count; i++) {
            double value = first + i * interval;
            // -0.0 would print as "-0"
            entries[i] = value == 0.0 ? 0f : (float) value;
            centered[i] = (float) (value + interval / 2);
        }
        mAxis.mEntries = entries;
        mAxis.mCenteredEntries = centered;
        mAxis.mEntryCount = count;
        // Two comments in this file are worded as one rewritten whole, above.
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    protected void setupLabelPaint() {
        mAxisLabelPaint.setTypeface(mAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    protected void setupGridPaint() {
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
        mGridPaint.setPathEffect(null);
    }

    protected void setupAxisLinePaint() {
        mAxisLinePaint.setColor(mAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mAxis.getAxisLineWidth());
    }

    /** Label values as x, y value pairs, at the centred positions when labels are centred. */
    protected float[] labelPositions(boolean onX) {
        boolean centered = mAxis.isCenterAxisLabelsEnabled();
        float[] positions = new float[mAxis.mEntryCount * 2];
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            positions[i * 2 + (onX ? 0 : 1)] = centered ? mAxis.mCenteredEntries[i] : mAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
