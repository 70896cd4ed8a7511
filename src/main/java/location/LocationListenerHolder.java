/*
 * Ties a registered ListenerHolder to its LocationClient and removes the matching location
 * updates. LocationClient passes this object as the unregister call, so accept() runs with the
 * connected client, while unregister() asks the client to unregister by key. Both methods read the
 * holder and the enabled flag under this object's lock.
 */
package location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationListenerHolder implements RemoteCall, ListenerRegistration {
    public final LocationClient locationClient;
    public boolean enabled;
    public ListenerHolder listenerHolder;

    public LocationListenerHolder(LocationClient locationClient, ListenerHolder listenerHolder) {
        this.locationClient = locationClient;
        this.enabled = true;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void unregister() {
        ListenerHolder.ListenerKey listenerKey;
        synchronized (this) {
            this.enabled = false;
            listenerKey = this.listenerHolder.getListenerKey();
        }
        // The client call runs outside the lock, so it does not hold up the synchronized methods
        // here; a null key skips it.
        if (listenerKey != null) {
            this.locationClient.doUnregisterEventListener(listenerKey, 2441);
        }
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        LocationServiceClient locationServiceClient = (LocationServiceClient) client;
        TaskCompletionSource<Boolean> taskCompletionSource = (TaskCompletionSource) source;
        ListenerHolder.ListenerKey listenerKey;
        boolean enabled;
        synchronized (this) {
            listenerKey = this.listenerHolder.getListenerKey();
            enabled = this.enabled;
            // Clearing happens under the same lock as the reads, so the key and the flag form one
            // snapshot. A missing key completes the task with FALSE and makes no remote call.
            this.listenerHolder.clear();
        }
        if (listenerKey == null) {
            taskCompletionSource.setResult(Boolean.FALSE);
        } else {
            locationServiceClient.removeLocationUpdates(listenerKey, enabled, taskCompletionSource);
        }
    }

    @Override
    public final synchronized void updateListenerHolder(ListenerHolder listenerHolder) {
        ListenerHolder current;
        current = this.listenerHolder;
        // Swapping clears the old holder first; passing the current holder again changes nothing.
        if (current != listenerHolder) {
            current.clear();
            this.listenerHolder = listenerHolder;
        }
    }

    @Override
    public final synchronized ListenerHolder getListenerHolder() {
        return this.listenerHolder;
    }
}
