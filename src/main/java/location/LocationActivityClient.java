/*
 * Binds the location API to an Activity with no options and default settings, sharing
 * LocationClient.API.
 */
package location;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApi;

public final class LocationActivityClient extends GoogleApi {
    public LocationActivityClient(Activity activity) {
        super(activity, LocationClient.API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
