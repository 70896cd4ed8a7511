/*
 * Responds to a button in a member dialog, with the action chosen by the kind given at creation
 * and the pressed button index ignored. Kind 0 removes the member at position 1. Kind 1 refills
 * the third name field from the round's third player. Any other kind removes the member at
 * position 3.
 */
package zenravia.ui;

import android.content.DialogInterface;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;

public final class MemberNameDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MemberSettingActivity activity;

    public MemberNameDialogListener(final MemberSettingActivity memberSettingActivity, final int kind) {
        this.kind = kind;
        this.activity = memberSettingActivity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            case 0: {
                final int noResultCode2 = MemberSettingActivity.NO_RESULT_CODE;
                // Removal is delegated entirely to the activity's onRemoveClicked, using a fixed
                // position.
                this.activity.onRemoveClicked(1);
                return;
            }
            case 1: {
                final int noResultCode3 = MemberSettingActivity.NO_RESULT_CODE;
                // Index 2 is the third player, so the round must already hold at least three
                // players or get throws.
                this.activity.player3EditText.setText(this.activity.getPlayerFullName(this.activity.golfRound.getPlayers().get(2)));
                return;
            }
            default: {
                final int noResultCode = MemberSettingActivity.NO_RESULT_CODE;
                this.activity.onRemoveClicked(3);
                return;
            }
        }
    }
}
