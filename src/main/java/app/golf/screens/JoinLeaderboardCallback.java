/*
 * Handles the response to a request, made from NewRoundFragment, to join a leaderboard by event
 * ID. Both handlers first hide the fragment's progress bar. A successful response whose body
 * reports a true status resets the shared GolfRound into leaderboard mode and saves it as a new
 * database round. It then stores the resulting round ID and moves to JoinedToLeaderboardActivity.
 * A failed HTTP response or a network failure shows an error dialog, but only while the activity
 * is still active.
 */
package app.golf.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import listeners.DialogCancelListener;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.JoinedToLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardResponse;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Response handler for joining a leaderboard from an event ID.
 */
public final class JoinLeaderboardCallback extends RetryingCallback<LeaderboardResponse> {

    /**
     * The fragment whose progress bar, context, round and guest flag this callback reads and
     * writes.
     */
    public final NewRoundFragment owner;

    public JoinLeaderboardCallback(NewRoundFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call<LeaderboardResponse> call, Throwable t) {
        NewRoundFragment fragment = owner;
        fragment.progressBar.setVisibility(View.GONE);
        // Dialogs are created only while RakUtils.isActivityActive reports the activity as active.
        if (RakUtils.isActivityActive(fragment.context)) {
            DialogUtils.createTwoButtonDialog(
                    fragment.context, R.string.connection_problem_title, R.string.connection_problem_msg,
                    R.string.got_it, new DialogCancelListener(1)).show();
        }
    }

    @Override
    public final void onErrorResponse(Response<LeaderboardResponse> response) {
        NewRoundFragment fragment = owner;
        fragment.progressBar.setVisibility(View.GONE);
        // A successful HTTP response with a null body or a false status ends here with only the
        // progress bar hidden.
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().getStatus()) {
                Leaderboard leaderboard = response.body().getData();
                // The shared round is cleared and fetched again through sharedInstance. Its info
                // is reset before the leaderboard mode and data are set on it.
                GolfRound.setInstance(null);
                fragment.golfRound = GolfRound.sharedInstance();
                fragment.golfRound.resetInfo();
                fragment.golfRound.setGolfRoundMode(Constants.GolfRoundMode.LEADERBOARD);
                fragment.golfRound.setLeaderboardInfo(leaderboard);
                // The round takes its date from the leaderboard.
                fragment.golfRound.getRound().getZenraVia().setRoundDate(leaderboard.getLeaderboardDate());
                RakDBRepository repository = RakDBRepository.getInstance(fragment.getActivity());
                repository.createNewRound(fragment.golfRound, new RakDBRepository.OnQueryListener() {
                    @Override
                    public final void onStartQuery() {
                    }

                    @Override
                    public final void onFinishQuery(Object result) {
                        // The query result is the new round's database ID, cast to Long. It is
                        // then written to AppPreferences, to the repository and to the round.
                        Long roundId = (Long) result;
                        AppPreferences.getInstance(fragment.getActivity()).setCurrentRoundId(roundId);
                        repository.setCurrentRoundIdOnDB(roundId);
                        // The ID must be set on the round before the ProPrefs write below, because
                        // that write reads it back through getRoundIdOnDB.
                        fragment.golfRound.setRoundIdOnDB(roundId);
                        // The ProPrefs copy is skipped if the fragment has no activity by the time
                        // the query finishes.
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().getSharedPreferences("ProPrefs", Context.MODE_PRIVATE)
                                    .edit()
                                    .putLong("currentRoundIdOnDB", fragment.golfRound.getRoundIdOnDB())
                                    .apply();
                        }
                    }
                });
                // Navigation sits outside onFinishQuery, so it is ordered only after
                // createNewRound returns. isAdded guards startActivity, which needs an attached
                // fragment.
                if (fragment.isAdded()) {
                    Intent navigate = new Intent(fragment.context, JoinedToLeaderboardActivity.class);
                    // Passes on to the next screen the guest flag that NewRoundFragment read in
                    // onStart or reload.
                    navigate.putExtra("guestMode", fragment.guestMode);
                    fragment.startActivity(navigate);
                    ((Activity) fragment.context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        } else if (RakUtils.isActivityActive(fragment.context)) {
            // A failed HTTP response shows the join error dialog, not the connection dialog used
            // for network failures.
            DialogUtils.createOkTitledDialog(fragment.context, R.string.join_leaderboard_error, R.string.join_leaderboard_error_text).show();
        }
    }
}
