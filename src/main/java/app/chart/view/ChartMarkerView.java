/*
 * Popup that MPAndroidChart shows over a highlighted line-chart point, listing the date, score and
 * putts carried in the entry's data object. The chart calls refreshContent to fill the three
 * labels and then draw to place the view. draw keeps the popup within the width of the LineChart
 * given at construction.
 */
package app.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.highlight.Highlight;

import app.common.DateFormatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.MPPointF;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.StatsRecentScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.GraphXsAndYsElement;

import com.github.mikephil.charting.components.MarkerView;

public final class ChartMarkerView extends MarkerView {

    public final Context context;

    public final LineChart lineChart;

    /**
     * Field initializers run after the MarkerView constructor has inflated chart_marker_view, so
     * these lookups find the views.
     */
    public final TextView dateLabel = findViewById(R.id.dateLabel);

    public final TextView scoreValueLabel = findViewById(R.id.scoreValueLabel);

    public final TextView puttsValueLabel = findViewById(R.id.puttsValueLabel);

    public ChartMarkerView(Context context, LineChart lineChart) {
        super(context, R.layout.chart_marker_view);
        ConstraintLayout mainContainer = findViewById(R.id.mainContainer);
        this.context = context;
        this.lineChart = lineChart;
    }

    // Draws the marker shifted left of the point, kept inside the chart's width
    @Override
    public final void draw(Canvas canvas, float posX, float posY) {
        float offsetX;
        MPPointF offset = getOffset();
        float width = getWidth();
        // By default the popup is shifted left by width / 4.5. For a 90 px wide popup that is 20
        // px, so at posX 100 with a zero offset it is drawn from x 80.
        float leftShift = width / 4.5f;
        float rightExtent = width - leftShift;
        LineChart lineChart = this.lineChart;
        // Without a chart the width counts as 0, so every point not caught by the left-edge test
        // takes the right-edge branch.
        int chartWidth = lineChart != null ? lineChart.getWidth() : 0;
        if (posX + offset.x < 0.0f) {
            offsetX = -posX;
        } else if (rightExtent + posX + offset.x > chartWidth) {
            offsetX = (chartWidth - posX) - width;
            leftShift = 0.0f;
        } else {
            offsetX = offset.x;
        }
        float translateX = (offsetX - leftShift) + posX;
        canvas.translate(translateX, 0.0f);
        draw(canvas);
        canvas.translate(-translateX, -0.0f);
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        // Only these two data types fill the labels; any other data leaves the text from the
        // previous highlight.
        if (entry.getData() instanceof GraphXsAndYsElement) {
            GraphXsAndYsElement graphXsAndYsElement = (GraphXsAndYsElement) entry.getData();
            if (graphXsAndYsElement != null) {
                this.dateLabel.setText(DateFormatter.formatDate(graphXsAndYsElement.getDate()));
                this.scoreValueLabel.setText(graphXsAndYsElement.getScore());
                this.puttsValueLabel.setText(graphXsAndYsElement.getPutts());
            }
        } else if (entry.getData() instanceof StatsRecentScore) {
            StatsRecentScore statsRecentScore = (StatsRecentScore) entry.getData();
            if (statsRecentScore != null) {
                // Recent-score dates arrive as yyyy-MM-dd and are reformatted with the
                // date_format3 pattern.
                this.dateLabel.setText(DateFormatter.convertDateFormat(statsRecentScore.getDate(), "yyyy-MM-dd", this.context.getString(R.string.date_format3)));
                this.scoreValueLabel.setText(statsRecentScore.getScore());
                this.puttsValueLabel.setText(statsRecentScore.getPutts());
            }
        }
        // The base call re-measures and lays out the view, so it must come after the texts change.
        super.refreshContent(entry, highlight);
    }
}
