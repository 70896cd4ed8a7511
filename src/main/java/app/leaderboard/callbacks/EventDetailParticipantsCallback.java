/*
 * Refreshes the member list of the event detail screen from the server. A list with a true status
 * is stored on the round's leaderboard info, and the static populateParticipants redraws the
 * screen from it. A refused answer shows the server's message through ApiErrorHandler, and a
 * transport failure is only logged.
 */
package app.leaderboard.callbacks;

import android.content.Context;

import app.api.RetryingCallback;
import app.common.ApiErrorHandler;

import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Participants of the event detail screen: the server's list replaces the round's copy and the
 * member count and names are drawn again. The loading state ends on every answer.
 */
public final class EventDetailParticipantsCallback extends RetryingCallback<ParticipantsResponse> {

    public final EventDetailActivity activity;

    public EventDetailParticipantsCallback(EventDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Response<ParticipantsResponse> response) {
        activity.setLoading(false);
        ParticipantsResponse body = response.body();
        if (response.isSuccessful() && body != null && body.isStatus()) {
            // A list that arrives while the round has no leaderboard info is dropped, since there
            // is nothing to attach it to.
            if (activity.golfRound.getLeaderboardInfo() != null) {
                activity.golfRound.getLeaderboardInfo().setParticipantList(body.getData());
                EventDetailActivity.populateParticipants(activity);
            }
        } else if (!response.isSuccessful()) {
            ApiErrorHandler errorHandler = new ApiErrorHandler(response.errorBody(), activity);
            errorHandler.showMessage = true;
            errorHandler.handleResult();
        }
    }

    @Override
    public final void onFailure(Call<ParticipantsResponse> call, Throwable t) {
        // Unlike the screen's other callbacks, a transport failure here shows no dialog.
        Timber.e(t, "getParticipants failure");
        activity.setLoading(false);
    }
}
