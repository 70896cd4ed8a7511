package auth.token;

import androidx.annotation.NonNull;

/**
 * Describes a container for a value that will expire at a certain time.
 *
 * <p>This is used to represent an authentication token, along with its expiration time.
 */
public final class ExpiringToken<T> {

    /**
     * The underlying value: typically an authentication token of some sort.
     */
    public final T value;

    /**
     * The access token string.
     */
    public final String accessToken;

    /**
     * The epoch timestamp for the token expiry.
     */
    public final long expiresAt;

    /**
     * Instantiates a new expiring token.
     *
     * @param accessToken the access token string
     * @param expiresAt the epoch timestamp for the token expiry
     * @param value the token value
     */
    public ExpiringToken(String accessToken, long expiresAt, @NonNull T value) {
        // value is the only field declared non-null; accessToken may be null.
        super();

        this.value = value;
        this.accessToken = accessToken;
        // Zero is used to mean the token never expires, so readers must treat 0 specially rather
        // than as an instant in 1970.
        this.expiresAt = expiresAt;
    }
}
