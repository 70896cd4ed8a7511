// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location): checks the device's location settings.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

public interface SettingsClient {
    Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request);
}
