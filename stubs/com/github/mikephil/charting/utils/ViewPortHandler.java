// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.ViewPortHandler): the chart's content rectangle and its zoom matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {

    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private final float[] values = new float[9];

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        mMatrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Scales the content around a point (in pixels), never below its unzoomed size. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The change applies at once here, where MPAndroidChart's zoom returns a new matrix for
        // the chart to apply.
        mMatrixTouch.postScale(scaleX, scaleY, x - contentLeft(), y - contentTop());
        limitTransAndScale();
    }

    /** Moves zoomed content by dx, dy pixels, keeping it covering the content rectangle. */
    public void translate(float dx, float dy) {
        mMatrixTouch.postTranslate(dx, dy);
        limitTransAndScale();
    }

    public void resetZoom() {
        mMatrixTouch.reset();
    }

    private void limitTransAndScale() {
        mMatrixTouch.getValues(values);
        // The minimum scale is fixed at 1 with no maximum here, where MPAndroidChart's limits and
        // translation offsets can be set.
        float scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        float scaleY = Math.max(1f, values[Matrix.MSCALE_Y]);
        float maxTransX = -contentWidth() * (scaleX - 1f);
        float maxTransY = -contentHeight() * (scaleY - 1f);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        values[Matrix.MTRANS_X] = Math.min(Math.max(maxTransX, values[Matrix.MTRANS_X]), 0f);
        values[Matrix.MTRANS_Y] = Math.min(Math.max(maxTransY, values[Matrix.MTRANS_Y]), 0f);
        mMatrixTouch.setValues(values);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1f;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1f;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        return mContentRect.bottom + 1f >= y;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }
}
