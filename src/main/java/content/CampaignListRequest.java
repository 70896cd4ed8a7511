package content;

import android.accounts.NetworkErrorException;

import api.BaseRequest;
import api.RequestContext;

import com.google.gson.Gson;
import com.google.gson.k_2;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;

import network.RequestManager;
import network.RetryPolicy;

/**
 * Requests the campaign content block and decodes its embedded JSON into an
 * RPCServiceCampaignResponse.
 */
public final class CampaignListRequest extends BaseRequest {
    public final String contentKey;

    public CampaignListRequest(RequestContext requestContext, RequestManager.BannerLoadListener listener, RequestManager.ErrorListener errorListener) {
        super(requestContext, listener,errorListener);
        String path = "/engine/api/PointPartner/ListContent/20180525";
        this.setUrlPath(path);
        this.setDomain("https://backend.example");
        this.setMethod(1);
        this.setBodyParam("content_id", "bsdk_campaign");
        this.contentKey = "bsdk_campaign";
        this.setRetryPolicy(new RetryPolicy(1.0F, 5000, 0));
    }

    @Override
    public final void setToken(Object token) {
        this.setHeader("Authorization", "OAuth2 " + token);
    }

    @Override
    public final Object parseResponse(String json) throws Exception {
        k_2 jsonObject = com.google.gson.l_2.b(json).j();
        // The content_data entry is selected by contentKey, which must match the content_id sent
        // in the body.
        k_2 contentJsonObject = jsonObject.t("content_data").t(this.contentKey);

        int contentStatus = jsonObject.r("status").f();
        if (contentStatus != 0) {
            throw new NetworkErrorException(android.support.v4.media.a_2.c("Status code: ", contentStatus));
        } else {
            // The payload itself is a JSON string stored under the content's "json" field.
            String contentJson = contentJsonObject.r("json").q();
            // A plain Gson is used here, with no AutoParcel factory registered unlike the banner
            // request.
            return (new Gson()).d(RPCServiceCampaignResponse.class, contentJson);
        }
    }
}
