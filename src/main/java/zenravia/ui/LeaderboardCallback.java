/*
 * Retrofit callback built on RetryingCallback for the leaderboard request of the round setup
 * screen; both outcomes report back to the captured activity.
 */
package zenravia.ui;

import android.content.Context;

import app.api.RetryingCallback;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardResponse;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Loads the event of an event round that is being edited on the round setup screen: the event as
 * the server has it now replaces the round's copy, and the screen shows it again.
 */
public final class LeaderboardCallback extends RetryingCallback<LeaderboardResponse> {

    public final RakZenraViaActivity activity;

    public LeaderboardCallback(RakZenraViaActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Receives HTTP responses whether or not they succeeded; the round is updated only when the
     * code is 2xx, a body exists, its status is true and its data is present.
     */
    @Override
    public final void onErrorResponse(Response<LeaderboardResponse> response) {
        LeaderboardResponse body = response.body();
        // Boolean.TRUE.equals treats a null status as false instead of failing on unboxing.
        if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getStatus()) && body.getData() != null) {
            activity.golfRound.setLeaderboardInfo(body.getData());
            activity.refreshZenraViaView();
        } else {
            Timber.w("getLeaderboard response error: %d", response.code());
            activity.showConnectionProblem();
        }
    }

    /**
     * Network and conversion failures arrive here without a response and show the same connection
     * problem.
     */
    @Override
    public final void onFailure(Call<LeaderboardResponse> call, Throwable t) {
        Timber.e(t, "getLeaderboard failure");
        activity.showConnectionProblem();
    }
}
