package app.sync;

import android.location.Location;
import android.location.LocationManager;
import android.os.WorkSource;

import com.google.android.gms.location.CurrentLocationRequest;

import deferred.TaskCompletionSource;

import apicall.Flags;

import app.location.LocationHelper;

import logging.Logger;

import tasks.CancellationToken;
import tasks.OnCompleteListener;
import tasks.PendingTask;
import tasks.Task;
import tasks.TokenCallback;

import wearable.DataEventBuffer;
import wearable.DataItem;
import wearable.DataMapItem;

import intrinsics.KotlinIntrinsics;

import checks.PendingIntentHelper;

import databuffer.DataBufferIterator;

import locationcalls.CancelTokenListener;
import locationcalls.CurrentLocationCall;

import priority.PriorityValidator;

/**
 * Completion listener whose behaviour depends on mode: 0 resolves a data-item lookup by path, any
 * other value handles a location result. The casts of source and completer must match the mode, or
 * a ClassCastException follows.
 */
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
            // source is the exact path to match and completer receives the DataMapItem, or null
            // when nothing matches or reading the buffer throws.
            case 0:
                String path = (String) sourceRef;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completerRef;
                try {
                    DataBufferIterator iterator = new DataBufferIterator<>((DataEventBuffer) task.getResult());
                    while (iterator.hasNext()) {
                        DataItem dataItem = (DataItem) iterator.next();
                        // Exact path equality, not a prefix match. If several items share the
                        // path, setResult runs once per match.
                        if (KotlinIntrinsics.areEqual(path, dataItem.getUri().getPath())) {
                            taskCompletionSource.setResult(DataMapItem.fromDataItem(dataItem));
                            found = 1;
                        }
                    }
                } catch (Exception e) {
                    taskCompletionSource.setResult(null);
                }
                // Nothing matched, so null is set before finish; with no result the caller would
                // see no value at all.
                if (found == 0) {
                    taskCompletionSource.setResult(null);
                }
                taskCompletionSource.finish(null);
                return;
            // source is the LocationHelper and completer the listener that receives a location.
            default:
                final LocationHelper locationHelper = (LocationHelper) sourceRef;
                LocationHelper.OnLocationListener onLocationListener = (LocationHelper.OnLocationListener) completerRef;
                if (task.isSuccessful() && task.getResult() != null) {
                    onLocationListener.onLocationReceived((Location) task.getResult());
                    return;
                }
                // Fallback path: the task failed or returned no location, so the last known fix is
                // used instead.
                Logger.defaultLogger.log(task.getException(), new Object[0]);
                LocationManager locationManager = (LocationManager) locationHelper.activity.getSystemService("location");
                Location location = null;
                // Network is tried before gps. When either provider is on but neither has a fix,
                // an empty "passive" Location is sent. When both are off, or the service is
                // absent, the listener gets null.
                if (locationManager != null && (locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps"))) {
                    location = locationManager.getLastKnownLocation("network");
                    if (location == null) {
                        location = locationManager.getLastKnownLocation("gps");
                    }
                    if (location == null) {
                        location = new Location("passive");
                    }
                }
                // The listener is told before a fresh request is made, so it may be called again
                // later by the caller of this request.
                onLocationListener.onLocationReceived(location);
                CancellationToken cancellationToken = (CancellationToken) (locationHelper.settingsDialog = new androidx.appcompat.app.n_2(16)).u;
                com.google.android.gms.common.api.b_2 locationClient = locationHelper.locationClient;
                PriorityValidator.check(100);
                // The request allows up to 60000 ms and uses priority 100, the value checked just
                // above.
                final CurrentLocationRequest currentLocationRequest = new CurrentLocationRequest(60000L, 0, 100, Long.MAX_VALUE, false, 0, null, new WorkSource(null), null);
                if (cancellationToken != null) {
                    // An already canceled token is rejected before the call is built.
                    PendingIntentHelper.checkArgument("cancellationToken may not be already canceled", !((PendingTask) cancellationToken.task).isCanceled());
                }
                Flags.Builder builder = new Flags.Builder();
                builder.methodKey = 2415;
                builder.call = new CurrentLocationCall(currentLocationRequest, cancellationToken);
                PendingTask pendingTask = locationClient.f(0, builder.build());
                // The listener is only attached when a token exists, so the pending call is tied
                // to that token.
                if (cancellationToken != null) {
                    TokenCallback tokenCallback = new TokenCallback(cancellationToken);
                    pendingTask.addOnCompleteListener(new CancelTokenListener(tokenCallback));
                    return;
                }
                return;
        }
    }
}
