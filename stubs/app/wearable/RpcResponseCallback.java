// Stand-in for Wear OS's com.google.android.gms.wearable.internal.IRpcResponseCallback proxy: the binder that an RPC request's answer goes back on.
package app.wearable;

import android.os.IBinder;

public class RpcResponseCallback extends com.google.android.gms.internal.wearable.zza {
    public RpcResponseCallback(IBinder binder) {
        super(binder, "com.google.android.gms.wearable.internal.IRpcResponseCallback");
    }
}
