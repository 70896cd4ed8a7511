package app.chart.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import b5.g_2;

import c5.f_2;

import com.github.mikephil.charting.charts.LineChart;

import e5.p_2;

import g5.e;
import g5.j_2;

import x4.i_2;

/**
 * X axis renderer that puts the grid lines at the points of the first data set and draws a dot
 * under each axis label.
 */
public final class HighlightRenderer extends p_2 {

    public final g_2 chart;

    static {
        // These objects are built and then dropped, so the static block keeps no state.
        new Rect();
        new Paint.FontMetrics();
    }

    public HighlightRenderer(LineChart lineChart, j_2 viewPortHandler, i_2 xAxis, g5.g_2 transformer) {
        super(viewPortHandler, xAxis, transformer);
        this.chart = lineChart;
    }

    @Override
    public final void g(Canvas canvas, float x, float y, Path path) {
        // Each line starts at the bottom of the content area and ends at the point, instead of
        // spanning the whole height.
        path.moveTo(x, ((j_2) this.a_5).b.bottom);
        path.lineTo(x, y);
        canvas.drawPath(path, this.d);
        // The path is reset after each line so no segment is drawn again.
        path.reset();
    }

    // Draws the label with a small dot below it
    @Override
    public final void h(Canvas canvas, String text, float x, float y, e anchor) {
        float margin = g5.i_2.c(5.0f);
        canvas.save();
        Paint paint = this.e_3;
        paint.setColor(this.b.f);
        g5.i_2.d(canvas, text, x, y, paint, anchor);
        // An empty label gets no dot.
        if (!text.isEmpty()) {
            float ascent = -paint.ascent();
            // The dot sits one text height plus 5 dp below y.
            float dotY = paint.descent() + ascent + margin + y;
            paint.setColor(Color.parseColor("#8F899BAF"));
            canvas.drawCircle(x, dotY, g5.i_2.c(3.0f), paint);
        }
    }

    // Draws a vertical line from the bottom of the content up to each entry of the first data set
    @Override
    public final void m(Canvas canvas) {
        // Entries are looked up by label index, so the first set needs at least as many entries as
        // there are axis labels.
        c5.e dataSet = (f_2) this.chart.getLineData().i.get(0);
        i_2 xAxis = this.h;
        if (xAxis.s && xAxis.a) {
            int saveCount = canvas.save();
            // Clipping keeps the lines inside the content area.
            canvas.clipRect(j());
            // The buffer is sized by label count and reallocated when the count changes.
            if (this.j.length != this.b.n * 2) {
                this.j = new float[xAxis.n * 2];
            }
            float[] positions = this.j;
            for (int i = 0; i < positions.length; i += 2) {
                int entryIndex = i / 2;
                positions[i] = xAxis.l[entryIndex];
                positions[i + 1] = dataSet.O(entryIndex).a();
            }
            // Turns value pairs into pixels in place, so positions hold screen coordinates
            // afterwards.
            this.c.h(positions);
            Paint paint = this.d;
            paint.setColor(xAxis.h);
            paint.setStrokeWidth(xAxis.i);
            paint.setPathEffect(null);
            Path path = this.i;
            path.reset();
            for (int i = 0; i < positions.length; i += 2) {
                g(canvas, positions[i], positions[i + 1], path);
            }
            canvas.restoreToCount(saveCount);
        }
    }
}
