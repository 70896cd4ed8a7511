/*
 * Success listener that starts location updates once the check it is attached to succeeds, handing
 * the captured LocationHelper's own request and callback to its location client; the success
 * result is not needed for that.
 */
package t0;

import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

import app.location.LocationHelper;

/**
 * Success listener group; kind picks the body and target is the captured object.
 */
public final class d_2 implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            default: {
                // Kind 21: the location settings are satisfied, so location updates start; they
                // are delivered to the helper's callback on the main thread.
                LocationHelper helper = (LocationHelper) target;
                // The helper's locationRequest and locationCallback are read at success time, so
                // they must be set before this listener fires.
                helper.locationClient.requestLocationUpdates(helper.locationRequest, helper.locationCallback, Looper.getMainLooper());
                return;
            }
        }
    }
}
