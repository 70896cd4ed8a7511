// Part of the stand-in for play-services-location: the fused location and settings clients, handing on to android.location.LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library's client, which blends several location sources through Google Play services,
 * every location here is a raw fix from a single android.location.LocationManager provider, so its
 * accuracy and timing are those of that provider.
 */
final class LocationManagerClient implements FusedLocationProviderClient, SettingsClient {
    // Registrations by callback, shared by all clients as the fused provider is one per device.
    private static final Map<LocationCallback, LocationListener> registrations = new IdentityHashMap<>();

    private final Context context;

    LocationManagerClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    // The providers that serve a priority, of those the device has and has on.
    private List<String> providers(int priority) {
        LocationManager manager = locationManager();
        List<String> wanted = new ArrayList<>();
        if (priority == Priority.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else if (priority == Priority.PRIORITY_PASSIVE) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> providers = new ArrayList<>();
        if (manager == null) {
            return providers;
        }
        for (String provider : wanted) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        return providers;
    }

    private static long ageMillis(Location location) {
        if (location.getElapsedRealtimeNanos() > 0) {
            return SystemClock.elapsedRealtime() - location.getElapsedRealtimeNanos() / 1000000L;
        }
        return System.currentTimeMillis() - location.getTime();
    }

    /**
     * Returns whichever provider's cached fix is youngest, passive included, where the library
     * returns its own fused last location.
     */
    private Location lastKnown() {
        LocationManager manager = locationManager();
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || ageMillis(location) < ageMillis(best))) {
                best = location;
            }
        }
        return best;
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(lastKnown());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        return getCurrentLocation(new CurrentLocationRequest.Builder().setPriority(priority).build(), cancellationToken);
    }

    // A cached location young enough is answered at once; else the first new one, or null after the duration.
    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken) {
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            throw new IllegalArgumentException("cancellationToken may not be already canceled");
        }
        TaskCompletionSource<Location> source = cancellationToken != null
                ? new TaskCompletionSource<>(cancellationToken) : new TaskCompletionSource<>();
        try {
            Location cached = lastKnown();
            if (cached != null && ageMillis(cached) <= request.getMaxUpdateAgeMillis()) {
                source.trySetResult(cached);
                return source.getTask();
            }
            List<String> providers = providers(request.getPriority());
            if (providers.isEmpty()) {
                source.trySetResult(null);
                return source.getTask();
            }
            LocationManager manager = locationManager();
            Handler handler = new Handler(Looper.getMainLooper());
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    manager.removeUpdates(this);
                    source.trySetResult(location);
                }
            };
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 0L, 0.0f, listener, Looper.getMainLooper());
            }
            source.getTask().addOnCompleteListener(Runnable::run, task -> manager.removeUpdates(listener));
            if (request.getDurationMillis() != Long.MAX_VALUE) {
                handler.postDelayed(() -> source.trySetResult(null), request.getDurationMillis());
            }
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        // Availability here means only that a GPS or network provider exists and is on, whatever
        // the caller will later request.
        return Tasks.forResult(new LocationAvailability(!providers(Priority.PRIORITY_HIGH_ACCURACY).isEmpty()));
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("invalid null looper");
            }
        }
        LocationManager manager = locationManager();
        synchronized (registrations) {
            LocationListener old = registrations.remove(callback);
            if (old != null && manager != null) {
                manager.removeUpdates(old);
            }
        }
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                if (++delivered >= request.getMaxUpdates()) {
                    removeLocationUpdates(callback);
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(!providers(request.getPriority()).isEmpty()));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }
        };
        try {
            for (String provider : providers(request.getPriority())) {
                // Only the priority and the interval reach LocationManager, with a minimum
                // distance of 0. The request's minimum update interval, maximum update age and
                // duration are ignored here, where the library honours them, so a request with a
                // duration keeps running until it is removed.
                manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0.0f, listener, looper);
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        synchronized (registrations) {
            registrations.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (registrations) {
            listener = registrations.remove(callback);
        }
        if (listener != null && locationManager() != null) {
            locationManager().removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    // Succeeds when a provider that the requests need is on; else fails with a resolution that opens the location settings.
    @Override
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = locationManager();
        boolean gpsPresent = manager != null && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = manager != null && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsOn = gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOn = networkPresent && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean satisfied = true;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            int priority = locationRequest.getPriority();
            if (priority == Priority.PRIORITY_HIGH_ACCURACY && !gpsOn) {
                satisfied = false;
            } else if ((priority == Priority.PRIORITY_BALANCED_POWER_ACCURACY || priority == Priority.PRIORITY_LOW_POWER)
                    && !gpsOn && !networkOn) {
                satisfied = false;
            }
        }
        if (satisfied) {
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsStates(gpsOn, networkOn, gpsPresent, networkPresent)));
        }
        if (!gpsPresent && !networkPresent) {
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
        }
        // The request's alwaysShow and needBle flags are never read here, and the resolution opens
        // the system location settings screen rather than the library's in-app dialog.
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, resolution)));
    }
}
