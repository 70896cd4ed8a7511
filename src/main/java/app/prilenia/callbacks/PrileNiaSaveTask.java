/*
 * Runnable with two jobs on RakPrileNiaActivity. Mode 0 logs a background-thread score update,
 * uploads the scores not yet uploaded, and then saves scores to the database. Any other mode hides
 * the go-to-hole flange button.
 */
package app.prilenia.callbacks;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class PrileNiaSaveTask implements Runnable {
    public final RakPrileNiaActivity activity;
    public final int mode;

    public PrileNiaSaveTask(RakPrileNiaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            timber.log.Timber.tag("[e]").i("PrileNia updateScore to server/db in bg thread isGuest:%b", activity.guestMode2);
            activity.golfRound.uploadScoresThatHaveNOTBeenUploadedYet(activity);
            activity.saveScoresToDatabase();
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            activity.goToHoleFlangeButton.setVisibility(View.INVISIBLE);
        }
    }
}
