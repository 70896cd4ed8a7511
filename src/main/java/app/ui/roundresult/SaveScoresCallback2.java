/*
 * Handles the score upload result for the round-result screen. On a successful response with
 * status true, it stores the returned scores and stats on the current round, marks the round
 * uploaded and submitted, syncs it unless it is a past-score round or the screen is editing, shows
 * a success dialog while the activity is active and records a round-result analytics event. A
 * non-successful response and a transport failure both hide the progress bar and call retryLoad on
 * the activity.
 */
package app.ui.roundresult;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.SaveScoresResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import ui.dialog.callbacks.ActionDialogClickListener;

import retrofit2.Call;
import retrofit2.Response;

public final class SaveScoresCallback2 extends RetryingCallback<SaveScoresResponse> {

    public final RakRoundResult roundResult;

    public SaveScoresCallback2(RakRoundResult roundResult, RakRoundResult activity) {
        super(activity);
        this.roundResult = roundResult;
    }

    @Override 
    public final void onErrorResponse(Response<SaveScoresResponse> response) {
        int unused = RakRoundResult.ZERO;
        RakRoundResult activity = this.roundResult;
        activity.setProgressBarVisible(false);
        if (response.isSuccessful()) {
            SaveScoresResponse body = response.body();
            if (body != null && body.isStatus()) {
                // The saved data and both flags are set before the sync check below, so they stay
                // set even when the sync is skipped.
                activity.golfRound.saveScoresAndStats(body.getData());
                activity.golfRound.setRoundUploaded(true);
                activity.golfRound.setSubmitted(true);
                // Example: a PAST_SCORE round, or any round while editing, skips attemptSyncRound;
                // any other round not being edited is synced.
                if (!(activity.golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE) && !activity.isEditing()) {
                    activity.attemptSyncRound();
                }
                if (RakUtils.isActivityActive(activity)) {
                    DialogUtils.createTwoButtonDialog(activity, R.string.app_name, R.string.score_successfully_uploaded_title, android.R.string.ok, new ActionDialogClickListener(7, this)).show();
                }
                // Recorded even when the activity is no longer active and no dialog was shown.
                activity.analyticsTracker8.trackRoundResult();
                return;
            }
            // A successful response whose body is null or reports status false neither retries nor
            // shows anything.
            return;
        }
        activity.retryLoad();
    }

    @Override 
    public final void onFailure(Call<SaveScoresResponse> call, Throwable throwable) {
        int unused = RakRoundResult.ZERO;
        RakRoundResult activity = this.roundResult;
        activity.setProgressBarVisible(false);
        // Transport failures retry the same way as non-successful responses.
        activity.retryLoad();
    }
}
