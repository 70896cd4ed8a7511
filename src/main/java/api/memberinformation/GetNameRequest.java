/*
 * Fetches the member's name: a GET to a fixed API path on the configured domain, whose JSON body
 * is checked by RequestUtils.validateResponse and then mapped onto GetNameResult by Gson.
 */
package api.memberinformation;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.memberinformation.RequestUtils;
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;

import com.android.volley.Response;

public final class GetNameRequest extends MemberInfoBaseRequest<GetNameResult> {
    public GetNameRequest(RequestConfig config, Response.Listener listener, Response.ErrorListener errorListener) {
        super(config, listener, errorListener);
        setMethod(Request.Method.GET);
        setUrlPath("engine/api/MemberInformation/GetName/20110901");
    }

    @Override
    public final GetNameResult parseResponse(String response) throws Exception {
        // getAsJsonObject throws IllegalStateException when the body is valid JSON but not an
        // object, such as an array.
        JsonObject json = JsonParser.parseString(response).getAsJsonObject();

        RequestUtils.validateResponse(json);

        GsonBuilder gson = new GsonBuilder();

        // The factory must be registered before create(), as the built Gson only knows the
        // adapters added by then.
        gson.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());

        return gson.create().fromJson(json, GetNameResult.class);
    }
}
