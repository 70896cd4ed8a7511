/*
 * Keeps cached tokens in an EncryptedStore named token_cache, one entry per token id. Each value
 * is a JSON list of strings: secret, challenge and expiry. getAllTokens lists the decrypted keys
 * and rebuilds each token through getToken, dropping entries that are missing or malformed.
 */
package app.session;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import cache.CachedToken;
import cache.TokenStore;

/**
 * Local token store using an {@link EncryptedStore} instance.
 */
public final class TokenCache implements TokenStore {

    public static final Logger LOG = new Logger("TokenCache");
    public static final Type TOKEN_LIST_TYPE = new com.google.gson.reflect.TypeToken<List<String>>(){}.getType();

    public final EncryptedStore store;

    public TokenCache(Context context) {
        this.store = new EncryptedStore(context, "token_cache");
    }

    @Override
    public ArrayList<CachedToken> getAllTokens() {
        final HashSet<String> allIds = store.getAllKeys();

        final ArrayList<CachedToken> tokens = new ArrayList<>(allIds.size());
        for (final String id : allIds) {
            // getToken runs twice for each kept id, so the entry is decrypted and parsed again for
            // the add.
            if (getToken(id) != null) {
                tokens.add(getToken(id));
            }
        }

        return tokens;
    }

    @Override
    public CachedToken getToken(String id) {
        String tokenStr = store.get(id);
        Logger log = LOG;
        if (tokenStr != null) {
            try {
                final ListIterator<String> iterator = ((List<String>) new Gson().fromJson(tokenStr, TOKEN_LIST_TYPE)).listIterator();

                String secret = iterator.next();
                String challenge = iterator.next();
                // Order matters: the secret comes first, then the challenge, then a decimal
                // expiry. For example, ["s","c","1700"] gives expires 1700. Fewer than three
                // elements raise NoSuchElementException, and a non-numeric expiry raises
                // NumberFormatException; both return null, and extra elements are ignored.
                Long expires = Long.valueOf(iterator.next());

                return new CachedToken(expires, id, secret, challenge);
            }
            catch (JsonSyntaxException|NoSuchElementException|NumberFormatException e) {
                log.log(Log.ERROR, "Invalid token found with id:", id, e);
                return null;
            }
        }
        else {
            // Logger.log drops DEBUG messages, so a missing id leaves no log output.
            log.log(Log.DEBUG, "No token found with id:", id);
            return null;
        }
    }

}
