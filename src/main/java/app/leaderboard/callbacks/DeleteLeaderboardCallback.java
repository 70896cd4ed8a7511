/*
 * Finishes the event delete that EventActionClickListener starts after the user confirms. On a
 * true status the round is first removed from the local database. Only when that query reports
 * back are the current round id and the static leaderboard setup reset and the screen closed. A
 * refused answer goes to ApiErrorHandler, and a transport failure shows the connection dialog.
 */
package app.leaderboard.callbacks;

import app.api.RetryingCallback;
import app.common.ApiErrorHandler;
import app.dialogs.DialogUtils;
import app.location.AppPreferences;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Answer to deleting the event on the event detail screen. Once the server has deleted it, the
 * event's round on the phone is deleted too, the phone forgets it as the current round, and the
 * screen closes; an error shows the server's message.
 */
public final class DeleteLeaderboardCallback extends RetryingCallback<BasicResponse> {

    public final EventDetailActivity activity;

    public DeleteLeaderboardCallback(EventDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Response<BasicResponse> response) {
        // fetchPending is cleared on every answer, so the delete button works again after an
        // error.
        activity.fetchPending = false;
        activity.setLoading(false);
        // A 2xx answer whose status is not true matches neither branch: loading ends, but the
        // screen stays open and shows no message.
        if (response.isSuccessful() && response.body() != null && response.body().isStatus()) {
            RakDBRepository repository = RakDBRepository.getInstance(activity);
            repository.deleteRound(activity.golfRound, new RakDBRepository.OnQueryListener<Integer>() {
                @Override
                public void onStartQuery() {
                }

                @Override
                public void onFinishQuery(Integer result) {
                    // The screen closes only after the repository reports back; the Integer result
                    // is not read, so the closing happens whatever it holds.
                    AppPreferences.getInstance(activity).setCurrentRoundId(-1L);
                    GolfRound.resetLeaderboardSetup();
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });
        } else if (!response.isSuccessful()) {
            ApiErrorHandler errorHandler = new ApiErrorHandler(response.errorBody(), activity);
            errorHandler.showMessage = true;
            errorHandler.handleResult();
        }
    }

    @Override
    public final void onFailure(Call<BasicResponse> call, Throwable t) {
        activity.fetchPending = false;
        activity.setLoading(false);
        if (RakUtils.isActivityActive(activity)) {
            DialogUtils.createOkTitledDialog(activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
