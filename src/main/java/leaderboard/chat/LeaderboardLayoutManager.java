/*
 * A vertical LinearLayoutManager in normal, not reversed, order built without a context;
 * onLayoutChildren only passes through to the parent.
 */
package leaderboard.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LeaderboardLayoutManager extends LinearLayoutManager {

    public LeaderboardLayoutManager() {
        super(null, RecyclerView.VERTICAL, false);
    }

    @Override
    public final void onLayoutChildren(
            RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
