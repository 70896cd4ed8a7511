/*
 * Carries an API error code and message as a VolleyError. It can also hold the request, network
 * response and cause that produced it. getMessage and toString report the stored text and code
 * rather than anything taken from the network response.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

/**
 * Extends {@link com.android.volley.VolleyError} to provide additional information such as an
 * error code.
 */
class RPCSDKException extends VolleyError {

    private final String mErrorCode;
    private final String mErrorMessage;
    private final Request<?> mRequest;

    public RPCSDKException(String errorCode, String errorMessage) {
        // With the short form, the request, network response and cause are all null.
        this(errorCode, errorMessage, null, null, null);
    }

    public RPCSDKException(String errorCode, String errorMessage,
                           Request<?> request, NetworkResponse networkResponse, Throwable cause) {
        super(networkResponse);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mRequest = request;
        // initCause may run only once per throwable, so it is skipped for null, which leaves the
        // cause unset.
        if (cause != null) {
            initCause(cause);
        }
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        return mErrorMessage;
    }

    /**
     * Returns the request in which the exception occurred.
     */
    public Request<?> getRequest() {
        return mRequest;
    }

    @Override
    public String toString() {
        // Throwable.toString calls the overridden getMessage, so code "5" with text "bad" gives
        // the class name followed by ": bad, Code: 5".
        return super.toString() + ", Code: " + mErrorCode;
    }
}
