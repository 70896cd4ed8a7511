/*
 * Click listener for another player's score cell in a ScorecardAdapter. It selects that player's
 * row, refreshes the open score fragment in plus and minus input mode, and then redraws the whole
 * scorecard.
 */
package scorecard;

import android.util.Pair;
import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class OtherPlayerClickListener implements View.OnClickListener {
    public final ScorecardAdapter adapter;
    public final ScorecardAdapter.PlayerRowHolder column;
    public final int index;

    public OtherPlayerClickListener(
            ScorecardAdapter adapter,
            ScorecardAdapter.PlayerRowHolder column,
            int index
    ) {
        this.adapter = adapter;
        this.column = column;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The selection pairs the OTHER_PLAYER_SCORE row type with this player's index and is
        // applied together with the tapped column holder. It is applied first, so the fragment
        // refresh and the full redraw both run after it.
        Pair<ScorecardAdapter.RowType, Integer> rowSelection = Pair.create(
                ScorecardAdapter.RowType.OTHER_PLAYER_SCORE, this.index);
        ScorecardAdapter scorecardAdapter = this.adapter;
        scorecardAdapter.applyRowSelection(rowSelection, column);
        // Only plus and minus input mode also refreshes the open score fragment; context must be a
        // RakPrileNiaActivity.
        if (RakPrileNiaActivity.inputType == RakPrileNiaActivity.ScoreInputType.plusAndMinus)
            ((RakPrileNiaActivity) scorecardAdapter.context).refreshOpenScoreFragment();
        scorecardAdapter.notifyDataSetChanged();
    }
}
