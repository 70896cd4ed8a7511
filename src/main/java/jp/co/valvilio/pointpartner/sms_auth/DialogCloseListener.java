/*
 * Dialog button handler that finishes the activity through its success path, then dismisses the
 * dialog; every button index behaves the same.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
  private SmsAuthActivity activity;

  DialogCloseListener(SmsAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finishWithSuccess();
    dialog.dismiss();
  }
}
