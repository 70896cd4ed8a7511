/*
 * Completes a StatusPendingResult with a Status of code 8 whenever a connection fails, ignoring
 * the details in the ConnectionResult.
 */
package api.connection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;

public final class ConnectionFailedCallback implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    public final StatusPendingResult callbacks;

    public ConnectionFailedCallback(StatusPendingResult courseMatcher) {
        this.callbacks = courseMatcher;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // The same status is produced for every failure cause.
        this.callbacks.setResult(new Status(8, null));
    }
}
