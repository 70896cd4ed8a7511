/*
 * Callback object serving two roles: as an OnSuccessListener it stores an android Location into
 * GpsCourseFragment's static field, and as a feature-flag listener it writes a debug log line.
 */
package k3;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

/**
 * Listener group with no captured object; kind picks the body.
 */
public final class o implements OnSuccessListener, app.clicks.FeatureFlags.FeatureFlagListener {
    public final int kind;

    public o(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        // Only a default branch exists, so every kind takes this path.
        switch (kind) {
            default: {
                // Kind 15: the last known location becomes the course map's current location; an
                // unknown location (null) keeps the previous one.
                Location location = (Location) result;
                if (location != null) {
                    // A static field, so the stored location is shared by all GpsCourseFragment
                    // instances and outlives any one of them.
                    GpsCourseFragment.currentLocation = location;
                }
                return;
            }
        }
    }

    /**
     * Kind 4: the Facebook SDK's error-report feature answered; when it is on, error reporting is
     * started, and with no Facebook server the reports stay on the device.
     */
    @Override
    public final void onEnabledChanged(boolean enabled) {
        // Nothing happens when the flag is off; when it is on, only a debug line under the tag
        // "k3.o" is written.
        if (enabled) {
            android.util.Log.d("k3.o", "error reports enabled; no server to send them to");
        }
    }
}
