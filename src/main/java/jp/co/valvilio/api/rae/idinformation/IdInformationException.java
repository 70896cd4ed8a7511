/*
 * Volley error that carries a service error code and message alongside the HTTP network response.
 */
package jp.co.valvilio.api.rae.idinformation;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class IdInformationException
        extends VolleyError {

    public final String code;

    public final String message;

    public IdInformationException(
            String code, String message, NetworkResponse networkResponse, IdInformationException cause) {
        super(networkResponse);
        this.code = code;
        this.message = message;

        // The cause is set only when one is given, so a null cause leaves it unset.
        if (cause != null) {
            this.initCause(cause);
        }
    }

    @Override
    public final String getMessage() {
        // Returns the message field set in the constructor; only the network response is passed to
        // the superclass.
        return this.message;
    }

    @Override
    public final String toString() {
        return super.toString() + ", Code: " + this.code;
    }

}
