package content;

import android.accounts.NetworkErrorException;

import api.BaseRequest;
import api.RequestContext;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.d_2;
import com.google.gson.k_2;
import com.google.gson.l_2;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCBannerFragment;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListResponse;

import network.RetryPolicy;

/**
 * Requests the banner content block and decodes its embedded JSON into a BannerListResponse.
 */
public final class BannerListRequest extends BaseRequest {

    public final String contentKey;

    public BannerListRequest(RequestContext requestContext, RPCBannerFragment.FragmentListener listener) {
        super(requestContext, listener, null);
        String path = "/engine/api/PointPartner/ListContent/20180525";
        this.setUrlPath(path);
        this.setDomain("https://backend.example");
        this.setMethod(1);
        this.setBodyParam("content_id", "bsdk_banner");
        this.contentKey = "bsdk_banner";
        // The retry policy is built with 5000 and 0, the same values as the campaign request.
        this.setRetryPolicy(new RetryPolicy(1.0F, 5000, 0));
    }

    @Override
    public final void setToken(Object token) {
        this.setHeader("Authorization", "OAuth2 " + token);
    }

    @Override
    public final Object parseResponse(String json) throws Exception {
        // The content object is looked up before status is checked, so a response lacking
        // content_data fails even when status is non-zero.
        k_2 jsonObject = l_2.b(json).j();
        k_2 contentJsonObject = jsonObject.t("content_data").t(this.contentKey);

        int contentStatus = jsonObject.r("status").f();
        // Any status other than 0 is turned into a NetworkErrorException carrying the code.
        if (contentStatus != 0) {
            throw new NetworkErrorException(android.support.v4.media.a_2.c("Status code: ", contentStatus));
        } else {
            // The payload itself is a JSON string stored under the content's "json" field.
            String contentJson = contentJsonObject.r("json").q();
            d_2 builder = new d_2();
            // The AutoParcel type adapter factory is registered so the response model can be built
            // by Gson.
            builder.c(new AutoParcelGsonTypeAdapterFactory());
            Gson response = builder.a();
            return response.d(BannerListResponse.class, contentJson);
        }
    }
}
