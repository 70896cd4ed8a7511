// Stand-in for Smart Lock (com.google.android.gms.auth.api.Auth): the credentials API, whose client never connects to a Play services account store.
package com.google.android.gms.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Auth {
    public static final Api.ClientKey<Api.Client> CLIENT_KEY_CREDENTIALS_API = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                        Api.ApiOptions.NoOptions apiOptions, ConnectionCallbacks connectedListener,
                        OnConnectionFailedListener connectionFailedListener) {
                    // Does nothing: disconnect has an empty body and isConnected always answers
                    // false, where the library's client binds to Play services.
                    return new Api.Client() {
                        @Override
                        public void disconnect() {
                        }

                        @Override
                        public boolean isConnected() {
                            return false;
                        }
                    };
                }
            }, CLIENT_KEY_CREDENTIALS_API);

    public static final CredentialsApi CredentialsApi = new CredentialsApi.NoStore();

    private Auth() {
    }
}
