package app.wearable;

import android.content.Context;

import app.wearable.api.CapabilityClient;

/**
 * Capability client that owns its own listener registry, created fresh for each instance.
 */
public final class WearableApiClient extends CapabilityClient {
    public final ListenerRegistry registry;

    public WearableApiClient(Context context, com.google.android.gms.common.api.b_2.a_2 callbacks) {
        super(context, callbacks);
        this.registry = new ListenerRegistry();
    }
}
