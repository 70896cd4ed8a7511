/*
 * A Runnable that holds a push token and a context; run hands the token to PushManager.j's
 * register along with two Kotlin lambdas, which is why each lambda returns Unit.INSTANCE. Only
 * those lambdas write the notification preference, so the stored state changes when register calls
 * one of them, not when run returns.
 */
package app.callbacks;

import android.content.Context;

import com.valvilio.tech.mobile.push.PushManager;

import app.location.AppPreferences;
import kotlin.Unit;
import timber.log.Timber;

/**
 * Registers the device with the push server under the given push token, off the main thread once
 * the user has logged in. The stored push state follows the outcome: on when the register
 * succeeds, off when it fails.
 */
public final class NotificationTask implements Runnable {
    public final String pushToken;
    public final Context context;

    public NotificationTask(String pushToken, Context context) {
        this.pushToken = pushToken;
        this.context = context;
    }

    @Override
    public final void run() {
        PushManager client = PushManager.j;
        // A null client means the push SDK was never set up.
        if (client == null) {
            // The exception is thrown out of run to whatever executes this Runnable, and the
            // notification preference is left unchanged.
            throw new PushManager.SdkNotInitializedException();
        }
        client.register(pushToken, token -> {
            Timber.tag("PushManager").i("PNP register success");
            AppPreferences.getInstance(context).setNotificationsEnabled(true);
            return Unit.INSTANCE;
        }, error -> {
            Timber.tag("PushManager").e(error, "Failed to register on PNP");
            AppPreferences.getInstance(context).setNotificationsEnabled(false);
            return Unit.INSTANCE;
        });
    }
}
