/*
 * Reacts to clicks on the round result screen. Mode 0 moves focus to the back score field. Any
 * other mode hides the keyboard, checks putts against scores for both nines and then picks one
 * submit path from the screen's flags, tested in this order: hole-by-hole edit, total score mode,
 * memo enabled, isWeldaNorMode, non-guest and finally guest. Every path except the isWeldaNorMode
 * switch and the guest submit sends a request whose callback handles the reply.
 */
package app.ui.roundresult;

import android.view.View;
import android.widget.EditText;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.dialogs.DialogUtils;

public final class SubmitClickListener implements View.OnClickListener {
    public final int mode;
    public final RakRoundResult activity;

    public SubmitClickListener(final RakRoundResult activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int mode = this.mode;
        final RakRoundResult activity = this.activity;
        switch (mode) {
            case 0:
                activity.backScoreInput.requestFocus();
                RakUtils.toggleKeyboard(activity);
                break;
            default:
                RakUtils.hideSoftInputRecursively(activity, activity.roundResultContainer);
                // Front is checked before back, and the back check runs only if the front passes;
                // a failure on either stops the submit.
                if (activity.validatePuttsAgainstScore(activity.frontScoreInput, activity.frontPuttsInput)) {
                    if (activity.validatePuttsAgainstScore(activity.backScoreInput, activity.backPuttsInput)) {
                        // The trimmed memo is copied into the round before any request is built.
                        // The copy is skipped when isWeldaNorMode is set or when the memo field or
                        // round is missing.
                        if (!activity.isWeldaNorMode) {
                            final EditText roundMemoInput = activity.roundMemoInput;
                            if (roundMemoInput != null) {
                                final String memo = roundMemoInput.getText().toString().trim();
                                final GolfRound golfRound = activity.golfRound;
                                if (golfRound != null && golfRound.getRound() != null) {
                                    golfRound.getRound().setRoundMemo(memo);
                                }
                            }
                        }
                        // Hole-by-hole edits send the full scores payload to the edit endpoint,
                        // under the scoreId passed in the launching intent.
                        if (activity.isHoleByHoleEditMode) {
                            activity.setProgressBarVisible(true);

                            String string2 = activity.getIntent().getStringExtra("scoreId");
                            String scoresPayload = activity.golfRound.getScoresPayload(false, false, false, false);
                            EditRoundFallbackCallback callback = new EditRoundFallbackCallback(activity, activity);
                            activity.restApi.editScores(string2, scoresPayload).enqueue(callback);
                        } else if (activity.isTotalScoreMode) {
                            // The save request goes out only when validateScores returns false;
                            // when it returns true, nothing is shown or sent here.
                            if (!activity.validateScores()) {
                                activity.setProgressBarVisible(true);
                                final String json = activity.getScoreRequestJson();
                                SaveScoresCallback2 callback = new SaveScoresCallback2(activity, activity);
                                activity.restApi.saveScores(json).enqueue(callback);
                            }
                        } else {
                            if (activity.isMemoEnabled) {
                                // The progress bar is shown before validation and hidden again if
                                // validateScores returns true, so only a false result sends the
                                // edit request.
                                activity.setProgressBarVisible(true);
                                if (activity.validateScores()) {
                                    activity.setProgressBarVisible(false);
                                } else {
                                    String string = activity.getIntent().getStringExtra("scoreId");
                                    String json = activity.getScoreRequestJson();
                                    EditRoundCallback callback = new EditRoundCallback(activity, activity);
                                    activity.restApi.editScores(string, json).enqueue(callback);
                                }
                            } else if (activity.isWeldaNorMode) {

                                //Is Round History Mode
                                activity.isWeldaNorMode = false;
                                // This branch sends nothing. It turns the screen into score
                                // editing by clearing the mode flag, enabling the memo path,
                                // showing the save button and relabelling the finish button, so
                                // the next click takes the memo-enabled path.
                                activity.isMemoEnabled = true;
                                activity.saveRoundButton.setVisibility(View.VISIBLE);
                                activity.finishButton.setText(activity.getString(R.string.btn_end_round));
                                java.util.HashMap params = com.google.android.gms.internal.measurement.v_2.c(activity.analyticsTracker8);
                                // The analytics parameters record the edit-score page name under
                                // the pgn key.
                                params.put("pgn", app.analytics.AnalyticsTracker.PageName.EditScore.name());
                                androidx.activity.e.g(app.analytics.AnalyticsTracker.SourceScreen.ScoreManage, params, "ssc", params);
                                activity.setupScoreInputs();
                            } else if (!activity.isGuestMode) {
                                // No upload starts once the screen is finishing or destroyed.
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    activity.showProgressDialog(activity.getString(R.string.uploading), true);
                                    // Scores not yet uploaded are pushed first when live
                                    // broadcasting is not NOBODY, a live score ID is present, or
                                    // the round is a leaderboard round.
                                    if (activity.golfRound.getRound().getZenraVia().getLiveScoreBroadcastingStage() != Constants.LiveScoreBroadcastingStage.NOBODY || !activity.golfRound.getRound().getLiveScoreInfo().getLiveScoreID().isEmpty() || activity.golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                                        activity.golfRound.uploadScoresThatHaveNOTBeenUploadedYet(activity);
                                    }
                                    // The save request needs a first player; when the first entry
                                    // is null, a connection problem dialog appears instead.
                                    if (activity.golfRound.getPlayers().get(0) != null) {
                                        final String scoresPayload = activity.golfRound.getScoresPayload(false, false, false, false);
                                        SaveScoresCallback callback = new SaveScoresCallback(activity, activity);
                                        activity.restApi.saveScores(scoresPayload).enqueue(callback);
                                    }
                                    else if (RakUtils.isActivityActive(activity)) {
                                        DialogUtils.createOkTitledDialog(activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
                                    }
                                }
                            }
                            else {
                                // Guest rounds skip the save request and go straight to
                                // submitRound.
                                activity.submitRound();
                            }
                        }
                    }
                }
        }
    }
}
