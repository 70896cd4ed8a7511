/*
 * Shared base for Engine API calls. The constructor points the request at the configured domain,
 * and both parse hooks turn Engine error bodies into EngineException values that carry the HTTP
 * response. A body counts as an Engine error only when RequestUtils.checkError finds both "error"
 * and "error_description" in it. Subclasses set the path, method and body parameters, and parse
 * the body text.
 */
package jp.co.valvilio.api.rae.engine;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;

import com.android.volley.NetworkResponse;

import com.android.volley.Response;

/**
 * A base-class for Engine API request.
 *
 * The subclasses of this class are:
 * <ul>
 *     <li>{@link TokenRequest}, for Token API</li>
 *     <li>{@link TokenCancelRequest}, for Token Cancel API</li>
 * </ul>
 */
public abstract class EngineRequest<T> extends BaseRequest<T> {

    @UiThread
    public EngineRequest(@NonNull EngineConfig config,
                         @NonNull Response.Listener listener,
                         @NonNull Response.ErrorListener errorListener) {
        super(listener, errorListener);
        // Subclasses give only a path such as "engine/token", which is resolved against this
        // domain.
        setDomain(config.domain);
    }

    @Override
    @WorkerThread
    @Nullable
    public final VolleyError parseNetworkError(@NonNull VolleyError volleyError) {
        // With no response or no body there is nothing to inspect, so the Volley error is returned
        // unchanged.
        if (volleyError.networkResponse != null
                && volleyError.networkResponse.data != null) {
            try {
                String jsonString = new String(
                        volleyError.networkResponse.data,
                        getResponseCharset(volleyError.networkResponse).name());
                JsonObject response = JsonParser.parseString(jsonString).getAsJsonObject();
                // Throws only for an Engine error object; any other JSON object returns normally
                // and falls through to the final return.
                RequestUtils.checkError(response);

            } catch (EngineException engineError) {
                // checkError builds its exception without a response, so it is rebuilt here with
                // the network response attached and the first one kept as its cause.
                return new EngineException(
                        engineError.errorCode,
                        engineError.getMessage(),
                        volleyError.networkResponse,
                        engineError);
            } catch (Exception ex) {
                // A body that cannot be decoded or is not a JSON object is only logged as a
                // warning; the caller still gets the original error.
                final String tag = getClass().getSimpleName();
                Log.w(tag, "Error while parsing error: " + ex.toString());
            }
        }
        return volleyError;
    }

    @Override
    @WorkerThread
    public final T parseResponse(@NonNull NetworkResponse response) throws Exception {
        try {
            // An EngineException raised while parsing is rebuilt with the response attached, as
            // for network errors; other exceptions propagate unchanged.
            return super.parseResponse(response);
        } catch (EngineException engineError) {
            throw new EngineException(
                    engineError.errorCode,
                    engineError.getMessage(),
                    response,
                    engineError);
        }
    }

}
