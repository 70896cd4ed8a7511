package jp.co.valvilio.api.rae.memberinformation;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;

/**
 * An exception thrown when the response code validation fails.
 *
 */
public class MemberInformationException extends VolleyError {
    public final String errorCode;
    public final String errorMessage;

    /**
     * The constructor for the exception.
     *
     * @param errorCode the error code replied by the member information server.
     * @param errorMessage the error message replied by the member information server.
     * @param response the response to wrap.
     * @param cause the Throwable cause of this MemberInformationException
     */
    public MemberInformationException(
            final String errorCode,
            final String errorMessage,
            final NetworkResponse response,
            final MemberInformationException cause) {
        super(response);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        // The cause is attached only when given, so a null cause leaves the Throwable's own cause
        // unset instead of recording null.
        if (cause != null) {
            this.initCause(cause);
        }
    }

    /**
     * Returns the detailed message string of this throwable.
     *
     * @return The error message returned by the member information server.
     */
    @Override
    public final String getMessage() {
        // Returns the server's text, not the response-derived message of the superclass, so it may
        // be null when the server sent none.
        return errorMessage;
    }

    @Override
    public final String toString() {
        return super.toString() + ", Code: " + errorCode;
    }
}
