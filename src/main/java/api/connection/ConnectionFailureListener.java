/*
 * Connection callbacks extended with a failure hook that also receives the affected Api and a
 * boolean flag.
 */
package api.connection;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener extends com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {
    void onConnectionFailure(ConnectionResult connectionResult, com.google.android.gms.common.api.Api api, boolean z);
}
