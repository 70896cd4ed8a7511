/*
 * Runs after push unregistration succeeds: it logs the success and continues the logout through
 * resetPushThenLogout(false). PushResultHandler kind 0 is the failure counterpart and calls the
 * same method with true.
 */
package app.golf.screens;

import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * Success handler after PNP unregistration - continues the logout flow.
 */
public final class PnpUnregisterTask implements Function0 {

    public final AppSettingsFragment settings;

    public PnpUnregisterTask(AppSettingsFragment asf) {
        this.settings = asf;
    }

    @Override
    public final Object invoke() {
        Timber.tag("PushManager").i("UnRegister PNP success");
        Timber.tag("[e]").d("Unregister PNP success before start SDK logout");
        settings.resetPushThenLogout(false);
        return null;
    }
}
