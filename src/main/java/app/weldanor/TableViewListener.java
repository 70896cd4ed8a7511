/*
 * Opens a screen for a tapped score table row. Cell and row header taps both resolve to the row
 * index. That index is looked up in the activity's table model and turned into an intent whose
 * target and extras depend on the round type.
 */
package app.weldanor;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.listener.ITableViewListener;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

/* Table view listener */
public final class TableViewListener implements ITableViewListener {
    /**
     * Must be a WeldaNorActivity, since openRound casts it and throws ClassCastException
     * otherwise.
     */
    public final Context context;

    public TableViewListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
        // The column is ignored, so every cell in a row opens the same round.
        openRound(row);
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {
        openRound(row);
    }

    /**
     * Opens the tapped round: a hole-by-hole round (type 0) in the history detail, a total-score
     * round (type 1) in the round result, as the home screen's best score does.
     */
    public final void openRound(int row) {
        WeldaNorActivity activity = (WeldaNorActivity) context;
        // A missing model or an index outside allRounds, such as -1, ends the call with no
        // navigation.
        if (activity.tableModel == null || row < 0 || row >= activity.tableModel.allRounds.size()) {
            return;
        }
        ScoreHistory round = activity.tableModel.allRounds.get(row);
        Intent intent;
        if (round.getRoundType() == 0) {
            intent = new Intent(activity, WeldaNorDetailActivity.class);
            // The whole ScoreHistory travels as an extra, so it must be serializable or parcelable
            // for putExtra to accept it.
            intent.putExtra("scoreHistory", round);
        } else if (round.getRoundType() == 1) {
            intent = new Intent(activity, RakRoundResult.class);
            intent.putExtra(Constants.EXTRA_ROUND_HISTORY_TOTAL_MODE, true);
            // The total-score screen receives only the ID and score type.
            intent.putExtra("scoreId", round.getScoreID());
            intent.putExtra("scoreType", round.getScoreType());
        } else {
            // Other round types open nothing.
            return;
        }
        activity.startActivity(intent);
        // Called after startActivity so the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
