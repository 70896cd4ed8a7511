/*
 * Adapts a client's connection and failure callbacks to one ConnectionFailureListener. Failure
 * reports also carry the Api and the auto-manage flag that this instance was created with.
 */
package api.connection;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionCallbacksDelegate implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    public final com.google.android.gms.common.api.Api client;
    public final boolean autoManage;
    /**
     * Set after construction. Every callback requires it and fails the precondition check with the
     * message shown while it is still null.
     */
    public ConnectionFailureListener delegate;

    public ConnectionCallbacksDelegate(com.google.android.gms.common.api.Api api, boolean autoManage) {
        this.client = api;
        this.autoManage = autoManage;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Preconditions.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.delegate.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        Preconditions.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.delegate.onConnectionSuspended(i);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Preconditions.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        // Failure is the only callback that carries extra context: the stored Api and autoManage
        // flag go along with the ConnectionResult.
        this.delegate.onConnectionFailure(connectionResult, this.client, this.autoManage);
    }
}
