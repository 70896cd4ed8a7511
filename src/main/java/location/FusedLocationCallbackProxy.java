package location;

import android.os.IBinder;

/**
 * Client side of IFusedLocationProviderCallback. It adds no calls of its own.
 */
public final class FusedLocationCallbackProxy extends RemoteInterfaceProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
