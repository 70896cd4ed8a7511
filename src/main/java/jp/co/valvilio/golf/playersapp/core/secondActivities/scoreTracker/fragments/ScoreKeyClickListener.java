/*
 * Handles a tap on one keypad control of the score-entry fragment, chosen by the action code. Code
 * 0 appends an S penalty, 1 removes the first O penalty and 2 animates the joystick up. Codes 3,
 * 4, 5 and any other value enter digits 1, 3, 6 and 9. Penalty edits first load the player's
 * penalties when the string is empty, then redraw the hole with refreshHole(false).
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments;

import android.view.View;

import app.prilenia.callbacks.SwipeDirection;

public final class ScoreKeyClickListener implements View.OnClickListener {
    public final DynamicScoreFragment dynamicScoreFragment;
    public final int action;

    public ScoreKeyClickListener(DynamicScoreFragment f, int action) {
        this.action = action;
        this.dynamicScoreFragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (dynamicScoreFragment.penalties.isEmpty()) {
                    dynamicScoreFragment.loadPenaltiesForPlayer();
                }
                // Taps stop adding S once the fragment's S counter reaches ten.
                if (dynamicScoreFragment.sPenaltyCount < 10) {
                    dynamicScoreFragment.penalties += "S";
                    dynamicScoreFragment.refreshHole(false);
                }
                break;
            case 1:
                if (dynamicScoreFragment.penalties.isEmpty()) {
                    dynamicScoreFragment.loadPenaltiesForPlayer();
                }
                if (dynamicScoreFragment.oPenaltyCount > 0) {
                    // Only the first O is removed, so "OSO" becomes "SO".
                    dynamicScoreFragment.penalties = dynamicScoreFragment.penalties.replaceFirst("O", "");
                    dynamicScoreFragment.refreshHole(false);
                }
                break;
            case 2:
                dynamicScoreFragment.animateJoystickDirection(SwipeDirection.up);
                break;
            case 3:
                dynamicScoreFragment.onKeypadInput(1);
                break;
            case 4:
                dynamicScoreFragment.onKeypadInput(3);
                break;
            case 5:
                dynamicScoreFragment.onKeypadInput(6);
                break;
            default:
                dynamicScoreFragment.onKeypadInput(9);
                break;
        }
    }
}
