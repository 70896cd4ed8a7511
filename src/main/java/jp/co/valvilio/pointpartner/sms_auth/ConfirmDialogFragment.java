/*
 * Shows a one-button alert dialog whose title, message and button label come from the fragment's
 * arguments, read in onCreate before onCreateDialog builds the dialog.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import jp.co.valvilio.golf.playersapp.R;

public class ConfirmDialogFragment extends DialogFragment {

  public String title;
  public String message;
  public String action;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // Without arguments, all three fields stay null and are passed to the builder as null.
    if (args != null) {
      title = args.getString("title");
      message = args.getString("message");
      action = args.getString("action");
    }
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(getContext(), R.style.SMSAuthTheme_Dialog_Alert);
    return builder.setTitle(title)
        .setMessage(message)
        .setPositiveButton(action, null)
        .create();
  }

}
