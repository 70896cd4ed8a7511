/*
 * Dialog button handler that moves the activity to the PIN entry page and then closes the dialog
 * it was clicked in.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
  private SmsAuthActivity activity;

  ConfirmDialogListener(SmsAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.showPinInputPage();
    dialog.dismiss();
  }
}
