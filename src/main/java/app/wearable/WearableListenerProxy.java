package app.wearable;

import android.os.IBinder;

/**
 * Client-side proxy; it uses the same descriptor as WearableListenerStub2 so the two sides agree.
 */
public final class WearableListenerProxy extends com.google.android.gms.internal.wearable.zza implements WearableListener {

    public WearableListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.wearable.internal.IWearableListener");
    }
}
