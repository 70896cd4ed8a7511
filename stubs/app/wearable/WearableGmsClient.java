// Stand-in for Wear OS's internal client of the wearable service (com.google.android.gms.wearable.internal, an R8 name): the GmsClient whose service is the wearable service binder.
package app.wearable;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class WearableGmsClient extends GmsClient<WearableServiceProxy> {
    public WearableGmsClient(Context context, Looper looper, ClientSettings clientSettings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 14, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected WearableServiceProxy createServiceInterface(IBinder binder) {
        return new WearableServiceProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return WearableServiceProxy.DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.wearable.BIND";
    }
}
