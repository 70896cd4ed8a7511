/*
 * Handles the server reply to a delete-score request from the round result screen. The progress
 * bar is hidden first in both methods. A confirmed deletion empties the saved rounds list and
 * closes the screen with a slide transition. A rejected or failed call shows a connection problem
 * dialog, but only while the screen is still active.
 */
package app.ui.roundresult;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.api.RetryingCallback;

import app.dialogs.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteScoreCallback extends RetryingCallback<BasicResponse> {
    public final RakRoundResult activity;

    /**
     * The first argument is the screen this callback updates; the second goes to the superclass.
     */
    public DeleteScoreCallback(final RakRoundResult activity, final RakRoundResult rakRoundResult) {
        super(rakRoundResult);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final Response<BasicResponse> response) {
        final int zero = RakRoundResult.ZERO;
        final RakRoundResult roundResultActivity = this.activity;
        roundResultActivity.setProgressBarVisible(false);
        // Despite the method name, successful HTTP responses arrive here too; a successful reply
        // whose body is null or whose status is false only hides the progress bar.
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().isStatus()) {
                roundResultActivity.roundSyncer.saveRoundsList(new ArrayList<>());
                roundResultActivity.finish();
                roundResultActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
        else if (RakUtils.isActivityActive(roundResultActivity)) {
            DialogUtils.createOkTitledDialog(roundResultActivity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }

    @Override
    public final void onFailure(final Call<BasicResponse> call, final Throwable t) {
        final int zero = RakRoundResult.ZERO;
        final RakRoundResult activity = this.activity;
        activity.setProgressBarVisible(false);
        if (RakUtils.isActivityActive(activity)) {
            DialogUtils.createOkTitledDialog(activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
