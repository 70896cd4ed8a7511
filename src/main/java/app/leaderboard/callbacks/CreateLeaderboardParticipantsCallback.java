/*
 * Delivers the answer to a participant add on the event setup screen to two consumers that the
 * screen passes in, so the screen itself decides what a list or an error body means. The base
 * RetryingCallback is built on the separate Context argument, while the activity is used for the
 * loading state and the dialog.
 */
package app.leaderboard.callbacks;

import android.content.Context;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer to adding a member to the event being edited: the server's participant list goes to onSuccess, the error body of a refused add to onError.
 * The loading state of the event setup screen ends on every answer; a 2xx answer without a true
 * status reaches neither consumer, and a transport failure shows the connection problem.
 */
public class CreateLeaderboardParticipantsCallback extends RetryingCallback<ParticipantsResponse> {
    public final RakCreateLeaderboardActivity activity;
    public final ResultConsumer onSuccess;
    public final ResultConsumer onError;

    public CreateLeaderboardParticipantsCallback(RakCreateLeaderboardActivity activity, Context context, ResultConsumer onSuccess, ResultConsumer onError) {
        super(context);
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onErrorResponse(Response<ParticipantsResponse> response) {
        // Loading ends before the body is looked at, so it ends even when a consumer throws or
        // when nothing is delivered.
        activity.setLoading(false);
        try {
            if (!response.isSuccessful()) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // A refused answer without an error body is dropped; otherwise the consumer
                    // gets the raw ResponseBody and reads it itself.
                    onError.accept(errorBody);
                }
            } else if (response.body() != null && response.body().isStatus()) {
                onSuccess.accept(response.body());
            }
        } catch (Exception ex) {
            // An Exception thrown by either consumer stops here and is only printed.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ParticipantsResponse> call, Throwable th) {
        activity.setLoading(false);
        // The dialog is shown only while the screen is still active, because the failure may
        // arrive after the screen has gone.
        if (RakUtils.isActivityActive(activity)) {
            DialogUtils.createOkTitledDialog(activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
