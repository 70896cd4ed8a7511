/*
 * Base for id-information requests. It sets the domain and OAuth2 header from the config, and in
 * both the error and success paths it attaches the network response to any IdInformationException.
 */
package app.idinformation;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.Response;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.android.volley.NetworkResponse;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.idinformation.IdInformationException;

public abstract class IdInformationRequest<T> extends BaseRequest<T> {
    public IdInformationRequest(@NonNull IdInformationConfig config,
                                Response.Listener listener,
                                Response.ErrorListener errorListener) {
        super(listener, errorListener);
        this.setDomain(config.domain);
        // A null token yields the header value "OAuth2 null".
        this.setHeader("Authorization", "OAuth2 " + config.token);
    }

    @Override
    public final VolleyError parseNetworkError(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            try {
                // Decodes the error body with the response's charset, then lets checkError throw
                // if it is an id-information error payload.
                String jsonString = new String(networkResponse.data, getResponseCharset(networkResponse).name());
                JsonObject json = JsonParser.parseString(jsonString).getAsJsonObject();
                IdInformationErrors.checkError(json);
            } catch (IdInformationException e) {
                // Rewraps with the network response attached, keeping the code and message.
                return new IdInformationException(e.code, e.getMessage(), error.networkResponse, e);
            } catch (Exception e) {
                // Non-JSON or non-object bodies end up here, and the original Volley error is
                // returned unchanged.
                Log.w(getClass().getSimpleName(), "Error while parsing error: " + e.toString());
            }
        }
        return error;
    }

    @Override
    public final T parseResponse(@NonNull NetworkResponse response) throws Exception {
        try {
            return super.parseResponse(response);
        } catch (IdInformationException e) {
            throw new IdInformationException(e.code, e.getMessage(), response, e);
        }
    }
}
