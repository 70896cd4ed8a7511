/*
 * Runnable for deferred work on RakPrileNiaActivity. Mode 0 slides the honor button view into
 * place. Any other mode sets finishRoundPending and runs the missing-scores check;
 * PrileNiaDialogClickListener posts that mode 500 ms after the end-round dialog is dismissed.
 */
package app.prilenia.callbacks;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.PrileNiaAnimationEndListener;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class PrileNiaDeferredAction implements Runnable {
    public final RakPrileNiaActivity activity;
    public final int mode;

    public PrileNiaDeferredAction(RakPrileNiaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // Slides the panel up from below its own height
            View panel = activity.setHonorButton;
            // The start offset is the measured height, which is 0 until the view has been
            // measured, so the slide only moves the view once layout has run.
            panel.setTranslationY(panel.getMeasuredHeight());
            // The animation end listener receives the activity itself.
            activity.setHonorButton.animate().translationY(0.0F).setDuration(300L)
                    .setListener(new PrileNiaAnimationEndListener(activity));
        } else {
            activity.finishRoundPending = true;
            activity.checkMissingScores();
        }
    }
}
