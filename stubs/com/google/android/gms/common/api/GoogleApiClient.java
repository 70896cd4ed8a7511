// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base): a client of several APIs; here it connects at once and tells its callbacks on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;


import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GoogleApiClient {
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;
    }

    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    public abstract boolean hasConnectedApi(Api<?> api);

    public abstract void registerConnectionCallbacks(ConnectionCallbacks callbacks);

    public abstract void unregisterConnectionCallbacks(ConnectionCallbacks callbacks);

    public abstract void registerConnectionFailedListener(OnConnectionFailedListener listener);

    public abstract void unregisterConnectionFailedListener(OnConnectionFailedListener listener);

    public Context getContext() {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    /** Runs an API call on this client's client of the call's API; its result comes back through the call. */
    public <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
        throw new UnsupportedOperationException();
    }

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Api.ApiOptions> apis = new LinkedHashMap<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private Looper looper;
        private androidx.fragment.app.FragmentActivity autoManageActivity;

        public Builder(Context context) {
            this.context = context;
            this.looper = context.getMainLooper();
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            apis.put(api, null);
            return this;
        }

        public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /** Connects the built client at once, on behalf of the activity. */
        public Builder enableAutoManage(androidx.fragment.app.FragmentActivity activity, int clientId,
                OnConnectionFailedListener unresolvedConnectionFailedListener) {
            if (clientId < 0) {
                throw new IllegalArgumentException("clientId must be non-negative");
            }
            this.autoManageActivity = activity;
            if (unresolvedConnectionFailedListener != null) {
                failedListeners.add(unresolvedConnectionFailedListener);
            }
            return this;
        }

        public Builder setHandler(Handler handler) {
            this.looper = handler.getLooper();
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalArgumentException("must call addApi() to add at least one API");
            }
            // Nothing here disconnects the client when the activity stops, unlike GoogleApiClient,
            // which ties connect and disconnect to the auto-managed activity's lifecycle.
            GoogleApiClient client = new Impl(context, looper, apis, callbacks, failedListeners);
            if (autoManageActivity != null) {
                client.connect();
            }
            return client;
        }
    }

    private static final class Impl extends GoogleApiClient {
        private static final int DISCONNECTED = 0;
        private static final int CONNECTING = 1;
        private static final int CONNECTED = 2;

        private final Context context;
        private final Handler handler;
        private final Map<Api<?>, Api.ApiOptions> apis;
        private final List<ConnectionCallbacks> callbacks;
        private final List<OnConnectionFailedListener> failedListeners;
        private final Map<Api<?>, Api.Client> clients = new HashMap<>();
        private int state = DISCONNECTED;

        Impl(Context context, Looper looper, Map<Api<?>, Api.ApiOptions> apis, List<ConnectionCallbacks> callbacks,
                List<OnConnectionFailedListener> failedListeners) {
            this.context = context;
            this.handler = new Handler(looper);
            this.apis = apis;
            this.callbacks = new ArrayList<>(callbacks);
            this.failedListeners = new ArrayList<>(failedListeners);
        }

        @Override
        public void connect() {
            if (state != DISCONNECTED) {
                return;
            }
            state = CONNECTING;
            handler.post(() -> {
                if (state != CONNECTING) {
                    return;
                }
                // Connecting always succeeds in this stub and the failed listeners are never
                // called, where GoogleApiClient may fail and hand them a ConnectionResult.
                state = CONNECTED;
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                    callback.onConnected((Bundle) null);
                }
            });
        }

        @Override
        public void disconnect() {
            // Only resets the state in this stub: the per-API clients in clients stay built and
            // are not disconnected, and no callback is told, unlike GoogleApiClient, which
            // disconnects each API client.
            state = DISCONNECTED;
        }

        @Override
        public boolean isConnected() {
            return state == CONNECTED;
        }

        @Override
        public boolean isConnecting() {
            return state == CONNECTING;
        }

        @Override
        public boolean hasConnectedApi(Api<?> api) {
            // Asks only whether the API was added, where GoogleApiClient also needs that API's
            // client to be connected.
            return isConnected() && apis.containsKey(api);
        }

        @Override
        public void registerConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            if (isConnected()) {
                handler.post(() -> listener.onConnected((Bundle) null));
            }
        }

        @Override
        public void unregisterConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.remove(listener);
        }

        @Override
        public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
        }

        @Override
        public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.remove(listener);
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T call) {
            Api<Api.ApiOptions> api = (Api<Api.ApiOptions>) call.getApi();
            if (!apis.containsKey(api)) {
                throw new IllegalArgumentException("GoogleApiClient is not configured to use the API required for this call.");
            }
            // Runs the call whatever the connection state, and the per-API client it builds is
            // never connected, where GoogleApiClient holds calls until it is connected.
            handler.post(() -> {
                Api.Client client = clients.get(api);
                if (client == null) {
                    client = api.clientBuilder().buildClient(context, handler.getLooper(), ClientSettings.createDefault(context),
                            apis.get(api), new ConnectionCallbacks() {
                                @Override
                                public void onConnected(Bundle connectionHint) {
                                }

                                @Override
                                public void onConnectionSuspended(int cause) {
                                }
                            }, (OnConnectionFailedListener) result -> {
                            });
                    clients.put(api, client);
                }
                call.run((A) client);
            });
            return call;
        }

        @Override
        public Looper getLooper() {
            return handler.getLooper();
        }
    }
}
