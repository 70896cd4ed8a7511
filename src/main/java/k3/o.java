package k3;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

/**
 * Listener group with no captured object; kind picks the body.
 */
public final class o implements OnSuccessListener {
    public final int kind;

    public o(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            default: {
                // Kind 15: the last known location becomes the course map's current location; an
                // unknown location (null) keeps the previous one.
                Location location = (Location) result;
                if (location != null) {
                    GpsCourseFragment.currentLocation = location;
                }
                return;
            }
        }
    }
}
