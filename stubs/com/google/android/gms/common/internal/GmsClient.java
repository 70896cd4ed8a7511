// Stand-in for com.google.android.gms.common.internal.GmsClient (play-services-basement): the client of one Google Play services binder service. There is no Google Play services here, so the client never connects: getService() throws as on a dead binder, and no feature is available.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class GmsClient<T extends IInterface> implements Api.Client {
    private final Context context;
    private final Looper looper;
    private final int serviceId;
    private final ClientSettings clientSettings;
    private T service;
    private Feature[] availableFeatures = new Feature[0];

    /**
     * Both listeners are ignored here, so nothing reports a connection or its failure, as the
     * library's client would.
     */
    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            ConnectionCallbacks connectedListener, OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientSettings = clientSettings;
    }

    protected abstract T createServiceInterface(IBinder binder);

    protected abstract String getServiceDescriptor();

    protected abstract String getStartServiceAction();

    public final Context getContext() {
        return context;
    }

    public final Looper getLooper() {
        return looper;
    }

    public final ClientSettings getClientSettings() {
        return clientSettings;
    }

    public Feature[] getAvailableFeatures() {
        return availableFeatures;
    }

    public final T getService() throws DeadObjectException {
        synchronized (this) {
            if (service == null) {
                throw new DeadObjectException();
            }
            return service;
        }
    }

    @Override
    public void disconnect() {
        synchronized (this) {
            service = null;
            availableFeatures = new Feature[0];
        }
    }

    @Override
    public boolean isConnected() {
        synchronized (this) {
            return service != null;
        }
    }
}
