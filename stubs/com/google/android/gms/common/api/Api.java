// Stand-in for com.google.android.gms.common.api.Api (play-services-base): names a service API and builds its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        NoOptions NO_OPTIONS = new NoOptions();

        interface HasOptions extends ApiOptions {
        }

        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }

    public interface AnyClient {
    }

    public interface Client extends AnyClient {
        void disconnect();

        boolean isConnected();
    }

    public static class AnyClientKey<C extends AnyClient> {
    }

    public static final class ClientKey<C extends Client> extends AnyClientKey<C> {
    }

    public static abstract class BaseClientBuilder<T extends AnyClient, O> {
        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }

    public static abstract class AbstractClientBuilder<T extends Client, O> extends BaseClientBuilder<T, O> {
        public T buildClient(Context context, Looper looper, ClientSettings clientSettings, O apiOptions,
                ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    /**
     * Accepts a null builder or key without a check in this stub, where Api throws at
     * construction.
     */
    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    AbstractClientBuilder<?, O> clientBuilder() {
        return clientBuilder;
    }
}
