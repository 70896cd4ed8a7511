/*
 * Closes confirmation dialogs by action code: codes 0, 4, 5, 6 and 8 cancel, firing any cancel
 * listener, while 1, 2, 3, 7 and every code not listed dismiss without it. Code 9 does nothing, so
 * this listener leaves that dialog as it is.
 */
package ui.dialog.callbacks;

import android.content.DialogInterface;

import app.golf.screens.ScoreManagementFragment;

import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener
{
    public final int action;

    public ConfirmDialogClickListener(int action)
    {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (action)
        {
            case 0:
                int loginValue = RakMainLoginActivity.DEFAULT_VALUE;
                dialog.cancel();
                break;
            case 1:
                int fragmentCode = ScoreManagementFragment.defaultCode;
                dialog.dismiss();
                break;
            case 2:
                fragmentCode = ScoreManagementFragment.defaultCode;
                dialog.dismiss();
                break;
            case 3:
                fragmentCode = ScoreManagementFragment.defaultCode;
                dialog.dismiss();
                break;
            case 4:
                dialog.cancel();
                break;
            case 5:
                dialog.cancel();
                break;
            case 6:
                int historyValue = WeldaNorDetailActivity.INITIAL_STATE;
                dialog.cancel();
                break;
            case 7:
                int resultCode = MemberSettingActivity.NO_RESULT_CODE;
                dialog.dismiss();
                break;
            case 8:
                loginValue = RakZenraViaActivity.NO_REQUEST;
                dialog.cancel();
                break;
            // Only reads a static value; the dialog is neither cancelled nor dismissed here.
            case 9:
                Double approx = RakUtils.PI_APPROX;
                break;
            // Negative codes and codes above 9 land here.
            default:
                dialog.dismiss();
                break;
        }
    }
}
