// Stand-in for com.google.android.gms.location.LocationServices (play-services-location): hands out the location clients.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/**
 * Both kinds of client are LocationManagerClient objects here, not the Play services clients that
 * the library returns.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new LocationManagerClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new LocationManagerClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new LocationManagerClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new LocationManagerClient(context);
    }
}
