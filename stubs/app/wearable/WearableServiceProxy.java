// Stand-in for Wear OS's internal IWearableService proxy (com.google.android.gms.wearable.internal, an R8 name): the client side of the wearable service binder.
package app.wearable;

import android.os.IBinder;

public final class WearableServiceProxy extends com.google.android.gms.internal.wearable.zza {
    public static final String DESCRIPTOR = "com.google.android.gms.wearable.internal.IWearableService";

    public WearableServiceProxy(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
