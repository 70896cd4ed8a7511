/*
 * Ties a location host's cleanup to the fragment lifecycle. On stop it cancels any pending
 * current-location request through the host's cancellation source. On destroy it removes the
 * host's location-updates callback from its fused location client. Both steps run after the
 * superclass call and do nothing while host is null.
 */
package app.common;

import app.fragment.BaseFragment;
import app.location.LocationHelper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.CancellationTokenSource;

public class LocationFragment extends BaseFragment {

    /**
     * Both lifecycle methods cast this to LocationHelper, so anything assigned here must be a
     * LocationHelper.
     */
    public LocationHost host;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (host != null) {
            LocationHelper helper = (LocationHelper) host;
            LocationCallback locationCallback = helper.locationCallback;
            if (locationCallback != null) {
                FusedLocationProviderClient client = helper.locationClient;
                // Unregister the location updates listener from the client
                client.removeLocationUpdates(locationCallback);
            }
            timber.log.Timber.d("RakLocationManager's host Activity : onDestroy");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (host != null) {
            CancellationTokenSource cancellationSource = ((LocationHelper) host).settingsDialog;
            if (cancellationSource != null) {
                // Cancels the pending current-location request.
                cancellationSource.cancel();
            }
            timber.log.Timber.d("RakLocationManager's host Activity : onStop");
        }
    }
}
