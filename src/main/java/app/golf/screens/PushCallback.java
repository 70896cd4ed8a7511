/*
 * Kotlin Function1 callback shared by three push outcomes: mode picks the case, and owner is cast
 * to the matching screen. Modes 0 and 1 end a push-switch change in AppSettingsFragment. Both hide
 * the progress view, store notifications as enabled, show a dialog and clear pushSwitchBusy. Any
 * other mode handles a failed push-history load in NotificationActivity.
 */
package app.golf.screens;

import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dialogs.DialogUtils;
import kotlin.jvm.functions.Function1;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationActivity;
import timber.log.Timber;

public final class PushCallback implements Function1 {
    public final int mode;
    public final Object owner;

    public PushCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // Success path: the confirmation dialog is shown, then any registered
                // logoutListener is told the change is complete.
                AppSettingsFragment owner = (AppSettingsFragment) this.owner;
                owner.setProgressVisible(false);
                owner.preferences.setNotificationsEnabled(true);
                Timber.tag("PushManager").i("PNP register success");
                DialogUtils.createOkMessageDialog(owner.getContext(), R.string.pnp_successfully_registered).show();
                AppSettingsFragment.LogoutListener logoutListener = owner.logoutListener;
                if (logoutListener != null) {
                    logoutListener.onLogoutComplete();
                }
                owner.pushSwitchBusy = false;
                return null;
            }
            case 1: {
                AppSettingsFragment owner = (AppSettingsFragment) this.owner;
                // obj holds the failure. It is logged and sent to Crashlytics, the switch is set
                // back to checked, and a network-error dialog is shown.
                Exception exc = (Exception) obj;
                owner.setProgressVisible(false);
                owner.preferences.setNotificationsEnabled(true);
                Timber.tag("PushManager").e(exc, "Error UnRegister PNP");
                FirebaseCrashlytics.getInstance().recordException(exc);
                owner.setSwitchChecked(true);
                DialogUtils.createOkMessageDialog(owner.getContext(), R.string.pnp_network_error).show();
                owner.pushSwitchBusy = false;
                return null;
            }
            default:
                NotificationActivity notificationActivity = (NotificationActivity) this.owner;
                // On failure the no-notifications label is shown and the list is hidden, so the
                // screen shows its empty state instead of the list.
                Exception exc2 = (Exception) obj;
                notificationActivity.showProgress(false);
                notificationActivity.noNotificationsLabel.setVisibility(View.VISIBLE);
                notificationActivity.likersList.setVisibility(View.GONE);
                Timber.tag("PushManager").e(exc2, "Failed to fetch push message history.");
                return null;
        }
    }
}
