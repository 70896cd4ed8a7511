/*
 * Completes a current-location task from the first location update and then removes its own update
 * registration. This lets the fallback subscription built by CurrentLocationExecutor give the task
 * a single result.
 */
package location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationCallback extends LocationCallback {
    public final LocationServiceClient client;
    public final TaskCompletionSource taskSource;

    public CurrentLocationCallback(LocationServiceClient client, TaskCompletionSource<Location> taskCompletionSource) {
        super();
        this.client = client;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        // trySetResult ignores later calls, so an update arriving before the removal takes effect
        // leaves the task unchanged.
        this.taskSource.trySetResult(locationResult.getLastLocation());
        try {
            LocationServiceClient locationServiceClient = this.client;
            Preconditions.checkNotEmpty("GetCurrentLocation", "Listener type must not be empty");
            // The key is built from this listener and the same tag as the holder
            // CurrentLocationExecutor registers. The removal's own task is never observed, and a
            // RemoteException is dropped.
            locationServiceClient.removeLocationUpdates(new ListenerHolder.ListenerKey<>(this, "GetCurrentLocation"), false, new TaskCompletionSource<Boolean>());
        } catch (RemoteException e) {
        }
    }
}
