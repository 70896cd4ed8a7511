/*
 * Click listener for a member row's view holder that puts the row into its edit state when tapped.
 * The kind fixed at construction picks a branch, and both branches call showEditState.
 */
package app.leaderboard.callbacks;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;

public final class ActivityButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final MemberViewHolder activity;

    public ActivityButtonClickListener(MemberViewHolder memberViewHolder, int i) {
        this.kind = i;
        this.activity = memberViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue;
        // Both the kind 0 branch and every other kind end in the same showEditState call, so the
        // kind value does not change what the user sees.
        switch (this.kind) {
            case 0:
                this.activity.showEditState();
                return;
            default:
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                this.activity.showEditState();
                return;
        }
    }
}
