/*
 * Dialog button handler for the score screen; the mode passed in picks its action.
 */
package app.golf.screens;

import android.content.DialogInterface;

import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;

public final class DeleteRoundDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ScoreManagementFragment owner;

    public DeleteRoundDialogListener(ScoreManagementFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 deletes the owner's current round, after which PastScoreQueryListener clears the
        // saved round state and opens the past-score screen. Every other mode opens a fixed web
        // page in BrowserActivity and dismisses the dialog.
        switch (this.mode) {
            case 0:
                owner.dbRepository.deleteRound(owner.golfRound, new PastScoreQueryListener(owner));
                return;
            default:
                owner.startActivity(BrowserActivity.createIntent(owner.context, "https://scores.example/golf/?menu=my_score_iphone&act=top"));
                dialogInterface.dismiss();
                return;
        }
    }
}
