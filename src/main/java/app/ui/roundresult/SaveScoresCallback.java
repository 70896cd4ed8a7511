/*
 * Handles the server reply to saving a round's scores. A confirmed save records the returned
 * scores, marks the round uploaded and submitted, updates the local database, may flag a sync and
 * then submits the round. A future-date rejection shows a notice dialog. Any other error, or a
 * failed call, calls retryLoad. The progress dialog call with false runs first on every path.
 */
package app.ui.roundresult;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.ScorePlayerSummary;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.SaveScoresResponse;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import app.api.RetryingCallback;

import app.common.ApiErrorHandler;

import app.dialogs.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

import listeners.DialogCancelListener;

public final class SaveScoresCallback extends RetryingCallback<SaveScoresResponse> {


    public final RakRoundResult activity;

    public SaveScoresCallback(final RakRoundResult activity, final RakRoundResult rakRoundResult) {
        super(rakRoundResult);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final Response<SaveScoresResponse> response) {
        RakRoundResult activity = this.activity;

        activity.showProgressDialog("", false);
        if (response.isSuccessful()) {
            SaveScoresResponse responseBody = response.body();
            // A successful reply with a null body, a false status or an empty data list stops
            // after the progress dialog call.
            if (responseBody != null && responseBody.isStatus()) {
                activity.getHoleCount();
                if (responseBody.getData() != null && !responseBody.getData().isEmpty()) {
                    // The first summary's score ID becomes the screen's score ID, so the order of
                    // the list decides which ID is kept.
                    activity.scoreId = ((ScorePlayerSummary)responseBody.getData().get(0)).getScoreId();
                    activity.golfRound.saveScoresAndStats(responseBody.getData());
                    activity.golfRound.setRoundUploaded(true);
                    // The pending round and current round ID are cleared unless this is a
                    // past-score round whose leaderboard is still unfinished for the current user.
                    if (activity.golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE || !activity.roundSyncer.isLeaderboardUnfinished(activity.rakUserInfo.getUserInfo().getUserId(), activity.golfRound.getRound())) {
                        activity.roundSyncer.setPendingRound(null, false);
                        activity.roundSyncer.clearCurrentRoundId();
                    }
                    activity.golfRound.setSubmitted(true);
                    // A sync starts here only for rounds that are not past scores and are not
                    // being edited.
                    if (activity.golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE) {
                        if (!activity.isEditing()) {
                            activity.attemptSyncRound();
                        }
                    }
                    // The listener reads the round mode and sync state when the update reports
                    // completion, not at the time of this call.
                    activity.database.updateBasicRoundInfo(activity.golfRound, new RakDBRepository.OnQueryListener<Long>() {
                        @Override
                        public void onStartQuery() {
                        }

                        @Override
                        public void onFinishQuery(final Long aLong) {
                            if (activity.golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE) {
                                final int syncStates = activity.roundSyncer.getSyncState(activity.rakUserInfo.getUserInfo().getUserId());
                                // Sync states 2, 4 and 6 flag a pending sync; any other state is
                                // left alone.
                                if (syncStates == 2 || syncStates == 4 || syncStates == 6) {
                                    activity.roundSyncer.setSyncPending(true);
                                }
                            }
                        }
                    });
                    activity.submitRound();
                    activity.analyticsTracker8.trackRoundResult();
                }
            }
        } else if (ApiErrorHandler.isFutureDateError(response.errorBody())) {
            // Leaderboard rounds get a notice closed by DialogCancelListener mode 4. Other rounds
            // get DialogClickListener mode 1, whose press opens the round setup screen in edit
            // mode.
            if (activity.golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                DialogUtils.createListenerDialog(activity, null, activity.getString(R.string.leaderboard_change_date), activity.getString(R.string.got_it), null, null, new DialogCancelListener(4), null, null).show();
            } else {
                DialogUtils.createListenerDialog(activity, null, activity.getString(R.string.normal_round_change_date), activity.getString(R.string.got_it), null, null, new DialogClickListener(activity, 1), null, null).show();
            }
        } else {
            // Any other error response is handled the same way as a failed call below.
            activity.retryLoad();
        }
    }

    @Override
    public final void onFailure(final Call<SaveScoresResponse> call, final Throwable t) {
        RakRoundResult activity = this.activity;

        activity.showProgressDialog("", false);
        activity.retryLoad();
    }
}
