/*
 * Handles a Status result by wiping the stored default Google sign-in account and its per-account
 * entries. On success, it restarts GoogleApiClientImpl's connection if that connection is live. It
 * then passes the status to a pending result and, when asked, disconnects the given client.
 */
package api.connection;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import signin.SignInStorage;

public final class SignInResultCallback implements ResultCallback {
    public final GoogleApiClientImpl clientImpl;
    public final StatusPendingResult callbacks;
    public final boolean shouldDisconnect;
    public final com.google.android.gms.common.api.GoogleApiClient client;

    public SignInResultCallback(com.google.android.gms.common.api.GoogleApiClient client, StatusPendingResult courseMatcher, GoogleApiClientImpl googleApiClientImpl, boolean shouldDisconnect) {
        this.clientImpl = googleApiClientImpl;
        this.callbacks = courseMatcher;
        this.shouldDisconnect = shouldDisconnect;
        this.client = client;
    }

    @Override // results.ResultCallback
    public final void onResult(Result apiResult) {
        Status status = (Status) apiResult;
        SignInStorage storage = SignInStorage.getInstance(this.clientImpl.context);
        // The account id is read before the default entry is removed, because it is needed to
        // build the per-account keys. Stored data is cleared whatever the status.
        String e = storage.getValue("defaultGoogleSignInAccount");
        storage.removeValue("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(e)) {
            storage.removeValue(SignInStorage.buildKey("googleSignInAccount", e));
            storage.removeValue(SignInStorage.buildKey("googleSignInOptions", e));
        }
        if (status.isSuccess()) {
            GoogleApiClientImpl googleApiClientImpl = this.clientImpl;
            ClientConnection connection = googleApiClientImpl.connection;
            // Only a live connection is cycled; a null or unconnected connection is left alone.
            if ((connection != null ? connection.isConnected() : false) == true) {
                googleApiClientImpl.disconnect();
                googleApiClientImpl.connect();
            }
        }
        // The pending result is completed before the optional disconnect of the given client.
        this.callbacks.setResult(status);
        if (this.shouldDisconnect) {
            this.client.disconnect();
        }
    }
}
