/*
 * Handles the two action buttons of the event detail screen. Member settings opens
 * RakZenraViaActivity for a result in leaderboard mode. Delete asks for confirmation and, once the
 * user agrees, sends the request whose answer DeleteLeaderboardCallback handles. The screen's
 * fetchPending flag is shared with that callback: it is set here on confirm and cleared there on
 * every answer.
 */
package app.leaderboard.callbacks;

import android.content.Intent;
import android.view.View;

import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;

/**
 * The action buttons of the event detail screen; kind picks the button. 0: member settings, which
 * goes on to the round setup of the event (request code 124, whose result tells whether the setup
 * was loaded). 1: delete, which asks first and then deletes the event on the server.
 */
public final class EventActionClickListener implements View.OnClickListener {

    public final EventDetailActivity activity;
    public final int kind;

    public EventActionClickListener(EventDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is tested; every other kind runs the delete branch.
        switch (kind) {
            case 0: {
                Intent intent = new Intent(activity, RakZenraViaActivity.class);
                // The round mode goes as its ordinal, as RakZenraViaActivity reads it.
                intent.putExtra("gameType", Constants.GolfRoundMode.LEADERBOARD.ordinal());
                intent.putExtra("zenraViaAlreadyLoaded", activity.zenraViaLoaded);
                // 124 is the request code that the detail screen's result handling has to match.
                activity.startActivityForResult(intent, 124);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            default: {
                // fetchPending keeps a second tap from sending a second delete.
                if (activity.fetchPending) {
                    return;
                }
                DialogUtils.createOptionalTitleDialog(activity, activity.getString(R.string.delete_event_title),
                        activity.getString(R.string.delete_event_message), activity.getString(R.string.delete),
                        activity.getString(R.string.cancel), (dialog, which) -> {
                            // The flag and the loading state are set only on confirm; cancelling
                            // leaves both untouched.
                            activity.fetchPending = true;
                            activity.setLoading(true);
                            // The leaderboard info must be present here, because its ID is read
                            // without a null check.
                            activity.restApi.deleteLeaderboard(activity.golfRound.getLeaderboardInfo().getLeaderboardID())
                                    .enqueue(new DeleteLeaderboardCallback(activity));
                        }, null).show();
                return;
            }
        }
    }
}
