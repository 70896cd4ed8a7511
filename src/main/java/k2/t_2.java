/*
 * Play services RemoteCall holding an int and two objects. accept receives the connected client
 * and a TaskCompletionSource. Its body casts first to a LocationListenerHolder, second to a
 * LocationRequest and the client to LocationServiceClient, then asks for location updates.
 */
package k2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import location.LocationListenerHolder;
import location.LocationServiceClient;

/**
 * Remote call group; kind picks the body, first and second are the captured objects.
 */
public final class t_2 implements RemoteCall {
    public final int kind;
    public final Object first;
    public final Object second;

    public t_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object client, Object source) throws RemoteException {
        // The switch has only a default branch, so every kind value runs this same body.
        switch (kind) {
            default: {
                // Kind 4: registers the location updates on the connected service. The same holder
                // is the registration, so removing it later acts on this request.
                LocationListenerHolder holder = (LocationListenerHolder) first;
                LocationRequest request = (LocationRequest) second;
                ((LocationServiceClient) client).requestLocationUpdates(holder, request, (TaskCompletionSource) source);
                return;
            }
        }
    }
}
