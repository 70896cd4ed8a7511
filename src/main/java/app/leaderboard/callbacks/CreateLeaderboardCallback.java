/*
 * Handles the reply to the event-creation request and writes straight into
 * RakCreateLeaderboardActivity's fields isSubmitting, golfRound and dbRepository. A successful
 * reply with a true status and data attaches the event to golfRound and inserts the round. When
 * the insert reports its row id, that id is recorded as the current round in four places, and the
 * event detail screen replaces the creation screen. An error reply goes to ApiErrorHandler with
 * its message shown, and a failed call shows a connection dialog.
 */
package app.leaderboard.callbacks;

import android.content.Context;
import android.content.Intent;

import app.api.RetryingCallback;
import app.common.ApiErrorHandler;
import app.dialogs.DialogUtils;
import app.location.AppPreferences;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardResponse;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer to creating an event. The created event becomes the round's leaderboard, the round is
 * stored on the phone as the current round (as when joining an event), and the event detail
 * screen opens so that the event ID can be shared and the round set up. An error shows the
 * server's message; either way the progress dialog closes and saving is possible again.
 */
public final class CreateLeaderboardCallback extends RetryingCallback<LeaderboardResponse> {

    public final RakCreateLeaderboardActivity activity;

    public CreateLeaderboardCallback(RakCreateLeaderboardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Response<LeaderboardResponse> response) {
        // Every reply first closes the progress dialog and clears isSubmitting, so the save button
        // works again on every path. A successful reply whose status is not true, or that has no
        // data, does nothing further.
        activity.showProgressDialog(null, false);
        activity.isSubmitting = false;
        LeaderboardResponse body = response.body();
        // Despite the method's name, successful replies arrive here too; this branch handles them.
        if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getStatus()) && body.getData() != null) {
            Leaderboard leaderboard = body.getData();
            // The event is attached before the insert, so the stored round already carries its
            // leaderboard.
            activity.golfRound.setLeaderboardInfo(leaderboard);
            RakDBRepository repository = activity.dbRepository;
            repository.createNewRound(activity.golfRound, new RakDBRepository.OnQueryListener<Long>() {
                @Override
                public void onStartQuery() {
                }

                @Override
                public void onFinishQuery(Long roundId) {
                    AppPreferences.getInstance(activity).setCurrentRoundId(roundId);
                    repository.setCurrentRoundIdOnDB(roundId);
                    // This has to come before the putLong below, which reads the id back from
                    // golfRound.
                    activity.golfRound.setRoundIdOnDB(roundId);
                    activity.getSharedPreferences("ProPrefs", Context.MODE_PRIVATE)
                            .edit()
                            .putLong("currentRoundIdOnDB", activity.golfRound.getRoundIdOnDB())
                            .apply();
                }
            });
            // The event detail screen opens with a slide from the right, and finish removes the
            // creation screen from the back stack.
            activity.startActivity(new Intent(activity, EventDetailActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            activity.finish();
        } else if (!response.isSuccessful()) {
            ApiErrorHandler errorHandler = new ApiErrorHandler(response.errorBody(), activity);
            // showMessage is set before handleResult so that the server's message is displayed.
            errorHandler.showMessage = true;
            errorHandler.handleResult();
        }
    }

    @Override
    public final void onFailure(Call<LeaderboardResponse> call, Throwable t) {
        // A failed call, with no reply at all, resets the dialog and the submitting flag just as a
        // reply does.
        activity.showProgressDialog(null, false);
        activity.isSubmitting = false;
        // The dialog is shown only when RakUtils.isActivityActive reports the activity still
        // active, so no dialog is opened on a screen that has gone.
        if (RakUtils.isActivityActive(activity)) {
            DialogUtils.createOkTitledDialog(activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
