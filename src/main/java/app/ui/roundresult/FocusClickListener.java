/*
 * Moves input focus on click and then toggles the soft keyboard. Mode 0 targets the front score
 * field and any other mode targets the back putts field.
 */
package app.ui.roundresult;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class FocusClickListener implements View.OnClickListener {
    public final int mode;
    public final RakRoundResult activity;

    public FocusClickListener(final RakRoundResult activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int mode = this.mode;
        final RakRoundResult roundResultActivity = this.activity;
        switch (mode) {
            case 0:
                roundResultActivity.frontScoreInput.requestFocus();
                RakUtils.toggleKeyboard(roundResultActivity);
                break;
            // Every mode other than 0 lands here, including negative values.
            default:
                roundResultActivity.backPuttsInput.requestFocus();
                RakUtils.toggleKeyboard(roundResultActivity);
        }
    }
}
