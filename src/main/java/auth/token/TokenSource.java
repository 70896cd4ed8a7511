package auth.token;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import jp.co.valvilio.api.rae.engine.model.TokenResult;

import com.android.volley.RequestQueue;

/**
 * Base for token providers that log in, refresh, cancel and persist tokens of type T; refresh and
 * cancel are optional.
 */
public abstract class TokenSource<T> {
    /**
     * Perform a username and password session login from the supplied user credentials.
     *
     * @param queue the request queue
     * @param username the login name
     * @param password the password
     * @return the authentication token
     * @throws VolleyError the excepiton for an error during token acquisition
     */
    @NonNull
    public abstract ExpiringToken<T> login(
            @NonNull RequestQueue queue,
            @NonNull String username,
            @NonNull String password)
            throws VolleyError;

    /**
     * Returns an identifier for the token source, for use with caching.
     *
     * @return a unique identifier for the token source
     */
    @NonNull
    public abstract String getCacheKey();

    /**
     * Looks up the user's identifier with the given token; returns null when it cannot be fetched.
     */
    @Nullable
    public abstract String fetchEasyId(@NonNull RequestQueue queue, @NonNull String token);

    /**
     * Cancel the supplied authentication token, to free up resources.
     *
     * <p>By default this throws {@link UnsupportedOperationException}. Extenders can implement the
     * mechanism specific to the token type.
     *
     * @param queue the request queue
     * @param appSecretToken the access token to cancel.
     * @param token3 the token to cancel.
     * @throws VolleyError the exception for an error during token cancellation.
     * @throws UnsupportedOperationException if the token source does not support token cancellation.
     */
    public void cancelToken(
            @NonNull RequestQueue queue, @NonNull String appSecretToken, @NonNull T token3)
            throws VolleyError, UnsupportedOperationException {
        // Subclasses that support cancellation must override this; the message names the concrete
        // class.
        throw new UnsupportedOperationException(getClass() + ".cancelToken() not supported");
    }

    /**
     * Refresh the supplied authentication token.
     *
     * <p>By default this throws {@link UnsupportedOperationException}. Extenders can implement the
     * mechanism specific to the token type.
     *
     * @param queue the request queue
     * @param token2 the existing token
     * @return the replacement token
     * @throws VolleyError the exception for an error during token refresh
     * @throws UnsupportedOperationException if the token source does not support token refresh
     */
    @NonNull
    public ExpiringToken<T> refreshToken(@NonNull RequestQueue queue, @NonNull T token2)
            throws VolleyError, UnsupportedOperationException {
        // Callers must expect this unless the subclass overrides refresh.
        throw new UnsupportedOperationException(getClass() + ".refreshToken() not supported");
    }

    /**
     * Generate a serialized token.
     *
     * @param token the token to persist
     * @return the serialized form of the token
     */
    public abstract String serializeToken(@NonNull T token);

    /**
     * Generate a deserialized token.
     *
     * @param tokenString the string representation of the persisted token
     * @return the token instance
     */
    public abstract T deserializeToken(@NonNull String tokenString);
}
