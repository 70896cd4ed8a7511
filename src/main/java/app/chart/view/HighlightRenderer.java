/*
 * X-axis renderer for a line chart. It draws each vertical grid line only from the bottom of the
 * content up to the first data set's value at that axis position, and marks every non-empty axis
 * label with a small dot beneath it. renderGridLines fills a buffer of value pairs, converts them
 * to pixels and passes each pair to drawGridLine, which strokes the shared path and then resets
 * it.
 */
package app.chart.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.components.XAxis;

public final class HighlightRenderer extends XAxisRenderer {

    public final LineDataProvider chart;

    static {
        new Rect();
        new Paint.FontMetrics();
    }

    public HighlightRenderer(LineChart lineChart, ViewPortHandler viewPortHandler, XAxis xAxis, com.github.mikephil.charting.utils.Transformer transformer) {
        super(viewPortHandler, xAxis, transformer);
        this.chart = lineChart;
    }

    @Override
    public final void drawGridLine(Canvas canvas, float x, float y, Path path) {
        // The line stops at y, the entry's pixel height, instead of spanning the full content
        // height.
        path.moveTo(x, mViewPortHandler.contentBottom());
        path.lineTo(x, y);
        canvas.drawPath(path, this.mGridPaint);
        path.reset();
    }

    // Draws the label with a small dot below it
    @Override
    public final void drawLabel(Canvas canvas, String text, float x, float y, MPPointF anchor) {
        float margin = com.github.mikephil.charting.utils.Utils.convertDpToPixel(5.0f);
        canvas.save();
        Paint paint = this.mAxisLabelPaint;
        // The colour is set back to the axis text colour on every call, because the dot below
        // changes the same paint.
        paint.setColor(this.mAxis.getTextColor());
        com.github.mikephil.charting.utils.Utils.drawXAxisValue(canvas, text, x, y, paint, anchor);
        if (!text.isEmpty()) {
            float ascent = -paint.ascent();
            // The dot sits one text height (ascent plus descent) plus a 5 dp margin below y, and
            // has a 3 dp radius.
            float dotY = paint.descent() + ascent + margin + y;
            paint.setColor(Color.parseColor("#8F899BAF"));
            canvas.drawCircle(x, dotY, com.github.mikephil.charting.utils.Utils.convertDpToPixel(3.0f), paint);
        }
    }

    // Draws a vertical line from the bottom of the content up to each entry of the first data set
    @Override
    public final void renderGridLines(Canvas canvas) {
        // This is fetched before the enabled checks, so the chart needs at least one data set even
        // when grid lines are off.
        com.github.mikephil.charting.interfaces.datasets.IDataSet dataSet = (ILineDataSet) this.chart.getLineData().getDataSets().get(0);
        XAxis xAxis = this.mXAxis;
        if (xAxis.isDrawGridLinesEnabled() && xAxis.isEnabled()) {
            int saveCount = canvas.save();
            canvas.clipRect(getGridClippingRect());
            // The buffer holds one x,y pair per axis entry and is reallocated only when that count
            // changes.
            if (this.mRenderGridLinesBuffer.length != this.mAxis.mEntryCount * 2) {
                this.mRenderGridLinesBuffer = new float[xAxis.mEntryCount * 2];
            }
            float[] positions = this.mRenderGridLinesBuffer;
            for (int i = 0; i < positions.length; i += 2) {
                int entryIndex = i / 2;
                positions[i] = xAxis.mEntries[entryIndex];
                // Each axis entry index is paired with the data set entry at the same index, so
                // the set must hold at least as many entries as the axis has labels.
                positions[i + 1] = dataSet.getEntryForIndex(entryIndex).getY();
            }
            this.mTrans.pointValuesToPixel(positions);
            Paint paint = this.mGridPaint;
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(xAxis.getGridLineWidth());
            paint.setPathEffect(null);
            Path path = this.mRenderGridLinesPath;
            path.reset();
            for (int i = 0; i < positions.length; i += 2) {
                drawGridLine(canvas, positions[i], positions[i + 1], path);
            }
            canvas.restoreToCount(saveCount);
        }
    }
}
