/*
 * Gives the member rename request its own callback type; the loading state, the consumers and the
 * connection dialog all work as in the parent, which this class only hands its arguments to.
 */
package app.leaderboard.callbacks;

import android.content.Context;

import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;

/**
 * Answer to renaming a member of the event being edited: the server's participant list goes to
 * onSuccess, the error body of a refused rename to onError; handled as
 * CreateLeaderboardParticipantsCallback handles an add.
 */
public final class CreateLeaderboardParticipantsHandler extends CreateLeaderboardParticipantsCallback {

    public CreateLeaderboardParticipantsHandler(RakCreateLeaderboardActivity activity, Context context, ResultConsumer onSuccess, ResultConsumer onError) {
        super(activity, context, onSuccess, onError);
    }
}
