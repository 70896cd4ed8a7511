/*
 * Serves as the shared base for the SMS auth API calls. The constructor sets the domain, the
 * OAuth2 Authorization header and the app and device body fields from SmsAuthRequestParams, and
 * turns off retries. Response bodies are parsed by Gson through a custom deserializer into an
 * SmsAuthResponse, which goes to the listener first and is then logged as an API error if its
 * status is not SUCCESS. Transport failures other than a lost connection are logged as network
 * errors.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import jp.co.valvilio.api.core.BaseRequest;
import app.analytics2.AnalyticsTracker;
import analytics.AnalyticsEventLogger;

/**
 * The base class for requests handling sms authentication
 *
 */
public abstract class SmsAuthRequest extends BaseRequest {

    /**
     * Constructor
     *
     * @param params parameters for request
     * @param listener listener for success
     * @param errorListener listener for error
     */
    public SmsAuthRequest(SmsAuthRequestParams params,
                   Response.Listener<SmsAuthResponse> listener,
                   Response.ErrorListener errorListener) {
        super(listener, errorListener);
        this.setDomain(params.baseUrl);
        // The access token goes into the Authorization header as "OAuth2 <token>" on every
        // subclass request.
        this.setHeader("Authorization", "OAuth2 " + params.accessToken);

        this.setBodyParam("app_id", params.appId);
        this.setBodyParam("app_key", params.appKey);
        this.setBodyParam("app_ver", params.appVersion);
        this.setBodyParam("device_id", params.deviceId);
        // Uses a Volley timeout of 5000 ms, zero retries and a backoff multiplier of 1.0, so each
        // request is tried once and a slow server surfaces as an error after five seconds.
        this.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));

    }

    /**
     * Handles parse response
     *
     * @param body http response body
     * @return return new object after parsing
     */
    @Override
    public final Object parseResponse(String body) throws Exception {
        // A new Gson with the deserializer is built on every parse, so only the fields that
        // responseDeserializer reads are ever filled.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SmsAuthResponse.class, responseDeserializer);
        Gson gson = builder.create();
        SmsAuthResponse response = gson.fromJson(body, SmsAuthResponse.class);
        return response;
    }

    /**
     * Handle deliver response
     *
     * @param response http smsauth response
     */
    @Override
    public final void deliverResponse(Object response) {
        SmsAuthResponse smsAuthResponse = (SmsAuthResponse) response;
        // The listener gets the response before analytics runs; a null response skips logging.
        super.deliverResponse(smsAuthResponse);
        // Any status other than the exact string SUCCESS, including null, is logged with the URL
        // path and that status as error_code.
        if(smsAuthResponse != null && !"SUCCESS".equals(smsAuthResponse.getResultStatus())) {
            AnalyticsEventLogger engine = SmsAuthSdk.instance.getStorage();
            String url = getUrl();
            String error_code = smsAuthResponse.getResultStatus();
            HashMap<String, Object> map = new HashMap<>();
            map.put("url_path", Uri.parse(url).getPath());
            map.put("error_code", error_code);
            ((AnalyticsTracker) engine.tracker).sendExternalEvent("_rpc_auth_error_api", map);
        }
    }

    /**
     * Handle deliver error
     *
     * @param error volley error
     */
    @Override
    public final void deliverError(VolleyError error) {
        super.deliverError(error);
        AnalyticsEventLogger logger = SmsAuthSdk.instance.getStorage();
        String url = getUrl();
        // A NoConnectionError still reaches the listener but is not logged. Other errors log the
        // HTTP status, or 0 when no response arrived, as with a timeout.
        if (!(error instanceof NoConnectionError)) {
            NetworkResponse networkResponse = error.networkResponse;
            int statusCode = networkResponse != null ? networkResponse.statusCode : 0;
            HashMap<String, Object> map = new HashMap<>();
            map.put("url_path", Uri.parse(url).getPath());
            map.put("error_code", statusCode);
            ((AnalyticsTracker) logger.tracker).sendExternalEvent("_rpc_error_network", map);
        }
    }

    /**
     * Deserializes the json response
     */
    public final JsonDeserializer<SmsAuthResponse> responseDeserializer = new JsonDeserializer<SmsAuthResponse>()
    {
        /**
         * @inheritDoc
         */
        @Override
        public SmsAuthResponse deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException
        {
            final JsonObject rootObject = element.getAsJsonObject();

            SmsAuthResponse response = new SmsAuthResponse();

            // result_status and result_detail are objects that hold a value field; a missing value
            // gives null, while a missing key leaves the field untouched.
            if (rootObject.has("result_status")) {
                final JsonObject statusObject = rootObject.getAsJsonObject("result_status");
                response.setResultStatus((statusObject.has("value"))
                        ? statusObject.get("value").getAsString()
                        : null);
            }

            if (rootObject.has("result_detail")) {
                final JsonObject detailsObject = rootObject.getAsJsonObject("result_detail");
                response.setResultDetail((detailsObject.has("value"))
                        ? detailsObject.get("value").getAsString()
                        : null);
            }

            // auth_status is reset to null and replaced only by a non-empty string, so an empty
            // auth_status reads the same as an absent one.
            response.setAuthStatus(null);

            if (rootObject.has("auth_status") &&
                    !rootObject.get("auth_status").getAsString().isEmpty())
            {
                response.setAuthStatus(rootObject.get("auth_status").getAsString());
            }

            // An absent lock_countdown becomes 0 and an absent lock_type becomes an empty string,
            // so these two never come back null from a missing key.
            response.setLockCountdown(rootObject.has("lock_countdown")
                    ? rootObject.get("lock_countdown").getAsInt()
                    : 0);

            response.setLockType(rootObject.has("lock_type")
                    ? rootObject.get("lock_type").getAsString()
                    : "");

            return response;
        }
    };
}
