// Stand-in for the Facebook SDK (com.facebook.FacebookServiceException): a Facebook error that carries the Graph request's error.
package com.facebook;

public final class FacebookServiceException extends FacebookException {
    private final FacebookRequestError requestError;

    public FacebookServiceException(FacebookRequestError requestError, String errorMessage) {
        super(errorMessage);
        this.requestError = requestError;
    }

    public FacebookRequestError getRequestError() {
        return requestError;
    }

    @Override
    public String toString() {
        return "{FacebookServiceException: httpResponseCode: " + requestError.getRequestStatusCode() + ", facebookErrorCode: "
                + requestError.getErrorCode() + ", facebookErrorType: " + requestError.getErrorType() + ", message: "
                + requestError.getErrorMessage() + "}";
    }
}
