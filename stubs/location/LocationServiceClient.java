// Stand-in for play-services-location's internal client of the fused location service (an R8 name): keeps
// the location-updates registrations by listener key and sends them to the Google location manager service.
package location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class LocationServiceClient extends GmsClient<IInterface> {
    private final Map<ListenerHolder.ListenerKey, ListenerRegistration> registrations = new HashMap<>();

    public LocationServiceClient(Context context, Looper looper, ClientSettings clientSettings,
                                 ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 23, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local instanceof GoogleLocationManagerService ? local : new GoogleLocationManagerProxy(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    /** Whether the connected service offers the feature at its version or later. */
    public final boolean isFeatureAvailable(Feature feature) {
        for (Feature available : getAvailableFeatures()) {
            if (available.getName().equals(feature.getName())) {
                return available.getVersion() >= feature.getVersion();
            }
        }
        return false;
    }

    public final void requestLocationUpdates(ListenerRegistration registration, LocationRequest locationRequest,
                                             TaskCompletionSource source) throws RemoteException {
        GoogleLocationManagerService service = (GoogleLocationManagerService) getService();
        ListenerHolder.ListenerKey key = registration.getListenerHolder().getListenerKey();
        ListenerRegistration current;
        synchronized (registrations) {
            current = registrations.get(key);
            if (current != null) {
                current.updateListenerHolder(registration.getListenerHolder());
            } else {
                registrations.put(key, registration);
                current = registration;
            }
        }
        service.requestLocationUpdatesInternal(new zzdb(2, new ListenerTransport(current)), locationRequest,
                new TaskStatusCallback(source, null));
    }

    public final void removeLocationUpdates(ListenerHolder.ListenerKey key, boolean enabled,
                                            TaskCompletionSource<Boolean> source) throws RemoteException {
        ListenerRegistration registration;
        synchronized (registrations) {
            registration = registrations.remove(key);
        }
        if (registration == null) {
            source.trySetResult(Boolean.FALSE);
            return;
        }
        registration.getListenerHolder().clear();
        if (!enabled) {
            source.trySetResult(Boolean.TRUE);
            return;
        }
        ((GoogleLocationManagerService) getService()).removeLocationUpdates(new zzdb(2, new ListenerTransport(registration)),
                new TaskStatusCallback(source, Boolean.TRUE));
    }
}
