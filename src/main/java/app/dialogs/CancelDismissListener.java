/*
 * Turns off the stored flag for showing the rate dialog when a dialog is cancelled, using the app
 * preferences for the given activity.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.location.AppPreferences;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public CancelDismissListener(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AppPreferences.getInstance(this.context).setShowRateDialog(false);
    }
}
