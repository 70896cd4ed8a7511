package jp.co.valvilio.pointpartner.barcode.api.io;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Utility class used to process the responses received from requests.
 */
class RequestUtils {

    public RequestUtils() {
    }

    /**
     * Checks the specified response for errors.
     *
     * @param response JSON object returned in a request.
     * @throws RPCSDKException if the response contains 'error' and 'error_description' tags.
     * @throws RPCSDKException if the response's data is an array whose first element is an object
     *                         with a result_code, and the result_code is not 0.
     */
    public static void checkJsonError(JsonObject response) throws VolleyError {
        // Return if error
        if (response.has("error") && response.has("error_description")) {
            // Both fields must be present; a lone "error" key falls through to the data check.
            throw new RPCSDKException(
                    response.get("error").getAsString(),
                    response.get("error_description").getAsString());
        }

        // Get response status
        if (!response.has("data"))
            return;

        // A "data" object or primitive is not checked at all and counts as success.
        if (response.get("data") instanceof JsonArray) {
            if (response.get("data").getAsJsonArray().size() == 0)
                return;

            // Only the first element is inspected; later elements with failing result codes are
            // ignored.
            final JsonElement jsonElement = response.get("data").getAsJsonArray().get(0);

            // Check for resultCode.
            if (jsonElement instanceof JsonObject &&
                    jsonElement.getAsJsonObject().has("result_code")) {

                // getAsString accepts numeric codes too, so a result_code of 0 and "0" both pass.
                final String errorCode = jsonElement.getAsJsonObject().get("result_code").getAsString();

                // Return if status is success.
                if ("0".equals(errorCode))
                    return;

                throw new RPCSDKException(errorCode, "PointAPI invalid result code: " + errorCode);
            }
        }
    }

    /**
     * Deserializes {@link java.lang.Boolean} and primitive boolean types.
     * Treats <code>1</code> as <code>true</code> and any other value as <code>false</code>.
     */
    public static class BooleanDeserializer
            implements JsonDeserializer<Boolean> {

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context)
                throws JsonParseException {

            // A non-numeric value makes getAsInt throw, so "true" fails instead of mapping to
            // true; 2 maps to false.
            int asInt = json.getAsInt();
            return (asInt == 1);
        }

    }
}
