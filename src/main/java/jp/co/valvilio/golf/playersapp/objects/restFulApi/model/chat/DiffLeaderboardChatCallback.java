/*
 * Tells RecyclerView's DiffUtil how an old and a new list of LeaderboardChat messages line up, so
 * the adapter can dispatch inserts, removals and changes instead of a full refresh.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class DiffLeaderboardChatCallback extends DiffUtil.Callback {

    private List<LeaderboardChat> newList;
    private List<LeaderboardChat> oldList;

    /**
     * Takes the new list first and the old list second, so callers must pass them in this order or
     * every size and position lookup is swapped.
     */
    public DiffLeaderboardChatCallback(List<LeaderboardChat> newList, List<LeaderboardChat> oldList) {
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
        // Two messages count as the same item when their date strings match, ignoring case; the
        // old item's date must not be null.
        return oldList.get(oldItemPosition).getDate().equalsIgnoreCase(newList.get(newItemPosition).getDate());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Always returns false, so every matched pair is reported as changed and its row is
        // rebound.
        return false;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
