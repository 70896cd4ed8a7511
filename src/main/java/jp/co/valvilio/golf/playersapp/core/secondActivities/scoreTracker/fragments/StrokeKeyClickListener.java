/*
 * Handles a tap on one keypad control of the score-entry fragment by action code. Code 0 enters
 * digit 0, 1 removes the first S penalty and 2 appends a D penalty. Codes 3 and 4 animate the
 * joystick right and left, and 5 and any other value enter digits 4 and 7. Penalty edits first
 * load the player's penalties when the string is empty, then redraw with refreshHole(false).
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments;

import android.view.View;

import app.prilenia.callbacks.SwipeDirection;

public final class StrokeKeyClickListener implements View.OnClickListener {
    public final DynamicScoreFragment dynamicScoreFragment;
    public final int action;

    public StrokeKeyClickListener(DynamicScoreFragment f, int action) {
        this.action = action;
        this.dynamicScoreFragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dynamicScoreFragment.onKeypadInput(0);
                break;
            case 1:
                if (dynamicScoreFragment.penalties.isEmpty()) {
                    dynamicScoreFragment.loadPenaltiesForPlayer();
                }
                // Removal happens only while the S counter is above zero, and replaceFirst drops
                // just the earliest S.
                if (dynamicScoreFragment.sPenaltyCount > 0) {
                    dynamicScoreFragment.penalties = dynamicScoreFragment.penalties.replaceFirst("S", "");
                    dynamicScoreFragment.refreshHole(false);
                }
                break;
            case 2:
                if (dynamicScoreFragment.penalties.isEmpty()) {
                    dynamicScoreFragment.loadPenaltiesForPlayer();
                }
                // D penalties stop growing at ten, judged by the fragment's counter.
                if (dynamicScoreFragment.dPenaltyCount < 10) {
                    dynamicScoreFragment.penalties += "D";
                    dynamicScoreFragment.refreshHole(false);
                }
                break;
            case 3:
                dynamicScoreFragment.animateJoystickDirection(SwipeDirection.right);
                break;
            case 4:
                dynamicScoreFragment.animateJoystickDirection(SwipeDirection.left);
                break;
            case 5:
                dynamicScoreFragment.onKeypadInput(4);
                break;
            default:
                dynamicScoreFragment.onKeypadInput(7);
                break;
        }
    }
}
