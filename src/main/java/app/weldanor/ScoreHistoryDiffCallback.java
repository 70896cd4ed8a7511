/*
 * Tells DiffUtil how two score lists differ. Rows match when their score IDs are equal ignoring
 * case, and a matched row counts as unchanged when its date string is equal ignoring case, so
 * edits to other fields produce no change update.
 */
package app.weldanor;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

/* Diff util to generate updates for a list of scores */
public final class ScoreHistoryDiffCallback extends DiffUtil.Callback {
    public final List<ScoreHistory> newList;
    public final List<ScoreHistory> oldList;

    /**
     * Takes the new list first and the old list second.
     */
    public ScoreHistoryDiffCallback(List<ScoreHistory> newList, ArrayList<ScoreHistory> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getScoreID().equalsIgnoreCase(newList.get(newItemPosition).getScoreID());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getDate().equalsIgnoreCase(newList.get(newItemPosition).getDate());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default callback returns null, so changed rows are rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
