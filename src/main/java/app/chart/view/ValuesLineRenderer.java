package app.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import b5.g_2;

import c5.f_2;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import e5.j_2;

import g5.e;
import g5.i_2;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;

/**
 * Value renderer that draws every label in a rounded box, using a stronger style for the selected
 * entry.
 */
public final class ValuesLineRenderer extends j_2 {
    /**
     * One shared Rect, used only to read the drawable's current bounds, so the class expects
     * drawing on one thread.
     */
    public static final Rect tempRect = new Rect();

    public final Context context;
    public Entry selectedEntry;

    public ValuesLineRenderer(Context context, LineChart lineChart, v4.a_2 animator, g5.j_2 viewPortHandler) {
        super(lineChart, animator, viewPortHandler);
        this.context = context;
    }

    // Draws each value in a rounded box above its point. Data sets are walked from last to first,
    // and a label is moved clear of the label drawn at the same index of the previous set.
    @Override
    public final void h(Canvas canvas) {
        Paint paint = this.e_3;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        g_2 chart = this.h;
        if (j(chart)) {
            List<f_2> list = chart.getLineData().i;
            float[] previousPositions = null;
            // Walks from the last set to the first, so previousPositions always holds the set
            // drawn just before this one.
            for (int index = list.size() - 1; index >= 0; index--) {
                f_2 dataSet = list.get(index);
                float[] bounds = new float[4];
                float rangeEnd = dataSet.m();
                bounds[0] = 0.0f;
                bounds[1] = dataSet.D() * 1.0f;
                bounds[2] = 0.0f;
                bounds[3] = 1.0f * rangeEnd;
                if (e5.c_2.l(dataSet) && dataSet.D0() >= 1) {
                    d(dataSet);
                    g5.g_2 transformer = chart.a(dataSet.B0());
                    transformer.c().mapPoints(bounds);
                    // The label is raised by 1.75 times the circle radius, or half that when the
                    // circle has no hole.
                    int circleOffset = (int) (dataSet.P() * 1.75f);
                    if (!dataSet.G0()) {
                        circleOffset /= 2;
                    }
                    e5.c_2.a_2 xBounds = this.f;
                    xBounds.a(chart, dataSet);
                    float[] positions = transformer.a(dataSet, xBounds.a, xBounds.b);
                    z4.c_2 formatter = dataSet.K();
                    e iconsOffset = e.c(dataSet.E0());
                    iconsOffset.b = i_2.c(iconsOffset.b);
                    iconsOffset.c = i_2.c(iconsOffset.c);
                    // Begins at pair 1 and ends one pair early, so the first and last points never
                    // get a label.
                    for (int i = 2; i < positions.length - 2; i += 2) {
                        float x = positions[i];
                        int yIndex = i + 1;
                        float y = positions[yIndex];
                        g5.j_2 viewPortHandler = (g5.j_2) this.a_5;
                        // Points are ordered by x, so once one is past the right side of the
                        // content the rest are too.
                        if (!viewPortHandler.f(x)) {
                            break;
                        }
                        if (viewPortHandler.e(x) && viewPortHandler.i(y)) {
                            // In later sets the label goes down by half a text height, then back
                            // up if it would come within 5 dp of the previous set's label at the
                            // same index.
                            if (previousPositions != null) {
                                float previousY = previousPositions[yIndex];
                                float halfHeight = (fontMetrics.descent - fontMetrics.ascent) / 2.0f;
                                y += halfHeight;
                                if (i_2.c(5.0f) + (halfHeight + y) > previousY - (fontMetrics.descent - fontMetrics.ascent) / 2.0f - i_2.c(5.0f)) {
                                    y -= (fontMetrics.descent - fontMetrics.ascent) / 2.0f;
                                }
                            } else if (viewPortHandler.i(i_2.c(5.0f) * 2.0f + ((fontMetrics.descent - fontMetrics.ascent) / 2.0f + y))) {
                                float middle = (viewPortHandler.b.height() - y) / 2.0f + y;
                                y = (fontMetrics.descent - fontMetrics.ascent) / 2.0f + middle;
                            } else {
                                y -= i_2.c(5.0f);
                            }
                            int entryIndex = i / 2;
                            // positions begins at xBounds.a, so the pair index is offset by it to
                            // find the entry.
                            Entry entry = dataSet.O(xBounds.a + entryIndex);
                            if (dataSet.w0()) {
                                Object data = entry.u;
                                if (data != null) {
                                    boolean isString = data instanceof String;
                                    Context context = this.context;
                                    String label;
                                    // Of string payloads only the two no-data texts are drawn; any
                                    // other string produces an empty label and nothing is drawn.
                                    if (isString) {
                                        if (((String) data).equalsIgnoreCase(context.getString(R.string.no_data)) || ((String) entry.u).equalsIgnoreCase(context.getString(R.string.no_data_guest))) {
                                            label = (String) entry.u;
                                            // the no-data text stays at the point itself
                                            y = positions[yIndex];
                                        } else {
                                            label = "";
                                        }
                                    } else {
                                        label = formatter.b(entry);
                                    }
                                    if (!label.isEmpty()) {
                                        float padding = i_2.c(2.0f);
                                        // The box is the text width plus 5 dp on each side.
                                        float halfWidth = i_2.c(5.0f) + (paint.measureText(label) / 2.0f);
                                        // The entry whose x matches selectedEntry gets the
                                        // blue-bordered background.
                                        Drawable background = this.selectedEntry != null && entry.b() == this.selectedEntry.b() ? e0.a_2.c_2.b(context, R.drawable.rak_bg_rectangle_rounded_blue_border_gray2) : e0.a_2.c_2.b(context, R.drawable.rak_bg_rectangle_rounded_dark_blue_border_gray2);
                                        if (background != null) {
                                            int boxWidth = (int) (halfWidth * 2.0f);
                                            int boxHeight = (int) ((-fontMetrics.top) + fontMetrics.bottom + padding);
                                            e boxOrigin = e.d.b();
                                            boxOrigin.b = ((int) x) - (boxWidth >> 1);
                                            // The box is centred on x and placed above the text
                                            // baseline by circleOffset plus twice the padding.
                                            boxOrigin.c = (int) ((y - circleOffset) - (padding * 2.0f)) - (boxHeight >> 1);
                                            Rect rect = tempRect;
                                            background.copyBounds(rect);
                                            int left = rect.left;
                                            int top = rect.top;
                                            // Only the size changes; the drawable keeps its left
                                            // and top, and the canvas translation positions it.
                                            background.setBounds(left, top, boxWidth + left, boxHeight + top);
                                            int saveCount = canvas.save();
                                            canvas.translate(boxOrigin.b, boxOrigin.c);
                                            background.draw(canvas);
                                            canvas.restoreToCount(saveCount);
                                        }
                                        float textY = y - circleOffset;
                                        paint.setColor(dataSet.c0(entryIndex));
                                        canvas.drawText(label, x, textY, paint);
                                    }
                                }
                            }
                            entry.getClass();
                        }
                    }
                    // Gives the borrowed offset back to its pool.
                    e.d(iconsOffset);
                    // The array is copied so it stays valid after this set finishes.
                    previousPositions = positions.clone();
                }
            }
        }
    }

    // Pixel y of the data set's first entry, moved down by a twelfth of the space below it
    public final float getPointY(int index) {
        g_2 chart = this.h;
        f_2 dataSet = chart.getLineData().i.get(index);
        g5.g_2 transformer = chart.a(dataSet.B0());
        f.a(chart, dataSet);
        float[] point = {dataSet.O(0).b(), dataSet.O(0).a()};
        transformer.h(point);
        float y = point[1];
        return (chart.getHeight() - point[1]) / 4.0f / 3.0f + y;
    }
}
