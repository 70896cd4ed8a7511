/*
 * JSON helpers shared by the Engine requests: checkError turns an error object into an
 * EngineException, and TokenResultDeserializer maps a token response onto a TokenResult, which
 * TokenRequest registers with Gson.
 */
package jp.co.valvilio.api.rae.engine;

import com.android.volley.VolleyError;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;

import jp.co.valvilio.api.rae.engine.model.TokenResult;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class RequestUtils {

    // Both keys must be present; a body with only "error" passes without throwing. The exception
    // has no network response, so EngineRequest attaches one.
    public static void checkError(JsonObject response) throws VolleyError {
        if (response.has("error")
                && response.has("error_description")) {
            throw new EngineException(
                    response.get("error").getAsString(),
                    response.get("error_description").getAsString(),
                    null, null);
        }
    }

    public static class TokenResultDeserializer implements JsonDeserializer {

        @Override
        public final Object deserialize(JsonElement json,
                                  Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Requires access_token, refresh_token, token_type, expires_in and scope; only
            // is_first_time is optional, and it defaults to false.
            final JsonObject object = json.getAsJsonObject();
            final TokenResult.Builder builder =
                    TokenResult.builder()
                            .accessToken(object.get("access_token").getAsString())
                            .refreshToken(object.get("refresh_token").getAsString())
                            .tokenType(object.get("token_type").getAsString())
                            .expiresIn(object.get("expires_in").getAsInt());

            // Undoes the comma joining done in TokenRequest without trimming, so "a,b,a" yields
            // the set {a, b}.
            String scope = object.get("scope").getAsString();
            builder.scopes(
                    new HashSet<>(
                            Arrays.asList(scope.split(","))));
            return builder
                    .firstTime(object.has("is_first_time") ? object.get("is_first_time").getAsBoolean() : false)
                    .build();
        }

    }

}
