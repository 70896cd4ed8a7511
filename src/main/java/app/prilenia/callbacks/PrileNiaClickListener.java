/*
 * Click listener whose mode picks an action on RakPrileNiaActivity. Mode 0 steps back one hole, 1
 * toggles the go-to-hole panel, 2 runs the missing-scores check, and any other value behaves like
 * the back button.
 */
package app.prilenia.callbacks;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class PrileNiaClickListener implements View.OnClickListener {
    public final RakPrileNiaActivity activity;
    public final int mode;

    public PrileNiaClickListener(RakPrileNiaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            // currentHole is a static on the activity. At index 0 the click does nothing, so
            // stepping back never wraps to the last hole.
            if (RakPrileNiaActivity.currentHole > 0) {
                activity.goToHole(RakPrileNiaActivity.currentHole - 1, true);
            }
        } else if (mode == 1) {
            activity.setGoToHolePanelVisible(!activity.goToHolePanelShown);
        } else if (mode == 2) {
            activity.checkMissingScores();
        } else {
            activity.onBackPressed();
        }
    }
}
