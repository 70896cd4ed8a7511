/*
 * Dialog button listener. Mode 0 cancels the dialog and clears missingScoresShown. Any other mode
 * dismisses the dialog and, 500 ms later on the activity handler, runs PrileNiaDeferredAction in
 * mode 1, which marks the finish as pending and runs the missing-scores check again.
 */
package app.prilenia.callbacks;

import android.content.DialogInterface;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class PrileNiaDialogClickListener implements DialogInterface.OnClickListener {
    public final RakPrileNiaActivity activity;
    public final int mode;

    public PrileNiaDialogClickListener(RakPrileNiaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        if (mode == 0) {
            dialog.cancel();
            activity.missingScoresShown = false;
        } else {
            dialog.dismiss();
            activity.handler.postDelayed(new PrileNiaDeferredAction(activity, 1), 500L);
        }
    }
}
