/*
 * Static wrappers that clear the notification delegate, set whether a biometric prompt requires
 * confirmation, and turn on TLS session tickets for a socket.
 */
package app.telemetry;

import android.app.NotificationManager;
import android.hardware.biometrics.BiometricPrompt;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SecurityHelper {

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null as the delegate package removes any delegate set earlier.
        notificationManager.setNotificationDelegate(null);
    }

    public static void requireConfirmation(
            BiometricPrompt.Builder builder,
            boolean value
    ) {
        builder.setConfirmationRequired(value);
    }

    public static void enableSessionTickets(SSLSocket sslSocket) {
        // Always passes true, so this helper can only enable session tickets, never disable them.
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
