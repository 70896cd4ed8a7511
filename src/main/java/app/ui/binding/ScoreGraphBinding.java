/*
 * Holds the score row's three value texts, the empty label and the MPAndroidChart LineChart; the
 * constructor only stores them, and getRoot returns their ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding for the score row (rak_stats_item_score): average putts, average and best score, the no-
 * data label and the score transition chart.
 */
public final class ScoreGraphBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView avgPuttsView;

  @NonNull
  public final TextView avgScoreView;

  @NonNull
  public final TextView bestScoreView;

  /**
   * A TextView separate from the chart, so a binder can show it and hide scoreChart, or the
   * reverse, depending on whether scores exist.
   */
  @NonNull
  public final TextView graphEmptyView;

  /**
   * An MPAndroidChart LineChart, filled through its setData with LineData.
   */
  @NonNull
  public final LineChart scoreChart;

  public ScoreGraphBinding(@NonNull ConstraintLayout root, @NonNull TextView avgPuttsView,
      @NonNull TextView avgScoreView, @NonNull TextView bestScoreView,
      @NonNull TextView graphEmptyView, @NonNull LineChart scoreChart) {
    this.root = root;
    this.avgPuttsView = avgPuttsView;
    this.avgScoreView = avgScoreView;
    this.bestScoreView = bestScoreView;
    this.graphEmptyView = graphEmptyView;
    this.scoreChart = scoreChart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
