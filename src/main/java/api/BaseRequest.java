/*
 * Base class for point card requests: the constructor applies the domain and the token from the
 * config before any setup in a subclass runs.
 */
package api;

import com.android.volley.Response;

import pointapi.ApiConfig;

/**
 * A point card request: it goes to the configured engine domain and carries the user's access
 * token in the way {@link #setToken} puts it.
 */
public abstract class BaseRequest<T> extends jp.co.valvilio.api.core.BaseRequest<T> {

    public BaseRequest(ApiConfig config, Response.Listener listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setDomain(config.domain);
        // setToken is abstract and called from this constructor, so a subclass's version runs
        // before that subclass's own fields are initialized; it receives the config's userId.
        setToken(config.userId);
    }

    /** Puts the access token into the request. */
    public abstract void setToken(Object token);
}
