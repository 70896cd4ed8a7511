/*
 * Base for member-information requests: the constructor points each one at the configured domain
 * and adds an OAuth2 Authorization header, and both parse paths turn API-reported errors into a
 * MemberInformationException carrying the raw NetworkResponse. Error bodies are decoded and run
 * through RequestUtils.validateResponse; success bodies go through BaseRequest, and any
 * MemberInformationException raised there is rebuilt with the response attached.
 */
package api.memberinformation;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.api.rae.memberinformation.MemberInformationException;
import jp.co.valvilio.api.rae.memberinformation.RequestUtils;

import com.android.volley.Response;

public abstract class MemberInfoBaseRequest<T> extends BaseRequest<T> {
    public MemberInfoBaseRequest(RequestConfig config, Response.Listener listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setDomain(config.domain);
        // The token is read once here, so config.token must be set before the request is built.
        setHeader("Authorization", "OAuth2 " + config.token);
    }

    @Override
    public final VolleyError parseNetworkError(VolleyError volleyError) {
        final NetworkResponse networkResponse = volleyError.networkResponse;
        // With no response or no body there is nothing to inspect, so the original error is
        // returned.
        if (networkResponse == null || networkResponse.data == null) {
            return volleyError;
        }
        try {
            String jsonString = new String(networkResponse.data, getResponseCharset(networkResponse).name());
            JsonObject json = JsonParser.parseString(jsonString).getAsJsonObject();

            RequestUtils.validateResponse(json);
        } catch (MemberInformationException e) {
            return new MemberInformationException(e.errorCode, e.getMessage(), volleyError.networkResponse, e);
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "Error while parsing error: " + e.toString());
        }

        return volleyError;
    }

    @Override
    public final T parseResponse(NetworkResponse response) throws Exception {
        try {
            return super.parseResponse(response);
        } catch (MemberInformationException e) {
            throw new MemberInformationException(e.errorCode, e.getMessage(), response, e);
        }
    }
}
