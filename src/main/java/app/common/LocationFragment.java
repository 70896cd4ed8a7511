package app.common;

import app.fragment.BaseFragment;
import app.location.LocationHelper;

import checks.Checks;

import continuations.Continuations;

import listeners.ListenerRegistry;

import location.UpdateCallback;

import tasks.TaskImpl;
import tasks.TaskSource;

/**
 * Ties location cleanup to fragment lifecycle. Destroy unregisters the update callback, and stop
 * completes the pending cancellation task.
 */
public class LocationFragment extends BaseFragment {

    public LocationHost host;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (host != null) {
            // The host must be a LocationHelper, or this cast throws.
            LocationHelper helper = (LocationHelper) host;
            UpdateCallback locationCallback = helper.locationCallback;
            if (locationCallback != null) {
                com.google.android.gms.common.api.b_2 client = helper.client;
                String listenerType = UpdateCallback.class.getSimpleName();
                // The listener key needs a non-empty type name, so it is checked before
                // unregistering.
                Checks.notEmpty("Listener type must not be empty", listenerType);
                // Unregister the location updates listener from the client
                client.d(new ListenerRegistry.Key<>(locationCallback, listenerType), 2418)
                        .continueWith(Runnable::run, Continuations.IGNORE);
            }
            ok.Logger.debug("RakLocationManager's host Activity : onDestroy");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (host != null) {
            androidx.appcompat.app.n_2 cancellationSource = ((LocationHelper) host).cancellationSource;
            if (cancellationSource != null) {
                // Complete the pending task once, then notify its listeners
                TaskImpl task = (TaskImpl) ((TaskSource) cancellationSource.u).task;
                boolean completedNow = false;
                // The lock ensures only one caller marks the task complete.
                synchronized (task.lock) {
                    if (!task.complete) {
                        task.complete = true;
                        task.result = null;
                        completedNow = true;
                    }
                }
                // Listeners are flushed outside the lock and only by the caller that completed the
                // task, so they never run twice.
                if (completedNow) {
                    task.listeners.flush(task);
                }
            }
            ok.Logger.debug("RakLocationManager's host Activity : onStop");
        }
    }
}
