/*
 * Line chart renderer that writes each point's value as text in a rounded box above the point, and
 * stacks the labels of several data sets so they do not collide. drawValues walks the sets from
 * last to first and keeps a copy of the pixel positions of the set just drawn, which the next set
 * compares its labels against. selectedEntry is set from outside and picks a different background
 * for the label whose x matches it. getPointY gives a pixel height a little below a set's first
 * entry.
 */
package app.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;

public final class ValuesLineRenderer extends LineChartRenderer {
    /**
     * Shared scratch rectangle used to read a background drawable's bounds; it is static, so every
     * instance reuses it.
     */
    public static final Rect tempRect = new Rect();

    public final Context context;
    public Entry selectedEntry;

    public ValuesLineRenderer(Context context, LineChart lineChart, com.github.mikephil.charting.animation.ChartAnimator animator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(lineChart, animator, viewPortHandler);
        this.context = context;
    }

    // Draws each value in a rounded box above its point. Data sets are walked from last to first,
    // and a label is moved clear of the label drawn at the same index of the previous set.
    @Override
    public final void drawValues(Canvas canvas) {
        Paint paint = this.mValuePaint;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        LineDataProvider chart = this.mChart;
        if (isDrawingValuesAllowed(chart)) {
            List<ILineDataSet> list = chart.getLineData().getDataSets();
            float[] previousPositions = null;
            // The first set handled is the last in the list. previousPositions is null for it, and
            // afterwards it is set only by sets whose values are drawn.
            for (int index = list.size() - 1; index >= 0; index--) {
                ILineDataSet dataSet = list.get(index);
                float[] bounds = new float[4];
                float rangeEnd = dataSet.getYMax();
                bounds[0] = 0.0f;
                bounds[1] = dataSet.getYMin() * 1.0f;
                bounds[2] = 0.0f;
                bounds[3] = 1.0f * rangeEnd;
                if (shouldDrawValues(dataSet) && dataSet.getEntryCount() >= 1) {
                    applyValueTextStyle(dataSet);
                    com.github.mikephil.charting.utils.Transformer transformer = chart.getTransformer(dataSet.getAxisDependency());
                    transformer.getValueMatrix().mapPoints(bounds);
                    // Labels are lifted by 1.75 times the circle radius, halved when circles have
                    // no hole; a radius of 4 gives 7, or 3 after integer halving.
                    int circleOffset = (int) (dataSet.getCircleRadius() * 1.75f);
                    if (!dataSet.isDrawCircleHoleEnabled()) {
                        circleOffset /= 2;
                    }
                    XBounds xBounds = this.mXBounds;
                    xBounds.set(chart, dataSet);
                    float[] positions = transformer.generateTransformedValuesLine(dataSet, xBounds.min, xBounds.max);
                    com.github.mikephil.charting.formatter.ValueFormatter formatter = dataSet.getValueFormatter();
                    MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
                    iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                    iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);
                    // Starting at 2 and stopping before length - 2 skips the first and last point:
                    // with 5 points (10 floats) only points 1 to 3 get labels.
                    for (int i = 2; i < positions.length - 2; i += 2) {
                        float x = positions[i];
                        int yIndex = i + 1;
                        float y = positions[yIndex];
                        com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler = this.mViewPortHandler;
                        // Once a point is past the right edge of the content, the rest of the set
                        // is skipped.
                        if (!viewPortHandler.isInBoundsRight(x)) {
                            break;
                        }
                        if (viewPortHandler.isInBoundsLeft(x) && viewPortHandler.isInBoundsY(y)) {
                            if (previousPositions != null) {
                                // With an earlier set, the label first drops by half a text height
                                // h. If the gap between its box and the earlier label's box would
                                // then be under 10 dp, it moves back up by h. For h 10, 5 dp as 5
                                // px, y 100 and previousY 130: y becomes 110, 125 exceeds 115, so
                                // y returns to 100.
                                float previousY = previousPositions[yIndex];
                                float halfHeight = (fontMetrics.descent - fontMetrics.ascent) / 2.0f;
                                y += halfHeight;
                                if (Utils.convertDpToPixel(5.0f) + (halfHeight + y) > previousY - (fontMetrics.descent - fontMetrics.ascent) / 2.0f - Utils.convertDpToPixel(5.0f)) {
                                    y -= (fontMetrics.descent - fontMetrics.ascent) / 2.0f;
                                }
                            } else if (viewPortHandler.isInBoundsY(Utils.convertDpToPixel(5.0f) * 2.0f + ((fontMetrics.descent - fontMetrics.ascent) / 2.0f + y))) {
                                // For the first set, when a label below the point still fits
                                // vertically, it is placed halfway between the point and the
                                // content height, plus h: content height 400, y 200 and h 10 give
                                // 310. Otherwise the label is lifted by 5 dp.
                                float middle = (viewPortHandler.getContentRect().height() - y) / 2.0f + y;
                                y = (fontMetrics.descent - fontMetrics.ascent) / 2.0f + middle;
                            } else {
                                y -= Utils.convertDpToPixel(5.0f);
                            }
                            int entryIndex = i / 2;
                            // positions covers only the visible range, so the entry is looked up
                            // from xBounds.min onward.
                            Entry entry = dataSet.getEntryForIndex(xBounds.min + entryIndex);
                            if (dataSet.isDrawValuesEnabled()) {
                                Object data = entry.getData();
                                if (data != null) {
                                    // String data is shown only when it matches the no_data or
                                    // no_data_guest text, ignoring case. Other strings give an
                                    // empty label, so nothing is drawn, and null data draws
                                    // nothing either.
                                    boolean isString = data instanceof String;
                                    Context context = this.context;
                                    String label;
                                    if (isString) {
                                        if (((String) data).equalsIgnoreCase(context.getString(R.string.no_data)) || ((String) entry.getData()).equalsIgnoreCase(context.getString(R.string.no_data_guest))) {
                                            label = (String) entry.getData();
                                            // the no-data text stays at the point itself
                                            y = positions[yIndex];
                                        } else {
                                            label = "";
                                        }
                                    } else {
                                        label = formatter.getPointLabel(entry);
                                    }
                                    if (!label.isEmpty()) {
                                        float padding = Utils.convertDpToPixel(2.0f);
                                        // The box width is the text width plus 5 dp on each side,
                                        // and its height is the font's top-to-bottom span plus 2
                                        // dp of padding.
                                        float halfWidth = Utils.convertDpToPixel(5.0f) + (paint.measureText(label) / 2.0f);
                                        Drawable background = this.selectedEntry != null && entry.getX() == this.selectedEntry.getX() ? androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rak_bg_rectangle_rounded_blue_border_gray2) : androidx.core.content.ContextCompat.getDrawable(context, R.drawable.rak_bg_rectangle_rounded_dark_blue_border_gray2);
                                        if (background != null) {
                                            int boxWidth = (int) (halfWidth * 2.0f);
                                            int boxHeight = (int) ((-fontMetrics.top) + fontMetrics.bottom + padding);
                                            MPPointF boxOrigin = MPPointF.getInstance();
                                            boxOrigin.x = ((int) x) - (boxWidth >> 1);
                                            // The box is centred on x, and vertically on a point
                                            // twice the padding (4 dp) above the text baseline;
                                            // for example, x 120 with boxWidth 60 starts the box
                                            // at 90.
                                            boxOrigin.y = (int) ((y - circleOffset) - (padding * 2.0f)) - (boxHeight >> 1);
                                            Rect rect = tempRect;
                                            background.copyBounds(rect);
                                            int left = rect.left;
                                            int top = rect.top;
                                            // The drawable keeps its current left and top and is
                                            // only resized; the canvas translation then moves it
                                            // to boxOrigin.
                                            background.setBounds(left, top, boxWidth + left, boxHeight + top);
                                            int saveCount = canvas.save();
                                            canvas.translate(boxOrigin.x, boxOrigin.y);
                                            background.draw(canvas);
                                            canvas.restoreToCount(saveCount);
                                        }
                                        float textY = y - circleOffset;
                                        paint.setColor(dataSet.getValueTextColor(entryIndex));
                                        canvas.drawText(label, x, textY, paint);
                                    }
                                }
                            }
                            entry.getClass();
                        }
                    }
                    MPPointF.recycleInstance(iconsOffset);
                    // A copy is stored so that transforming the next set cannot change the
                    // positions its labels are compared against.
                    previousPositions = positions.clone();
                }
            }
        }
    }

    // Pixel y of the data set's first entry, moved down by a twelfth of the space below it
    public final float getPointY(int index) {
        // This needs a data set at index with at least one entry, and it also updates mXBounds.
        // For example, chart height 600 and first-entry y 240 give 240 + 360 / 12 = 270.
        LineDataProvider chart = this.mChart;
        ILineDataSet dataSet = chart.getLineData().getDataSets().get(index);
        com.github.mikephil.charting.utils.Transformer transformer = chart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(chart, dataSet);
        float[] point = {dataSet.getEntryForIndex(0).getX(), dataSet.getEntryForIndex(0).getY()};
        transformer.pointValuesToPixel(point);
        float y = point[1];
        return (chart.getHeight() - point[1]) / 4.0f / 3.0f + y;
    }
}
