/*
 * Dialog button handler for ScoreManagementFragment; the mode passed in picks its action.
 */
package app.golf.screens;

import android.content.DialogInterface;
import android.content.Intent;

import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class ScoreDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ScoreManagementFragment owner;

    public ScoreDialogListener(ScoreManagementFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 resumes the unfinished round in RakPrileNiaActivity, flagged as an incomplete
        // round and not in guest mode. Other modes open a fixed web page in BrowserActivity.
        switch (this.mode) {
            case 0:
                // UnfinishedRoundListener uses mode 0 for its back-to-round button, after
                // GolfRound.setInstance has already loaded the round to resume.
                Intent resumeIntent = new Intent(owner.context, RakPrileNiaActivity.class);
                resumeIntent.putExtra("isAnIncompleteRound", true);
                resumeIntent.putExtra("guestMode", false);
                owner.context.startActivity(resumeIntent);
                return;
            default:
                owner.startActivity(BrowserActivity.createIntent(owner.context, "https://club.example/doc/jgaclub/"));
                return;
        }
    }
}
