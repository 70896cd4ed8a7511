/*
 * Refills a member name field from the round's stored player when a dialog button is pressed, with
 * the pressed button ignored. Kind 0 restores the second field from the player at index 1. Any
 * other kind restores the fourth field from the player at index 3.
 */
package zenravia.ui;

import android.content.DialogInterface;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;

public final class MemberPickDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MemberSettingActivity activity;

    public MemberPickDialogListener(final MemberSettingActivity memberSettingActivity, final int kind) {
        this.kind = kind;
        this.activity = memberSettingActivity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            case 0: {
                final int noResultCode2 = MemberSettingActivity.NO_RESULT_CODE;
                // Requires at least two players in the round; the typed text is overwritten with
                // the stored full name.
                this.activity.player2EditText.setText(this.activity.getPlayerFullName(this.activity.golfRound.getPlayers().get(1)));
                return;
            }
            default: {
                final int noResultCode = MemberSettingActivity.NO_RESULT_CODE;
                // Requires four players, because index 3 is the fourth.
                this.activity.player4EditText.setText(this.activity.getPlayerFullName(this.activity.golfRound.getPlayers().get(3)));
                return;
            }
        }
    }
}
