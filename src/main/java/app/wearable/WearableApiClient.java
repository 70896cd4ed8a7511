package app.wearable;

import android.content.Context;

import com.google.android.gms.wearable.CapabilityClient;

/**
 * Capability client that owns its own CapabilityApi implementation, created fresh for each instance.
 */
public final class WearableApiClient extends CapabilityClient {
    public final CapabilityApiImpl registry;

    public WearableApiClient(Context context, com.google.android.gms.common.api.GoogleApi.Settings callbacks) {
        super(context, callbacks);
        this.registry = new CapabilityApiImpl();
    }
}
