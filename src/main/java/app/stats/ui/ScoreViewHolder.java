/*
 * Builds a ScoreGraphBinding for the score summary row. The view obtained for the
 * rak_stats_item_score layout is checked, child by child, for every view it must contain, and
 * construction fails with a NullPointerException naming the first one missing. Five of the
 * children found are kept: the average-putts, average-score and best-score value labels, the
 * graph's no-data label and the score-transition LineChart. DateAxisFormatter reads a context
 * through a ScoreViewHolder to format chart dates.
 */
package app.stats.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ScoreGraphBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import jp.co.valvilio.golf.playersapp.R;

// region View holder class
public final class ScoreViewHolder extends BindingViewHolder<ScoreGraphBinding> {

    public ScoreViewHolder(RecyclerView parent) {
        // bind runs before the superclass constructor gets its argument, so a missing view aborts
        // creation and no holder is left half built.
        super(bind(parent));
    }

    private static ScoreGraphBinding bind(RecyclerView parent) {

        View v = androidx.activity.result.c_2.a(parent, R.layout.rak_stats_item_score, parent, false);
        // i is set to each ID before that ID is tested. The chain depends on this order so that
        // the final throw reports the view that actually failed.
        int i = R.id.avgPuttsTitleLabel;
        if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
            i = R.id.avgPuttsValueLabel;
            // Views the binding keeps are held in locals, while title labels are tested for
            // presence and then dropped.
            TextView avgPuttsValueLabel = (TextView) ViewBindings.findChildViewById(v, i);
            if (avgPuttsValueLabel != null) {
                i = R.id.avgScoreTitleLabel;
                if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                    i = R.id.avgScoreValueLabel;
                    TextView avgScoreValueLabel = (TextView) ViewBindings.findChildViewById(v, i);
                    if (avgScoreValueLabel != null) {
                        i = R.id.background;
                        // background, like separator1, separator2, view2 and view3, is checked as
                        // a plain View with no cast, so any view type passes.
                        if (ViewBindings.findChildViewById(v, i) != null) {
                            i = R.id.bestScoreTitleLabel;
                            if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                                i = R.id.bestScoreValueLabel;
                                TextView bestScoreValueLabel = (TextView) ViewBindings.findChildViewById(v, i);
                                if (bestScoreValueLabel != null) {
                                    i = R.id.graphNoDataLabel;
                                    TextView graphNoDataLabel = (TextView) ViewBindings.findChildViewById(v, i);
                                    if (graphNoDataLabel != null) {
                                        i = R.id.graphTitleLabel;
                                        if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                                            i = R.id.imageView13;
                                            if ((ImageView) ViewBindings.findChildViewById(v, i) != null) {
                                                i = R.id.puttsLegendLabel;
                                                if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                                                    i = R.id.scoreContainer;
                                                    // A non-null scoreContainer that is not a
                                                    // FrameLayout would throw ClassCastException at this
                                                    // cast, before the null test is reached.
                                                    if ((FrameLayout) ViewBindings.findChildViewById(v, i) != null) {
                                                        i = R.id.scoreLegendLabel;
                                                        if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                                                            i = R.id.scoreTitleLabel;
                                                            if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                                                                i = R.id.scoreTransitionChart;
                                                                // The LineChart is the only kept child that is not a
                                                                // TextView.
                                                                LineChart scoreTransitionChart = (LineChart) ViewBindings.findChildViewById(v, i);
                                                                if (scoreTransitionChart != null) {
                                                                    i = R.id.separator1;
                                                                    if (ViewBindings.findChildViewById(v, i) != null) {
                                                                        i = R.id.separator2;
                                                                        if (ViewBindings.findChildViewById(v, i) != null) {
                                                                            i = R.id.view2;
                                                                            if (ViewBindings.findChildViewById(v, i) != null) {
                                                                                i = R.id.view3;
                                                                                if (ViewBindings.findChildViewById(v, i) != null) {
                                                                                    // The arguments follow the root with the five kept
                                                                                    // views, in the same order they were looked up.
                                                                                    return new ScoreGraphBinding((ConstraintLayout) v, avgPuttsValueLabel, avgScoreValueLabel,
                                                                                            bestScoreValueLabel, graphNoDataLabel, scoreTransitionChart);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if view3 is the only child missing, every earlier check passes, i ends as
        // R.id.view3, and getResourceName puts its full resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }
}
// endregion
