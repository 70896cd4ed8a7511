/*
 * A GET request with a fixed path; the base request receives the config and both listeners.
 * setToken sends the token as an OAuth2 Authorization header. parseResponse turns the text into a
 * JSON object, runs the response validation on it and maps it to GetPointResult.
 */
package pointapi;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import api.BaseRequest;
import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;
import jp.co.valvilio.api.rae.memberinformation.RequestUtils;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;

/**
 * Reads the point balance and rank of the user from the point card engine.
 */
public final class GetPointRequest extends BaseRequest<GetPointResult> {

    public GetPointRequest(ApiConfig config, Response.Listener listener, Response.ErrorListener errorListener) {
        super(config, listener, errorListener);
        setMethod(Request.Method.GET);
        setUrlPath("engine/api/PointPartner/GetPoint/20180525");
    }

    @Override
    public final void setToken(Object token) {
        setHeader("Authorization", "OAuth2 " + token);
    }

    @Override
    public final GetPointResult parseResponse(String response) throws Exception {
        // getAsJsonObject throws when the text is valid JSON but not an object, e.g. an array.
        JsonObject json = JsonParser.parseString(response).getAsJsonObject();
        RequestUtils.validateResponse(json);
        return new GsonBuilder()
                .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .create()
                .fromJson(json, GetPointResult.class);
    }
}
