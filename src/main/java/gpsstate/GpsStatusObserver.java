/*
 * Ties a GPS on/off receiver to an activity's lifecycle. observe registers a provider change
 * receiver at once and unregisters it when the activity is destroyed, so it must be called while
 * the activity is alive. Each call adds a receiver of its own, so calling it twice on one activity
 * reports every change twice.
 */
package gpsstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.location.LocationHelper;

/**
 * Tells a screen when the GPS provider is switched on or off, for as long as the screen lives: the
 * system's provider change broadcast is received from observe until the activity is destroyed.
 */
public final class GpsStatusObserver {

    public interface Listener {
        void onGpsChanged(boolean gpsOn);
    }

    private GpsStatusObserver() {
    }

    public static void observe(ComponentActivity activity, Listener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            // Only a change of the GPS state is reported, not every provider broadcast.
            private boolean gpsOn = LocationHelper.isGpsEnabled(activity);

            @Override
            public void onReceive(Context context, Intent intent) {
                boolean on = LocationHelper.isGpsEnabled(activity);
                // Going from off to on gives a single call with true, however many broadcasts
                // arrive.
                if (on != gpsOn) {
                    gpsOn = on;
                    listener.onGpsChanged(on);
                }
            }
        };
        // Registered on the activity's context, so it has to be unregistered before the activity
        // ends.
        activity.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // This is the only removal, so the listener keeps firing while the activity is
                // stopped in the background.
                activity.unregisterReceiver(receiver);
            }
        });
    }
}
