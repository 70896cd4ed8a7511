/*
 * Reacts to clicks on the round result screen, with the mode fixed at construction choosing the
 * action. Mode 0 moves focus to the front putts field and toggles the keyboard. Any other mode
 * opens a delete confirmation dialog whose confirm button is a DialogClickListener in mode 0,
 * which sends the delete request.
 */
package app.ui.roundresult;

import android.view.View;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.dialogs.DialogUtils;

import ui.dialog.callbacks.ActivityDialogClickListener;

public final class DeleteScoreClickListener implements View.OnClickListener {
    public final int mode;
    public final RakRoundResult activity;

    public DeleteScoreClickListener(final RakRoundResult activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int mode = this.mode;
        final RakRoundResult roundResultActivity = this.activity;
        int zero;
        switch (mode) {
            case 0:
                roundResultActivity.frontPuttsInput.requestFocus();
                RakUtils.toggleKeyboard(roundResultActivity);
                break;
            default:
                zero = RakRoundResult.ZERO;
                final String string = roundResultActivity.getString(R.string.delete_score_title);
                String message;
                // Outside leaderboard mode the dialog shows only its title and buttons, because
                // the message is an empty string.
                if (GolfRound.isLeaderboardMode()) {
                    message = roundResultActivity.getString(R.string.delete_score_content);
                } else {
                    message = "";
                }
                final String string2 = roundResultActivity.getString(R.string.delete_score_confirm);
                final String string3 = roundResultActivity.getString(R.string.delete_score_cancel);
                // Mode 0 makes the confirm listener build the score type payload and enqueue the
                // delete call, so no request is sent until the user confirms.
                final DialogClickListener deleteClickListener = new DialogClickListener(roundResultActivity, 0);
                final ActivityDialogClickListener cancelClickListener = new ActivityDialogClickListener(6);
                DialogUtils.createListenerDialog(roundResultActivity, string, message, string2, string3, null, deleteClickListener, cancelClickListener, null).show();
        }
    }
}
