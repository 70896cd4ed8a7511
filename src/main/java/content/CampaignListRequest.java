/*
 * Builds a content request for the service campaign list and turns its JSON reply into an
 * RPCServiceCampaignResponse. The constructor sets the endpoint, domain, content_id, retry policy
 * and both the success and error listeners. parseResponse reads the entry named by contentKey,
 * rejects a non-zero status and decodes the embedded JSON string.
 */
package content;

import android.accounts.NetworkErrorException;

import api.BaseRequest;
import pointapi.ApiConfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;

import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;

public class CampaignListRequest extends BaseRequest {
    public final String contentKey;

    public CampaignListRequest(ApiConfig requestContext, Response.Listener listener, Response.ErrorListener errorListener) {
        super(requestContext, listener,errorListener);
        String path = "/engine/api/PointPartner/ListContent/20180525";
        this.setUrlPath(path);
        this.setDomain(requestContext.contentDomain);
        this.setMethod(1);
        this.setBodyParam("content_id", "bsdk_campaign");
        // Must match the content_id sent, because the reply's content is found under this key.
        this.contentKey = "bsdk_campaign";
        // Volley retry policy: 5000 ms timeout and zero retries, so a timed-out request fails
        // without another attempt.
        this.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
    }

    @Override
    public final void setToken(Object token) {
        this.setHeader("Authorization", "OAuth2 " + token);
    }

    @Override
    public final Object parseResponse(String json) throws Exception {
        JsonObject jsonObject = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        JsonObject contentJsonObject = jsonObject.getAsJsonObject("content_data").getAsJsonObject(this.contentKey);

        int contentStatus = jsonObject.get("status").getAsInt();
        // Any non-zero status is raised as a NetworkErrorException instead of being parsed.
        if (contentStatus != 0) {
            throw new NetworkErrorException(android.support.v4.media.a_2.c("Status code: ", contentStatus));
        } else {
            // The payload itself is a JSON string stored under the content's "json" field.
            String contentJson = contentJsonObject.get("json").getAsString();
            // Decoded with a default Gson instance, with no extra type adapter factory registered.
            return (new Gson()).fromJson(contentJson, RPCServiceCampaignResponse.class);
        }
    }
}
