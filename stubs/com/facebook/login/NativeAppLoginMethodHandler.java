// Stand-in for the Facebook SDK (com.facebook.login.NativeAppLoginMethodHandler): the login through the Facebook app, which isn't there, so a code can't be exchanged and every login fails.
package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;

public class NativeAppLoginMethodHandler {
    private final LoginClient loginClient;

    public NativeAppLoginMethodHandler(LoginClient loginClient) {
        this.loginClient = loginClient;
    }

    /** Would trade the login code for a token; with no Facebook to ask, it fails as a not-logged-in request. */
    public Bundle processCodeExchange(LoginClient.Request request, Bundle values) {
        FacebookRequestError error = new FacebookRequestError(400, 190, "OAuthException", "No Facebook login is available.");
        throw new FacebookServiceException(error, error.getErrorMessage());
    }

    public void handleResultOk(LoginClient.Request request, Bundle extras) {
        // The extras are ignored, so the result carries no access token, unlike the Facebook SDK,
        // which builds the token from them.
        loginClient.completeAndValidate(new LoginClient.Result(request, "success", null, null));
    }

    public void handleResultError(LoginClient.Request request, String error, String errorMessage, String errorCode) {
        loginClient.completeAndValidate(new LoginClient.Result(request, "error", errorMessage != null ? errorMessage : error, errorCode));
    }
}
