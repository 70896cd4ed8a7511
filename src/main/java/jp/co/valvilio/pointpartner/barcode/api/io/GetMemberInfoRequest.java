/*
 * Fetches the member's user info. No body parameters are set here, so the request relies on the
 * domain and Authorization header from BarcodeBaseRequest. The reply is checked for an error
 * payload before a plain Gson instance maps it to UserInfo.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;

class GetMemberInfoRequest extends BarcodeBaseRequest<UserInfo> {
    public GetMemberInfoRequest(BarcodeClient client, Response.Listener<UserInfo> bannerLoadListener, Response.ErrorListener errorListener) {
        super(client, bannerLoadListener, errorListener);
        setMethod(0);
        setUrlPath(BarcodeClient.PATH_GET_MEMBER_INFO);
    }

    @Override
    public UserInfo parseResponse(String response) throws JsonSyntaxException, VolleyError {
        JsonObject json = JsonParser.parseString(response).getAsJsonObject();
        // Error payloads raise here, before mapping.
        RequestUtils.checkJsonError(json);
        Gson gson = new Gson();
        return (UserInfo) gson.fromJson(json, UserInfo.class);
    }
}
