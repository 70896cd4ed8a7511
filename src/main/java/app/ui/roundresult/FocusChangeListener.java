/*
 * Reacts to focus changes on input fields and acts only when a field loses focus. Mode 0 expects
 * the activity to be a RakRoundResult and checks the back putts against the back score. Any other
 * mode expects a MemberSettingActivity and either asks to remove the fourth player or stores the
 * typed name. A wrong activity type for the mode fails with a ClassCastException.
 */
package app.ui.roundresult;

import android.view.View;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;

import app.dialogs.DialogUtils;

import zenravia.ui.MemberNameDialogListener;
import zenravia.ui.MemberPickDialogListener;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final BaseGolfRoundUserInfoActivity activity;

    public FocusChangeListener(final BaseGolfRoundUserInfoActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(final View view, final boolean b) {
        int mode = this.mode;
        BaseGolfRoundUserInfoActivity activity = this.activity;
        switch (mode) {
            case 0: {
                RakRoundResult roundResultActivity = (RakRoundResult)activity;
                if (!b) {
                    roundResultActivity.validatePuttsAgainstScore(roundResultActivity.backScoreInput, roundResultActivity.backPuttsInput);
                } else {
                    mode = RakRoundResult.ZERO;
                    roundResultActivity.getClass();
                }
                break;
            }
            default: {
                final MemberSettingActivity memberSettingActivity = (MemberSettingActivity)activity;
                if (!b) {
                    // When the check on the fourth name field passes and more than three players
                    // exist, a confirmation dialog is shown. Its delete and cancel buttons use
                    // MemberNameDialogListener mode 2 and MemberPickDialogListener mode 1.
                    if (androidx.datastore.preferences.protobuf.i_2.g(memberSettingActivity.player4EditText) && memberSettingActivity.golfRound.getPlayers().size() > 3) {
                        DialogUtils.createOptionalTitleDialog(memberSettingActivity, memberSettingActivity.getString(R.string.remove_player), memberSettingActivity.getString(R.string.remove_player_confirm), memberSettingActivity.getString(R.string.delete), memberSettingActivity.getString(R.string.cancel), new MemberNameDialogListener(memberSettingActivity, 2), new MemberPickDialogListener(memberSettingActivity, 1)).show();
                    }
                    else if (!androidx.datastore.preferences.protobuf.i_2.g(memberSettingActivity.player4EditText)) {
                        // When the check fails, the typed text is saved for position 3 with false
                        // as the last argument. When the check passes but there are three or fewer
                        // players, nothing happens.
                        memberSettingActivity.addOrUpdatePlayer(memberSettingActivity.player4EditText.getText().toString(), 3, false);
                    }
                } else {
                    mode = MemberSettingActivity.NO_RESULT_CODE;
                    memberSettingActivity.getClass();
                }
            }
        }
    }
}
