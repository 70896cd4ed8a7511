/*
 * Receives location updates and passes the first fix with positive longitude to a listener, after
 * first unregistering itself from the helper's client.
 */
package app.location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback extends LocationCallback {

    private final LocationHelper helper;
    private final LocationHelper.OnLocationListener listener;

    public LocationUpdateCallback(LocationHelper helper, LocationHelper.OnLocationListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override // LocationCallback
    public void onLocationResult(@NonNull LocationResult locationResult) {
        // For example, a longitude of 139.7 is delivered, while 0 or -0.1 waits for the next
        // result. Updates are removed before the listener runs.
        if (locationResult.getLastLocation() != null && locationResult.getLastLocation().getLongitude() > 0) {
            helper.locationClient.removeLocationUpdates(this);
            listener.onLocationReceived(locationResult.getLastLocation());
        }
    }
}
