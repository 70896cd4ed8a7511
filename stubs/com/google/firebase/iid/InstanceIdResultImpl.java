// Stand-in for Firebase Instance ID (com.google.firebase.iid.InstanceIdResultImpl): the answer to a token request, the token for a sender and scope.
package com.google.firebase.iid;

public final class InstanceIdResultImpl {
    private final String token;

    /**
     * This stub holds only the token, with no instance id, unlike Firebase's.
     */
    public InstanceIdResultImpl(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
