/*
 * Base class for the barcode API requests. Each request is pointed at the client's domain and
 * given an OAuth2 Authorization header. An RPCSDKException, whether it comes from parsing or from
 * an error response body, is rebuilt with this request and the network response passed in.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.core.BaseRequest;

abstract class BarcodeBaseRequest<T> extends BaseRequest<T> {
    public BarcodeBaseRequest(BarcodeClient client, Response.Listener<T> bannerLoadListener, Response.ErrorListener errorListener) {
        super(bannerLoadListener, errorListener);
        setDomain(client.getDomain());
        setToken(client.getAccessToken());
    }

    public void setToken(Object token) {
        setHeader("Authorization", "OAuth2 " + token);
    }

    @Override // jp.co.valvilio.api.core.BaseRequest
    public T parseResponse(NetworkResponse response) throws Exception {
        try {
            // Only RPCSDKException is rewrapped; any other exception leaves this method unchanged.
            return (T) super.parseResponse(response);
        } catch (RPCSDKException e) {
            throw new RPCSDKException(e.getErrorCode(), e.getMessage(), this, response, e);
        }
    }

    @Override // jp.co.valvilio.api.core.BaseRequest
    public VolleyError parseNetworkError(VolleyError volley_error) {
        NetworkResponse response = volley_error.networkResponse;
        if (response != null && response.data != null) {
            try {
                // Decodes the body with the response's charset and lets checkJsonError turn an
                // error payload into an RPCSDKException, which then replaces the Volley error. A
                // body that is not a JSON object is only logged, and the original error is
                // returned.
                RequestUtils.checkJsonError(JsonParser.parseString(new String(response.data, getResponseCharset(response).name())).getAsJsonObject());
            } catch (RPCSDKException e) {
                return new RPCSDKException(e.getErrorCode(), e.getMessage(), this, volley_error.networkResponse, e);
            } catch (Exception e2) {
                Log.w(getClass().getSimpleName(), "Error while parsing error: " + e2.toString());
            }
        }
        return volley_error;
    }
}
