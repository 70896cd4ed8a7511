/*
 * Immutable record linking an ApiCall key and an integer client id to the GoogleApi instance it
 * belongs to.
 */
package api.connection;

public final class ClientRegistration {
    public final ApiCall key;
    public final int clientId;
    public final com.google.android.gms.common.api.GoogleApi api;

    public ClientRegistration(ApiCall apiCall, int i, com.google.android.gms.common.api.GoogleApi api) {
        this.key = apiCall;
        this.clientId = i;
        this.api = api;
    }
}
