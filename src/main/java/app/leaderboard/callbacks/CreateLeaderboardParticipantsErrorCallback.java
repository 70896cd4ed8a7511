/*
 * Gives the member delete request its own callback type; ending the loading state and choosing
 * which consumer gets the list or the error body all come unchanged from the parent.
 */
package app.leaderboard.callbacks;

import android.content.Context;

import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;

/**
 * Answer to deleting a member of the event being edited: the server's participant list goes to
 * onSuccess, the error body of a refused delete to onError; handled as
 * CreateLeaderboardParticipantsCallback handles an add.
 */
public final class CreateLeaderboardParticipantsErrorCallback extends CreateLeaderboardParticipantsCallback {

    public CreateLeaderboardParticipantsErrorCallback(RakCreateLeaderboardActivity activity, Context context, ResultConsumer onSuccess, ResultConsumer onError) {
        super(activity, context, onSuccess, onError);
    }
}
