// Stand-in for the Facebook SDK (com.facebook.AccessToken): a Facebook login; there is never one here, so no one is logged in.
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public static boolean isCurrentAccessTokenActive() {
        return false;
    }
}
