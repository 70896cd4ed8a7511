/*
 * Removes the member at a given position when a dialog button is pressed.
 */
package zenravia.ui;

import android.content.DialogInterface;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;

public final class PositionDialogListener implements DialogInterface.OnClickListener {
    public final MemberSettingActivity activity;
    public final int position;

    public PositionDialogListener(final MemberSettingActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final int noResultCode = MemberSettingActivity.NO_RESULT_CODE;
        // The position is fixed when the listener is created, and the pressed button index n is
        // not used.
        this.activity.onRemoveClicked(this.position);
    }
}
