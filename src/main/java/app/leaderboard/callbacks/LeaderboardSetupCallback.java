/*
 * Handles request results for a member row on the leaderboard-creation screen, where the
 * constructor's argument order sets the mode: fragment before entry gives mode 0, entry before
 * fragment gives mode 1. Mode 0 ignores its Void result, commits the entry's pending label as its
 * name and shows the row as added. Mode 1 tests the raw response body against the entry and shows
 * the error state only when that test returns true, leaving the row unchanged otherwise.
 */
package app.leaderboard.callbacks;

import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import okhttp3.ResponseBody;

public final class LeaderboardSetupCallback implements ResultConsumer {

    // Selects which callback body accept() runs.
    public final int mode;
    public final RakCreateLeaderboardActivity activity;
    public final MemberViewHolder.MemberItem entry;
    public final MemberViewHolder fragment;

    public LeaderboardSetupCallback(RakCreateLeaderboardActivity activity,
                                    MemberViewHolder fragment,
                                    MemberViewHolder.MemberItem entry) {
        this.mode = 0;
        this.activity = activity;
        this.fragment = fragment;
        this.entry = entry;
    }

    public LeaderboardSetupCallback(RakCreateLeaderboardActivity activity,
                                    MemberViewHolder.MemberItem entry,
                                    MemberViewHolder fragment) {
        this.mode = 1;
        this.activity = activity;
        this.entry = entry;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                // The result carries nothing; only success matters here.
                Void aVoid = (Void) obj;
                activity.getClass();
                // Same rule as the participants callback: with topLabel "Ann" and name "A.", the
                // name becomes "Ann" and the label is cleared.
                String finalName = !entry.topLabel.isEmpty() ? entry.topLabel : entry.name;
                entry.name = finalName;
                entry.topLabel = "";
                fragment.addedNameText.setText(finalName);
                fragment.nameEditText.setText(finalName);
                fragment.showAddedState();
                return;
            default:
                ResponseBody responseBody = (ResponseBody) obj;
                activity.getClass();
                if (RakCreateLeaderboardActivity.isParticipantListed(entry, responseBody)) {
                    fragment.showErrorState();
                }
                return;
        }
    }
}
