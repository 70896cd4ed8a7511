// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location): the fused location API; LocationServices hands out one that works on android.location.LocationManager.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

/**
 * Declares fewer calls than the library interface, which also has flushLocations and updates
 * delivered to a PendingIntent.
 */
public interface FusedLocationProviderClient {
    Task<Location> getLastLocation();

    Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken);

    Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken);

    Task<LocationAvailability> getLocationAvailability();

    Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task<Void> removeLocationUpdates(LocationCallback callback);
}
