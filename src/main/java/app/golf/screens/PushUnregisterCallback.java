/*
 * Handles a successful push unregistration for AppSettingsFragment. It hides progress, stores
 * notifications as disabled, confirms with a dialog and notifies any logoutListener. It then
 * clears pushSwitchBusy so the switch accepts input again.
 */
package app.golf.screens;

import app.dialogs.DialogUtils;
import kotlin.jvm.functions.Function0;
import jp.co.valvilio.golf.playersapp.R;
import timber.log.Timber;

public final class PushUnregisterCallback implements Function0 {

    public final AppSettingsFragment fragment;

    public PushUnregisterCallback(AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
            fragment.setProgressVisible(false);
            fragment.preferences.setNotificationsEnabled(false);
            Timber.tag("PushManager").i("PNP unregister success");
            DialogUtils.createOkMessageDialog(fragment.getContext(), R.string.pnp_successfully_unregistered).show();
            // logoutListener may be null when nothing waits for the change, so it is only called
            // when set.
            AppSettingsFragment.LogoutListener logoutListener = fragment.logoutListener;
            if (logoutListener != null) {
                logoutListener.onLogoutComplete();
            }
            fragment.pushSwitchBusy = false;
            return null;

    }
}
