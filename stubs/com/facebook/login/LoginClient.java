// Stand-in for the Facebook SDK (com.facebook.login.LoginClient): runs a Facebook login; here each login ends without one.
package com.facebook.login;

import java.util.Set;

public class LoginClient {
    /** What a login asks for: the app id and the permissions. */
    public static class Request {
        private final String applicationId;
        private final Set<String> permissions;

        public Request(String applicationId, Set<String> permissions) {
            this.applicationId = applicationId;
            this.permissions = permissions;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public Set<String> getPermissions() {
            return permissions;
        }
    }

    /** How a login ended: its code, and the error when it failed. */
    public static class Result {
        public final Request request;
        public final String code;
        public final String errorMessage;
        public final String errorCode;

        public Result(Request request, String code, String errorMessage, String errorCode) {
            this.request = request;
            this.code = code;
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
        }
    }

    private Result lastResult;

    public void completeAndValidate(Result outcome) {
        // Only stores the outcome, unlike the Facebook SDK, which validates it and passes it on to
        // the login's completion listener.
        lastResult = outcome;
    }
}
