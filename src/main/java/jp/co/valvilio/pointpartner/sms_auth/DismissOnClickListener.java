/*
 * Click listener that closes whichever dialog reports the click, whatever the button.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
