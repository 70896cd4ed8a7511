/*
 * GET-style request for the encrypted easy id. It parses the JSON body and first turns an error
 * payload into an IdInformationException. Otherwise it maps the body to GetEncryptedEasyIdResult
 * with Gson.
 */
package app.idinformation;

import androidx.annotation.NonNull;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Response;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;

public final class EncryptedEasyIdRequest extends IdInformationRequest<GetEncryptedEasyIdResult> {

    public EncryptedEasyIdRequest(@NonNull IdInformationConfig config,
                           Response.Listener listener,
                           Response.ErrorListener errorListener) {
        super(config, listener, errorListener);

        setMethod(0);
        setUrlPath("engine/api/IdInformation/GetEncryptedEasyId/20140617");
    }

    @Override
    public final GetEncryptedEasyIdResult parseResponse(@NonNull String data) throws Exception {
        JsonObject json = JsonParser.parseString(data)
                .getAsJsonObject();

        // Runs before mapping, so an error body throws instead of yielding a half-empty result.
        IdInformationErrors.checkError(json);

        GsonBuilder builder = new GsonBuilder();
        // The factory supplies Gson with adapters for the result type.
        builder.registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory());

        return builder.create().fromJson(json, GetEncryptedEasyIdResult.class);
    }
}
