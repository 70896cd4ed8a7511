/*
 * Static wrappers that set the contextual flag on a notification action builder and the
 * device-credential-allowed flag on a BiometricPrompt builder.
 */
package app.telemetry;

import android.app.Notification;
import android.hardware.biometrics.BiometricPrompt;

public final class BiometricHelper {

    public static void applyContextual(Notification.Action.Builder builder, boolean value) {
        builder.setContextual(value);
    }

    public static void allowDeviceCredential(
            BiometricPrompt.Builder builder,
            boolean value
    ) {
        builder.setDeviceCredentialAllowed(value);
    }
}
