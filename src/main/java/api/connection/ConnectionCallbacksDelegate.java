package api.connection;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import checks.PendingIntentHelper;

/**
 * Forwards connection callbacks to a delegate that must be attached before the client connects;
 * every method throws with the message below otherwise.
 */
public final class ConnectionCallbacksDelegate implements com.google.android.gms.common.api.c_2.b_2, com.google.android.gms.common.api.c_2.c_3 {
    public final com.google.android.gms.common.api.a_2 client;
    public final boolean autoManage;
    public ConnectionFailureListener delegate;

    public ConnectionCallbacksDelegate(com.google.android.gms.common.api.a_2 api, boolean autoManage) {
        this.client = api;
        this.autoManage = autoManage;
    }

    @Override
    public final void G2(Bundle bundle) {
        PendingIntentHelper.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.delegate.G2(bundle);
    }

    @Override
    public final void O(int i) {
        PendingIntentHelper.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.delegate.O(i);
    }

    @Override
    public final void R(ConnectionResult connectionResult) {
        PendingIntentHelper.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        // Failures also pass the client and the autoManage flag so the delegate knows which API
        // failed.
        this.delegate.onConnectionFailure(connectionResult, this.client, this.autoManage);
    }
}
