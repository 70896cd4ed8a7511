/*
 * Gives the wear listener service a component manager that is built on first use. When the service
 * is first created, it hands the service to the component's WearTransportListener.onTransportReady
 * before the base onCreate runs.
 */
package jp.co.valvilio.golf.playersapp.watch;

import com.google.android.gms.wearable.WearableListenerService;

import app.apiflow.WearTransportListener;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_WearTransportPhoneService extends WearableListenerService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps one ServiceComponentManager per
        // service even when several threads reach this point at once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag limits the handoff to once per instance.
        if (!injected) {
            injected = true;
            ((WearTransportListener) generatedComponent()).onTransportReady( (WearTransportPhoneService) this);
        }
        super.onCreate();
    }
}
