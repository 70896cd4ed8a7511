/*
 * Function1 callback for a push registration result in AppSettingsFragment; mode picks failure or
 * success handling.
 */
package app.golf.screens;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dialogs.DialogUtils;
import kotlin.jvm.functions.Function1;
import jp.co.valvilio.golf.playersapp.R;
import timber.log.Timber;

public final class PushRegisterCallback implements Function1 {
    public final int mode;
    public final AppSettingsFragment fragment;

    public PushRegisterCallback(AppSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // Mode 0 is a registration failure, and obj is the exception. It is logged and
                // sent to Crashlytics, notifications are stored as disabled, the switch is turned
                // back off, an error dialog appears and pushSwitchBusy is cleared.
                Exception exc = (Exception) obj;
                fragment.setProgressVisible(false);
                fragment.preferences.setNotificationsEnabled(false);
                Timber.tag("PushManager").e(exc, "Failed to register on PNP");
                FirebaseCrashlytics.getInstance().recordException(exc);
                fragment.setSwitchChecked(false);
                DialogUtils.createOkMessageDialog(fragment.getContext(), R.string.pnp_network_error).show();
                fragment.pushSwitchBusy = false;
                return null;
            }
            default:
                // This is the success callback PushLogoutTask mode 0 passes when re-registering
                // after the SDK logout failed or was cancelled. It asks the fragment to
                // resetPush(true).
                Timber.tag("PushManager").i("PNP register success");
                Timber.tag("[e]").i("re-register PNP success after SDK logout failed/cancelled");
                fragment.resetPush(true);
                return null;
        }
    }
}
