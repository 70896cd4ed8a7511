package app.wearable;

import android.content.Context;

import util.CallbackRegistry;
import wearableapi.ApiClientBase;

/**
 * API client that also carries a CallbackRegistry. The registry is created once per client
 * instance.
 */
public final class WearableApiClient2 extends ApiClientBase {
    public final CallbackRegistry callbacks = new CallbackRegistry();

    public WearableApiClient2(Context context, com.google.android.gms.common.api.GoogleApi.Settings apiOptions) {
        super(context, apiOptions);
    }
}
