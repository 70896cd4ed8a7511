package app.location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationResult;

import api.connection.i_2;

import m6.j_2;

import xi.h_2;

/**
 * Delivers one usable fix, then unregisters itself, so each request yields at most one callback.
 */
public final class LocationUpdateCallback extends l7.a_2 {

    private final LocationHelper helper;
    private final LocationHelper.OnLocationListener listener;

    public LocationUpdateCallback(LocationHelper helper, LocationHelper.OnLocationListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override // l7.a_2
    public void a(@NonNull LocationResult locationResult) {
        // Results with no location or a longitude of zero or below are dropped and the updates
        // stay active.
        if (locationResult.k1() != null && locationResult.k1().getLongitude() > 0) {
            String simpleName = l7.a_2.class.getSimpleName();
            j_2.h("Listener type must not be empty", simpleName);
            // Removal comes before the listener call, so a listener that asks again starts with no
            // old callback still registered.
            helper.locationClient.d(new i_2.a_2<>(this, simpleName), 2418).g(Runnable::run, h_2.J);
            listener.onLocationReceived(locationResult.k1());
        }
    }
}
