/*
 * Wraps the platform BiometricPrompt so a known user can confirm by fingerprint. isAvailable
 * decides whether to offer it, launch shows the prompt and, on a recognised finger, hands a
 * re-login for the user id to the background thread pool, and release cancels whatever prompt is
 * still running. The one shared piece of state is the cancellationSignal field: launch always
 * releases the previous prompt first, and each callback clears the field once its prompt has
 * ended. Below Android P nothing is shown and availability is false.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.room.m_2;

import app.auth.task.AuthErrorHandler;
import app.session.Logger;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintException;

import login.LoginService;

/**
 * Verifies the logged in user by fingerprint: after a recognised finger, the user is logged in
 * again with the stored credentials.
 */
public final class AccountService {

    public static final Logger LOG = new Logger("Fingerprint");

    /**
     * A fingerprint error, carrying the system's message.
     */
    public static final class FingerprintError extends FingerprintException {
        private static final long serialVersionUID = 1L;

        /**
         * Kept as the CharSequence the platform gave, so getMessage converts it to a String only
         * when asked and passes null through unchanged.
         */
        public final CharSequence errorMessage;

        public FingerprintError(CharSequence errorMessage) {
            this.errorMessage = errorMessage;
        }

        @Override
        public String getMessage() {
            return errorMessage == null ? null : errorMessage.toString();
        }
    }

    public final Context context;
    public final LoginService loginService;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The running fingerprint prompt, or null. */
    public CancellationSignal cancellationSignal;

    public AccountService(Context context, LoginService loginService) {
        this.context = context;
        this.loginService = loginService;
    }

    /**
     * True when the device has a fingerprint sensor with at least one enrolled finger.
     */
    public boolean isAvailable() {
        // BiometricPrompt, which launch uses, needs API 28 (P), so availability is false below it
        // even on devices that have a sensor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // getSystemService may return null where the fingerprint feature is absent, and the next
        // line treats that as unavailable.
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Asks for the fingerprint of the user; the listener hears of the login that follows. A prompt
     * that the user cancels reports nothing, so that the password can be typed instead.
     */
    public void launch(Activity activity, final String userId, Bundle extras,
                       final AuthErrorHandler.ResultCallback<Void> listener) {
        // Below P the call returns without telling the listener, which is the same outcome the
        // caller sees when the user cancels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // Cancelling any earlier prompt first keeps at most one prompt tracked by this service.
        release();
        // The signal is also held in a final local, so the cancel button and authenticate keep
        // using this prompt's signal after the field is replaced or cleared.
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;

        // An optional "message" extra becomes the prompt's description; with no extras, or no such
        // key, the description is left out.
        CharSequence message = extras == null ? null : extras.getCharSequence("message");
        // The title is the login string and the subtitle shows the user id; BiometricPrompt
        // requires a negative button, and here it carries the platform cancel text.
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getText(R.string.user__login))
                .setSubtitle(userId)
                .setNegativeButton(activity.getText(android.R.string.cancel), activity.getMainExecutor(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Once the signal is cancelled, a later release() skips it,
                                // because release only cancels signals that are not already
                                // cancelled.
                                signal.cancel();
                            }
                        });
        if (message != null) {
            builder.setDescription(message);
        }

        builder.build().authenticate(signal, activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // Cleared before the hand-off, so a later release() does not try to cancel a
                // prompt that has already finished.
                cancellationSignal = null;
                // m_2 logs in again off the main thread and posts the start, success and failure
                // notices to the listener (the verification screen) through handler.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new m_2(12, AccountService.this, listener, userId));
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                cancellationSignal = null;
                // User and system cancels are dropped so that a dismissed prompt leaves the user
                // free to type the password. Every other error code reaches the listener as a
                // FingerprintError with the platform text.
                if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
                        && errorCode != BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                    listener.onFailure(new FingerprintError(errString));
                }
            }
        });
    }

    /**
     * Stops a running fingerprint prompt.
     */
    public void release() {
        // The field is read and cleared before cancelling, so a second release finds null and does
        // nothing, and a callback that runs afterwards sees no old signal.
        CancellationSignal signal = cancellationSignal;
        cancellationSignal = null;
        if (signal != null && !signal.isCanceled()) {
            signal.cancel();
        }
    }
}
