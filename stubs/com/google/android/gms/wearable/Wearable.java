// Stand-in for Wear OS (com.google.android.gms.wearable.Wearable): hands out the clients of the watch link, and its API for a GoogleApiClient.
package com.google.android.gms.wearable;

import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import app.wearable.WearableGmsClient;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;

public class Wearable {
    private static final Api.ClientKey<WearableGmsClient> CLIENT_KEY = new Api.ClientKey<>();

    /** The Wearable API of a GoogleApiClient; its client is the wearable service's GmsClient. */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Wearable.API",
            new Api.AbstractClientBuilder<WearableGmsClient, Api.ApiOptions.NoOptions>() {
                @Override
                public WearableGmsClient buildClient(Context context, Looper looper, ClientSettings clientSettings,
                        Api.ApiOptions.NoOptions options, ConnectionCallbacks connectionCallbacks,
                        OnConnectionFailedListener connectionFailedListener) {
                    return new WearableGmsClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
                }
            }, CLIENT_KEY);

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
