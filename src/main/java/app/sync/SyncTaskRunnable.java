/*
 * Completion listener whose mode picks one of two jobs. Mode 0 treats source as a path and
 * completer as a TaskCompletionSource. It sets the DataMapItem of the data item with that exact
 * path, or null, then calls finish(null). Any other mode treats source as a LocationHelper and
 * completer as its OnLocationListener. It passes on a successful location, or else falls back to
 * LocationManager's last known fix and starts a fresh current-location request.
 */
package app.sync;

import android.location.Location;
import android.location.LocationManager;
import android.os.WorkSource;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import deferred.TaskCompletionSource;

import app.location.LocationHelper;

import timber.log.Timber;

import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMapItem;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.data.DataBufferIterator;


public final class SyncTaskRunnable implements OnCompleteListener {
    public final int mode;
    public final Object source;
    public final Object completer;

    public SyncTaskRunnable(int i, Object source, Object completer) {
        this.mode = i;
        this.source = source;
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.mode;
        int found = 0;
        Object completerRef = this.completer;
        Object sourceRef = this.source;
        switch (i) {
            case 0:
                String path = (String) sourceRef;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completerRef;
                try {
                    // A failed task makes getResult throw, which lands in the catch and gives a
                    // null result, the same as a missing path.
                    DataBufferIterator iterator = new DataBufferIterator<>((DataItemBuffer) task.getResult());
                    while (iterator.hasNext()) {
                        DataItem dataItem = (DataItem) iterator.next();
                        if (Intrinsics.areEqual(path, dataItem.getUri().getPath())) {
                            taskCompletionSource.setResult(DataMapItem.fromDataItem(dataItem));
                            found = 1;
                        }
                    }
                } catch (Exception e) {
                    taskCompletionSource.setResult(null);
                }
                if (found == 0) {
                    taskCompletionSource.setResult(null);
                }
                taskCompletionSource.finish(null);
                return;
            default:
                final LocationHelper locationHelper = (LocationHelper) sourceRef;
                LocationHelper.OnLocationListener onLocationListener = (LocationHelper.OnLocationListener) completerRef;
                // Success with a non-null Location ends here; a failure, or a success with a null
                // result, falls through to the fallback.
                if (task.isSuccessful() && task.getResult() != null) {
                    onLocationListener.onLocationReceived((Location) task.getResult());
                    return;
                }
                Timber.e(task.getException());
                LocationManager locationManager = (LocationManager) locationHelper.activity.getSystemService("location");
                Location location = null;
                // The fallback runs only when a LocationManager exists and the network or GPS
                // provider is enabled; otherwise the listener gets null. The network provider's
                // last fix is tried before GPS. When both are null, an empty Location with
                // provider "passive" is used, so the listener still gets a non-null object.
                if (locationManager != null && (locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps"))) {
                    location = locationManager.getLastKnownLocation("network");
                    if (location == null) {
                        location = locationManager.getLastKnownLocation("gps");
                    }
                    if (location == null) {
                        location = new Location("passive");
                    }
                }
                onLocationListener.onLocationReceived(location);
                // The listener has already been called with the fallback; the new
                // CancellationTokenSource is stored in the helper's settingsDialog field before
                // its token goes to the request.
                CancellationToken cancellationToken = (locationHelper.settingsDialog = new CancellationTokenSource()).getToken();
                FusedLocationProviderClient locationClient = locationHelper.locationClient;
                // The request accepts a cached fix up to 60000 ms old, at high accuracy; the
                // cancellation source lets the helper cancel it.
                locationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cancellationToken);
                return;
        }
    }
}
