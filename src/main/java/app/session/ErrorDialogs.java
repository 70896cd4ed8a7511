/*
 * Groups static helpers, and the class cannot be instantiated. displayer and defaultDisplayer
 * refer to the same MessageDisplayer instance, so either name gives the same result.
 */
package app.session;

import android.app.Activity;
import android.os.Build;
import android.view.autofill.AutofillManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the login screens' error messages, and tells whether a password manager can fill in the
 * login form.
 */
public final class ErrorDialogs {

    /**
     * Tells whether the device has a password manager (an autofill service) turned on.
     */
    public static class MessageDisplayer {

        public boolean shouldShow(Activity activity) {
            // Autofill came with API 26, so older devices always get false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return false;
            }
            AutofillManager autofillManager = activity.getSystemService(AutofillManager.class);
            // getSystemService may return null, in which case the answer is false.
            return autofillManager != null && autofillManager.isEnabled();
        }
    }

    public static final MessageDisplayer displayer = new MessageDisplayer();

    public static final MessageDisplayer defaultDisplayer = displayer;

    private ErrorDialogs() {
    }

    /**
     * Shows the message in a dialog with an OK button; nothing is shown once the activity is
     * finishing.
     */
    public static void displayMessage(Activity activity, CharSequence message) {
        // Checked first, so no dialog is built for an activity that is going away.
        if (activity.isFinishing()) {
            return;
        }
        // The OK button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
