/*
 * Connection callbacks that, once a client connects, clear the default account through
 * GoogleApiClientImpl and deliver the outcome to the held StatusPendingResult.
 */
package api.connection;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectedCallback implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {
    public final GoogleApiClientImpl client;
    public final StatusPendingResult callback;
    public final AtomicReference resultRef;

    public ConnectedCallback(GoogleApiClientImpl googleApiClientImpl, AtomicReference atomicReference, StatusPendingResult courseMatcher) {
        this.client = googleApiClientImpl;
        this.resultRef = atomicReference;
        this.callback = courseMatcher;
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnected(Bundle bundle) {
        // The reference must be filled in before the connection completes; a null client fails the
        // precondition check rather than being passed on.
        com.google.android.gms.common.api.GoogleApiClient clientResult = (com.google.android.gms.common.api.GoogleApiClient) this.resultRef.get();
        Preconditions.checkNotNull(clientResult);
        this.client.clearDefaultAccount(clientResult, this.callback, true);
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnectionSuspended(int i) {
    }
}
