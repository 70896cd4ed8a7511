// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.Transformer): maps chart values to pixels and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class Transformer {

    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixOffset = new Matrix();
    protected final ViewPortHandler mViewPortHandler;
    private final Matrix combined = new Matrix();
    private final Matrix inverse = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Values from (xChartMin, yChartMin) over deltaX, deltaY fill the content rectangle, y growing upwards. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        // A zero span gives a scale of 1 here, where MPAndroidChart's infinite quotient is
        // replaced by 0.
        float scaleX = deltaX == 0f ? 1f : mViewPortHandler.contentWidth() / deltaX;
        float scaleY = deltaY == 0f ? 1f : mViewPortHandler.contentHeight() / deltaY;
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
        mMatrixValueToPx.postTranslate(0f, mViewPortHandler.contentHeight());
    }

    /**
     * No inverted axis here, where MPAndroidChart takes a flag and flips y for it.
     */
    public void prepareMatrixOffset() {
        mMatrixOffset.reset();
        mMatrixOffset.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
    }

    public Matrix getValueMatrix() {
        return mMatrixValueToPx;
    }

    private Matrix valueToPixel() {
        combined.set(mMatrixValueToPx);
        combined.postConcat(mViewPortHandler.getMatrixTouch());
        combined.postConcat(mMatrixOffset);
        return combined;
    }

    /** Turns x, y value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        valueToPixel().mapPoints(pts);
    }

    /** Turns x, y pixel pairs into value pairs, in place. */
    public void pixelsToValue(float[] pixels) {
        valueToPixel().invert(inverse);
        inverse.mapPoints(pixels);
    }

    /** Pixel pairs for the entries of the data set from index from to index to, both included. */
    public float[] generateTransformedValuesLine(ILineDataSet data, int from, int to) {
        int count = Math.max(0, Math.min(to, data.getEntryCount() - 1) - from + 1);
        float[] positions = new float[count * 2];
        for (int j = 0; j < count; j++) {
            Entry e = data.getEntryForIndex(j + from);
            positions[j * 2] = e.getX();
            positions[j * 2 + 1] = e.getY();
        }
        pointValuesToPixel(positions);
        return positions;
    }
}
