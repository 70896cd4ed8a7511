// Stand-in for com.google.android.gms.location.LocationSettingsStates (play-services-location): which location providers are present and on.
package com.google.android.gms.location;

/**
 * Unlike the library's class, this one holds no Bluetooth LE state, only GPS and network.
 */
public final class LocationSettingsStates {
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;
    private final boolean gpsPresent;
    private final boolean networkLocationPresent;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable, boolean gpsPresent, boolean networkLocationPresent) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }

    public boolean isLocationUsable() {
        return gpsUsable || networkLocationUsable;
    }

    public boolean isGpsPresent() {
        return gpsPresent;
    }

    public boolean isNetworkLocationPresent() {
        return networkLocationPresent;
    }

    public boolean isLocationPresent() {
        return gpsPresent || networkLocationPresent;
    }
}
