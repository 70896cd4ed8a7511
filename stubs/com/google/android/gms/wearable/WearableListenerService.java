// Stand-in for Wear OS (com.google.android.gms.wearable.WearableListenerService): a service that the watch link tells of data, messages and capabilities; this link delivers none by itself.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    public static final String BIND_LISTENER_INTENT_ACTION = "com.google.android.gms.wearable.BIND_LISTENER";

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        // This Binder handles no calls; the Wear OS one dispatches events to the callbacks below.
        return BIND_LISTENER_INTENT_ACTION.equals(intent.getAction()) ? binder : null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
    }
}
