/*
 * Throws IdInformationException when a JSON body holds both "error" and "error_description". A
 * body with only one of the two passes silently.
 */
package app.idinformation;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import jp.co.valvilio.api.rae.idinformation.IdInformationException;

public final class IdInformationErrors {

    public static void checkError(JsonObject json) throws VolleyError {
        if (json.has("error") && json.has("error_description")) {
            throw new IdInformationException(
                    json.get("error").getAsString(),
                    json.get("error_description").getAsString(),
                    null,
                    null);
        }
    }
}
