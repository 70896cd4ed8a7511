/*
 * Click listener for hole navigation. Mode 0 moves to the next hole, but on the last hole of the
 * round's playing order it runs the missing-scores check instead. Mode 1 and every other mode
 * toggle the go-to-hole panel the same way.
 */
package app.prilenia.callbacks;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;

public final class PrileNiaHoleNavListener implements View.OnClickListener {
    public final RakPrileNiaActivity activity;
    public final int mode;

    public PrileNiaHoleNavListener(RakPrileNiaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            int currHole = RakPrileNiaActivity.currentHole + 1;
            // The last hole is the one before the starting hole. When the start is index 0 it
            // wraps to 17 if the round type equals _18HOLES, and to 8 otherwise. Example: with
            // starting index 10 in an 18-hole round, the last index is 9, so a click on index 9
            // (currHole 10) runs the check.
            int numHole = activity.getStartingHoleIndex() - 1;
            boolean isFront9 = androidx.activity.result.c_2.e(activity.golfRound) == Constants.RoundType._18HOLES;
            if (isFront9) {
                if (numHole < 0) {
                    numHole = 17;
                }
            } else if (numHole < 0) {
                numHole = 8;
            }
            if (currHole == numHole + 1) {
                activity.checkMissingScores();
            } else {
                int current = RakPrileNiaActivity.currentHole;
                // Without an adapter the index stays the same. Otherwise it wraps modulo
                // holeCount, for example from 17 to 0 when holeCount is 18.
                int next = activity.holeAdapter == null ? current : (current + 1) % activity.holeAdapter.holeCount;
                activity.goToHole(next, true);
            }
        } else {
            boolean mode_1 = mode == 1;
            if (mode_1) {
                activity.setGoToHolePanelVisible(!activity.goToHolePanelShown);
            } else {
                activity.setGoToHolePanelVisible(!activity.goToHolePanelShown);
            }
        }
    }
}
