/*
 * Loads the current event for the event detail screen. A true status with data replaces the
 * round's leaderboard info before refreshUi redraws, so the redraw sees the new event. A refused
 * answer is logged with its HTTP code and handed to ApiErrorHandler. Unlike the delete and
 * participant callbacks, this one touches no loading state.
 */
package app.leaderboard.callbacks;

import android.content.Context;

import app.api.RetryingCallback;
import app.common.ApiErrorHandler;
import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Loads the event of the event detail screen: the event as the server has it now replaces the
 * round's copy and the screen shows it again. An event that no longer exists is reported and the
 * screen closes.
 */
public final class LeaderboardCallback extends RetryingCallback<LeaderboardResponse> {

    public final EventDetailActivity activity;

    public LeaderboardCallback(EventDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Response<LeaderboardResponse> response) {
        LeaderboardResponse body = response.body();
        // The status must be exactly TRUE and the data present; a 2xx answer missing either
        // changes nothing and shows nothing.
        if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getStatus()) && body.getData() != null) {
            activity.golfRound.setLeaderboardInfo(body.getData());
            activity.refreshUi();
        } else if (!response.isSuccessful()) {
            Timber.w("getLeaderboard response error: %d", response.code());
            ApiErrorHandler errorHandler = new ApiErrorHandler(response.errorBody(), activity);
            // The handler reports whether the event was not found; only in that case does the
            // screen close, while any other error leaves it open behind the message.
            errorHandler.setCallback(notFound -> {
                if (notFound) {
                    activity.finish();
                }
            });
            errorHandler.showMessage = true;
            errorHandler.handleResult();
        }
    }

    @Override
    public final void onFailure(Call<LeaderboardResponse> call, Throwable t) {
        Timber.e(t, "getLeaderboard failure");
        // The dialog is shown only while the screen is still active.
        if (RakUtils.isActivityActive(activity)) {
            DialogUtils.createOkTitledDialog(activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
