/*
 * Dialog button handler for the notification switch in app settings; the mode passed in picks its
 * action.
 */
package app.golf.screens;

import android.content.DialogInterface;

public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppSettingsFragment owner;

    public NotificationPermissionListener(AppSettingsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppSettingsFragment owner = this.owner;
        // Mode 0 asks for the POST_NOTIFICATIONS permission through the fragment's logoutLauncher.
        // Other modes dismiss the dialog, turn the switch back off and clear pushSwitchBusy so the
        // switch can be used again.
        switch (mode) {
            case 0:
                owner.logoutLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            default:
                dialogInterface.dismiss();
                owner.setSwitchChecked(false);
                owner.pushSwitchBusy = false;
                return;
        }
    }
}
