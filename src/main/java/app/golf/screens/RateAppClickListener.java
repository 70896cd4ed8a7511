/*
 * Handles one dialog button that takes the user out of the app. The intent is chosen by the mode
 * fixed at construction. The owner fragment supplies the package name and starts the activity, so
 * it must still be attached when the button is pressed.
 */
package app.golf.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Dialog buttons of the settings screen that leave the app: mode 0 opens the app's store page to
 * rate it; any other mode opens the system notification settings of the app.
 */
public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final AppSettingsFragment owner;
    public final int mode;

    public RateAppClickListener(AppSettingsFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String packageName = owner.requireContext().getPackageName();
        Intent intent;
        if (mode == 0) {
            // The store's details page for this package is opened, restricted to the store app, so
            // the link does not go to a browser first.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.setPackage("com.android.vending");
        } else {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // EXTRA_APP_PACKAGE selects this app's page inside the system notification settings.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        }
        try {
            owner.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // Without the store app the page opens in any app that handles the link.
            intent.setPackage(null);
            owner.startActivity(intent);
        }
    }
}
