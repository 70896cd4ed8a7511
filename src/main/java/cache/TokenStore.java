/*
 * Read side of the token cache: list every stored token, or look one up by its id.
 */
package cache;

import java.util.ArrayList;

/**
 * Store of cached tokens.
 */
public interface TokenStore {

    ArrayList<CachedToken> getAllTokens();

    /**
     * Returns null when no readable token is stored under the id.
     */
    CachedToken getToken(String id);
}
