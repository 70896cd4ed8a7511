// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer.LineChartRenderer): draws the line data sets' fills, lines, circles, values and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    private final Path linePath = new Path();
    private final Path fillPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
        mCirclePaintInner.setColor(Color.WHITE);
    }

    /** Pixel pairs of the visible entries, their y scaled by the y phase and their count by the x phase. */
    private float[] animatedPixels(ILineDataSet dataSet, Transformer trans) {
        mXBounds.set(mChart, dataSet);
        int count = dataSet.getEntryCount() == 0 ? 0 : mXBounds.range + 1;
        float[] points = new float[count * 2];
        float phaseY = mAnimator.getPhaseY();
        for (int j = 0; j < count; j++) {
            Entry e = dataSet.getEntryForIndex(mXBounds.min + j);
            points[j * 2] = e.getX();
            points[j * 2 + 1] = e.getY() * phaseY;
        }
        trans.pointValuesToPixel(points);
        return points;
    }

    /**
     * This stub draws straight paths onto the canvas in linear form only, where MPAndroidChart
     * draws into a cached bitmap and follows the set's mode (stepped, cubic, horizontal bezier)
     * and dash effect.
     */
    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() >= 1) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        float[] points = animatedPixels(dataSet, mChart.getTransformer(dataSet.getAxisDependency()));
        if (points.length < 4) {
            return;
        }
        if (dataSet.isDrawFilledEnabled()) {
            drawFilled(c, dataSet, points);
        }
        if (dataSet.getLineWidth() > 0f) {
            linePath.reset();
            linePath.moveTo(points[0], points[1]);
            for (int i = 2; i < points.length; i += 2) {
                linePath.lineTo(points[i], points[i + 1]);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(dataSet.getColor());
            mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
            c.drawPath(linePath, mRenderPaint);
        }
    }

    /** Fills the area between the line and the bottom of the content, with the fill drawable or the fill color. */
    protected void drawFilled(Canvas c, ILineDataSet dataSet, float[] points) {
        // The fill always reaches the content bottom here, where MPAndroidChart asks the set's
        // fill formatter for the fill line's position.
        float bottom = mViewPortHandler.contentBottom();
        fillPath.reset();
        fillPath.moveTo(points[0], bottom);
        for (int i = 0; i < points.length; i += 2) {
            fillPath.lineTo(points[i], points[i + 1]);
        }
        fillPath.lineTo(points[points.length - 2], bottom);
        fillPath.close();
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(fillPath);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            int color = dataSet.getFillColor();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor((dataSet.getFillAlpha() << 24) | (color & 0xffffff));
            c.drawPath(fillPath, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!isDrawingValuesAllowed(mChart)) {
            return;
        }
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1) {
                continue;
            }
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            // Values sit above the circles: 1.75 radii up, or half that without a hole.
            int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);
            if (!dataSet.isDrawCircleHoleEnabled()) {
                valOffset = valOffset / 2;
            }
            mXBounds.set(mChart, dataSet);
            // Positions ignore the animation here, unlike MPAndroidChart, which cuts the count by
            // phase x and scales y by phase y.
            float[] positions = trans.generateTransformedValuesLine(dataSet, mXBounds.min, mXBounds.max);
            ValueFormatter formatter = dataSet.getValueFormatter();
            for (int j = 0; j < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                Entry entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min);
                mValuePaint.setColor(dataSet.getValueTextColor(j / 2));
                c.drawText(formatter.getPointLabel(entry), x, y - valOffset, mValuePaint);
            }
        }
    }

    /** Draws the circles of the data sets that have them. */
    @Override
    public void drawExtras(Canvas c) {
        for (ILineDataSet dataSet : mChart.getLineData().getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            float[] points = animatedPixels(dataSet, mChart.getTransformer(dataSet.getAxisDependency()));
            float radius = dataSet.getCircleRadius();
            // The hole is always half the radius here, whereas MPAndroidChart uses the set's own
            // hole radius and skips the hole when it is not smaller than the circle.
            float holeRadius = radius / 2f;
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            for (int j = 0; j < points.length; j += 2) {
                float x = points[j];
                float y = points[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(dataSet.getCircleColor(j / 2 + mXBounds.min));
                c.drawCircle(x, y, radius, mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    c.drawCircle(x, y, holeRadius, mCirclePaintInner);
                }
            }
        }
    }

    /** Draws the vertical and horizontal lines through each highlighted entry and notes where it was drawn. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            // No check that the entry lies in the visible x range, which MPAndroidChart makes
            // before drawing, and highlight lines are never dashed here.
            Entry e = lineData.getEntryForHighlight(high);
            if (e == null) {
                continue;
            }
            float[] pixel = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pixel);
            high.setDraw(pixel[0], pixel[1]);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(pixel[0], mViewPortHandler.contentTop(), pixel[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), pixel[1], mViewPortHandler.contentRight(), pixel[1], mHighlightPaint);
            }
        }
    }
}
