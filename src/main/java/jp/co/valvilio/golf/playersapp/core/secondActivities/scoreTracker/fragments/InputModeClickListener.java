/*
 * Handles a tap on one control of the score-entry screen, choosing the behaviour from the fixed
 * action code given at construction. Code 0 flips the input mode held in a static field of
 * RakPrileNiaActivity, saves the new mode unless hole-by-hole editing is on, and redraws. Code 1
 * adds an O penalty, 2 removes a D penalty and 3 animates the joystick down. Codes 4, 5 and any
 * other value enter keypad digits 2, 5 and 8.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments;

import android.content.SharedPreferences;
import android.view.View;

import app.prilenia.callbacks.SwipeDirection;
import app.location.AppPreferences;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class InputModeClickListener implements View.OnClickListener {
    public final DynamicScoreFragment dynamicScoreFragment;
    /**
     * Any value other than 0 to 5 reaches the default branch and enters digit 8.
     */
    public final int action;

    public InputModeClickListener(DynamicScoreFragment f, int action) {
        this.action = action;
        this.dynamicScoreFragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (RakPrileNiaActivity.inputType == RakPrileNiaActivity.ScoreInputType.plusAndMinus) {
                    // The toggle has two outcomes: plusAndMinus becomes numeric, and every other
                    // mode becomes plusAndMinus.
                    RakPrileNiaActivity.inputType = RakPrileNiaActivity.ScoreInputType.numeric;
                } else {
                    RakPrileNiaActivity.inputType = RakPrileNiaActivity.ScoreInputType.plusAndMinus;
                }
                // The choice is stored as a boolean, true meaning numeric, and is not stored while
                // hole-by-hole editing is on.
                if (!RakPrileNiaActivity.isHoleByHoleEditMode()) {
                    AppPreferences preferences = AppPreferences.getInstance(dynamicScoreFragment.getContext());
                    boolean numericInput = RakPrileNiaActivity.inputType == RakPrileNiaActivity.ScoreInputType.numeric;
                    SharedPreferences.Editor editor = preferences.prefs.edit();
                    editor.putBoolean("CURRENT_ROUND_INPUT_TYPE_OF_SCORE", numericInput);
                    editor.apply();
                }
                // The adapter is refreshed after the mode change so that already-built hole views
                // redraw with the new input type; this cast requires the host to be a
                // RakPrileNiaActivity.
                dynamicScoreFragment.updateInputMode();
                ((RakPrileNiaActivity) dynamicScoreFragment.hostContext).holeAdapter.notifyDataSetChanged();
                break;
            case 1:
                // The penalty string is loaded from the player only when it is empty, so a string
                // already being edited is not replaced.
                if (dynamicScoreFragment.penalties.isEmpty()) {
                    dynamicScoreFragment.loadPenaltiesForPlayer();
                }
                // The limit of ten is read from the fragment's counter, not from the string.
                if (dynamicScoreFragment.oPenaltyCount < 10) {
                    dynamicScoreFragment.penalties += "O";
                    dynamicScoreFragment.refreshHole(false);
                }
                break;
            case 2:
                if (dynamicScoreFragment.penalties.isEmpty()) {
                    dynamicScoreFragment.loadPenaltiesForPlayer();
                }
                if (dynamicScoreFragment.dPenaltyCount > 0) {
                    // replaceFirst drops only the earliest D, so "ODD" becomes "OD".
                    dynamicScoreFragment.penalties = dynamicScoreFragment.penalties.replaceFirst("D", "");
                    dynamicScoreFragment.refreshHole(false);
                }
                break;
            case 3:
                dynamicScoreFragment.animateJoystickDirection(SwipeDirection.down);
                break;
            case 4:
                dynamicScoreFragment.onKeypadInput(2);
                break;
            case 5:
                dynamicScoreFragment.onKeypadInput(5);
                break;
            default:
                dynamicScoreFragment.onKeypadInput(8);
                break;
        }
    }
}
