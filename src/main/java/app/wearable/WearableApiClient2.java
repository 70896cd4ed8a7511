package app.wearable;

import android.content.Context;

import com.google.android.gms.wearable.NodeClient;

/**
 * Node client that also carries its NodeApi implementation, created once per client
 * instance.
 */
public final class WearableApiClient2 extends NodeClient {
    public final NodeApiImpl callbacks = new NodeApiImpl();

    public WearableApiClient2(Context context, com.google.android.gms.common.api.GoogleApi.Settings apiOptions) {
        super(context, apiOptions);
    }
}
