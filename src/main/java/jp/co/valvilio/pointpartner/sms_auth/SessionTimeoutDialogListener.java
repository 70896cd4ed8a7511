/*
 * Dialog button handler that sends the activity back to the phone entry page, then dismisses the
 * dialog; SmsAuthFlow attaches it to the session-timeout dialog.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.DialogInterface;

class SessionTimeoutDialogListener implements DialogInterface.OnClickListener {
  private SmsAuthActivity activity;

  SessionTimeoutDialogListener(SmsAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.showPhoneInputPage();
    dialog.dismiss();
  }
}
