/*
 * Immutable holder of one cached token entry, with its id, access token, raw token data and expiry
 * time.
 */
package cache;

/**
 * A token read from the token cache, under its id "authType/cacheKey/userId".
 */
public final class CachedToken {
    public final String tokenId;
    public final String accessToken;
    public final String tokenData;
    public final long expiresAt;

    /**
     * expiresAt arrives boxed and is unboxed into the long field, so passing null throws
     * NullPointerException.
     */
    public CachedToken(Long expiresAt, String tokenId, String accessToken, String tokenData) {
        this.expiresAt = expiresAt;
        this.tokenId = tokenId;
        this.accessToken = accessToken;
        this.tokenData = tokenData;
    }
}
