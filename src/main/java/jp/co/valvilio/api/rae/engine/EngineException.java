package jp.co.valvilio.api.rae.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;

/**
 * An exception that means an error of Engine API.
 * {@link #getMessage()} returns a description of the error.
 * {@link #errorCode} is the value described in a subclass of {@link EngineRequest}.
 */
public class EngineException extends VolleyError {

    /**
     * Code taken from the "error" field of the response body, or passed in by a caller; the
     * constructor does not check it for null.
     */
    public final String errorCode;
    public final String errorDescription;

    public EngineException(@NonNull String errorCode, @Nullable String message,
                             @Nullable NetworkResponse networkResponse, @Nullable EngineException exception) {
        super(networkResponse);
        this.errorCode = errorCode;
        this.errorDescription = message;

        if (exception != null) {
            initCause(exception);
        }
    }

    @Override
    @Nullable
    public final String getMessage() {
        // Returns the server's description rather than any message from Volley, so it can be null.
        return errorDescription;
    }

    @Override
    public final String toString() {
        // Appends the engine error code to the default exception text so logs carry both.
        return super.toString() + ", Code: " + errorCode;
    }
}
