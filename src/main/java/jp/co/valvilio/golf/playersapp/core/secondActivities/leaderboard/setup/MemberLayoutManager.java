/*
 * A vertical, non-reversed LinearLayoutManager for the member list, whose layout pass simply
 * defers to the parent class, so rows stack top to bottom as in a plain list.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class MemberLayoutManager extends LinearLayoutManager {

    public MemberLayoutManager() {
        super(null, RecyclerView.VERTICAL, false);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
