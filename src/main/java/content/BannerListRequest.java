/*
 * Builds a content request for the banner list and turns its JSON reply into a BannerListResponse.
 * The constructor fixes the endpoint path, the content domain from the config, the body's
 * content_id and the retry policy. setToken adds the authorization header. parseResponse reads the
 * nested content entry, checks the status and decodes the embedded JSON.
 */
package content;

import android.accounts.NetworkErrorException;

import api.BaseRequest;
import pointapi.ApiConfig;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCBannerFragment;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListResponse;

import com.android.volley.DefaultRetryPolicy;

public class BannerListRequest extends BaseRequest {

    public final String contentKey;

    public BannerListRequest(ApiConfig requestContext, com.android.volley.Response.Listener listener) {
        // Only a success listener is given; the error listener is null.
        super(requestContext, listener, null);
        String path = "/engine/api/PointPartner/ListContent/20180525";
        this.setUrlPath(path);
        this.setDomain(requestContext.contentDomain);
        this.setMethod(1);
        this.setBodyParam("content_id", "bsdk_banner");
        // contentKey must equal the content_id sent, since parseResponse looks up the reply's
        // content under that key.
        this.contentKey = "bsdk_banner";
        // Volley retry policy: 5000 ms timeout, zero retries and a backoff multiplier of 1.0, so a
        // timed-out request fails at once.
        this.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
    }

    @Override
    public final void setToken(Object token) {
        this.setHeader("Authorization", "OAuth2 " + token);
    }

    @Override
    public final Object parseResponse(String json) throws Exception {
        JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
        JsonObject contentJsonObject = jsonObject.getAsJsonObject("content_data").getAsJsonObject(this.contentKey);

        int contentStatus = jsonObject.get("status").getAsInt();
        // A non-zero status becomes a NetworkErrorException, so the caller gets a failure instead
        // of a parsed response.
        if (contentStatus != 0) {
            throw new NetworkErrorException(android.support.v4.media.a_2.c("Status code: ", contentStatus));
        } else {
            // The payload itself is a JSON string stored under the content's "json" field.
            String contentJson = contentJsonObject.get("json").getAsString();
            GsonBuilder builder = new GsonBuilder();
            // The AutoParcel Gson factory is registered so that Gson can build the response model
            // through the adapters it supplies.
            builder.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());
            Gson response = builder.create();
            return response.fromJson(contentJson, BannerListResponse.class);
        }
    }
}
