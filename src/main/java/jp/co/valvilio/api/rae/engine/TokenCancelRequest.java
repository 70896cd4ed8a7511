/*
 * Asks Engine to cancel an access token. The body carries the client credentials from the config
 * plus the token, and the success result is always null.
 */
package jp.co.valvilio.api.rae.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.android.volley.Response;

/**
 * A subclass of {@link EngineRequest} to request Cancel of Token with Engine.
 */
public final class TokenCancelRequest extends EngineRequest {

    @UiThread
    public TokenCancelRequest(@NonNull EngineConfig config,
                              @NonNull String accessToken,
                              @NonNull Response.Listener listener,
                              @NonNull Response.ErrorListener errorListener) {
        super(config, listener, errorListener);

        setMethod(1);
        setUrlPath("engine/token_cancel");
        setBodyParam("client_id", config.clientId);
        setBodyParam("client_secret", config.clientSecret);
        setBodyParam("access_token", accessToken);
    }

    @Override
    @WorkerThread
    @Nullable
    public final Object parseResponse(@NonNull String responseBody) throws Exception {
        // The body is not read, so success yields null; error bodies are still handled by
        // EngineRequest.
        return null;
    }

}
