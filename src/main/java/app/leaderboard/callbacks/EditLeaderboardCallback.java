/*
 * Finishes a save made on the event setup screen in edit mode. The progress dialog and
 * isSubmitting are reset first on every answer, so a refused or failed save can be tried again. On
 * success the server's event goes into golfRound, the round is written through the screen's
 * dbRepository, and the screen returns RESULT_OK with an empty Intent.
 */
package app.leaderboard.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.api.RetryingCallback;
import app.common.ApiErrorHandler;
import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer to saving the edited settings of an event. The saved event replaces the round's
 * leaderboard, the edited round is stored, and the screen closes with RESULT_OK so that the event
 * detail screen reloads the round; the edits are kept rather than undone as on back. An error
 * shows the server's message; either way the progress dialog closes and saving is possible again.
 */
public final class EditLeaderboardCallback extends RetryingCallback<LeaderboardResponse> {

    public final RakCreateLeaderboardActivity activity;

    public EditLeaderboardCallback(RakCreateLeaderboardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Response<LeaderboardResponse> response) {
        activity.showProgressDialog(null, false);
        activity.isSubmitting = false;
        LeaderboardResponse body = response.body();
        // Success needs a 2xx answer, a status that is exactly TRUE (null does not count) and
        // event data; a 2xx answer without all three leaves the screen open with no message.
        if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getStatus()) && body.getData() != null) {
            activity.golfRound.setLeaderboardInfo(body.getData());
            activity.isOriginalRoundDateSet = true;
            // The round is stored with the server's event data before the screen closes, so the
            // stored copy matches the saved event.
            activity.dbRepository.updateRound(activity.golfRound);
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (!response.isSuccessful()) {
            ApiErrorHandler errorHandler = new ApiErrorHandler(response.errorBody(), activity);
            errorHandler.showMessage = true;
            errorHandler.handleResult();
        }
    }

    @Override
    public final void onFailure(Call<LeaderboardResponse> call, Throwable t) {
        activity.showProgressDialog(null, false);
        activity.isSubmitting = false;
        // The dialog is shown only while the screen is still active.
        if (RakUtils.isActivityActive(activity)) {
            DialogUtils.createOkTitledDialog(activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
