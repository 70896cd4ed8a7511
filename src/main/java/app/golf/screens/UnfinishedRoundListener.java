/*
 * Callback for the unfinished-round lookup made before adding a past score. If no round is found,
 * it opens the past-score screen; otherwise it makes that round current and either opens the
 * screen or asks the user what to do.
 */
package app.golf.screens;

import android.content.Intent;

import ui.dialog.callbacks.ConfirmDialogClickListener;
import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class UnfinishedRoundListener implements RakDBRepository.OnQueryListener {
        public final ScoreManagementFragment fragment;
        public final Intent intent;

    public UnfinishedRoundListener(ScoreManagementFragment fragment, Intent intent) {
            this.fragment = fragment;
            this.intent = intent;
        }

        public void onStartQuery() {
        }

        public void onFinishQuery(Object obj) {
            GolfRound round = (GolfRound) obj;
            // A null result means no stored round matches, so the user goes straight to past-score
            // entry.
            if (round == null) {
                fragment.context.startActivity(intent);
                return;
            }
            // The found round becomes the repository's current round, the shared GolfRound and the
            // fragment's round before the leaderboard check reads it.
            fragment.dbRepository.setCurrentRoundIdOnDB(round.getRoundIdOnDB());
            GolfRound.setInstance(round);
            fragment.golfRound = round;
            // If its leaderboard is marked unfinished, the screen opens directly. Otherwise a
            // dialog offers back to round (ScoreDialogListener mode 0), discard
            // (DeleteRoundDialogListener mode 0) or cancel.
            if (fragment.prefs.isLeaderboardUnfinished(fragment.userInfo.getUserId(), fragment.golfRound.getRound())) {
                fragment.context.startActivity(intent);
            } else {
                DialogUtils.createListenerDialog(fragment.context, null, fragment.getString(R.string.score_is_in_progress), fragment.getString(R.string.back_to_round), fragment.getString(R.string.discard_input_score), fragment.getString(R.string.cancel), new ScoreDialogListener(fragment, 0), new DeleteRoundDialogListener(fragment, 0), new ConfirmDialogClickListener(2)).show();
            }
        }
    }
