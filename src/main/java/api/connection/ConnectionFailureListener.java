package api.connection;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connection callbacks plus a failure hook that also receives the failing API and a flag.
 */
public interface ConnectionFailureListener extends com.google.android.gms.common.api.c_2.b_2 {
    void onConnectionFailure(ConnectionResult connectionResult, com.google.android.gms.common.api.a_2 api, boolean z);
}
