package app.golf.screens;

import app.functions.ResultSupplier;
import timber.log.Timber;

/**
 * Success handler after PNP unregistration - continues the logout flow.
 */
public final class PnpUnregisterTask implements ResultSupplier {

    public final AppSettingsFragment settings;

    public PnpUnregisterTask(AppSettingsFragment asf) {
        this.settings = asf;
    }

    @Override
    public final Object call() {
        Timber.tag("PushManager").i("UnRegister PNP success");
        Timber.tag("[e]").d("Unregister PNP success before start SDK logout");
        // Passing false marks the success path; the failure handler calls the same method with
        // true.
        settings.resetPushThenLogout(false);
        return null;
    }
}
