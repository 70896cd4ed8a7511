/*
 * Turns a JSON reply shaped like an error into a PnpException, and returns normally otherwise.
 */
package pnp.client

import com.valvilio.tech.mobile.push.api.PnpException
import org.json.JSONObject

internal object PnpResponseChecker {

    @JvmStatic
    @Throws(PnpException::class)
    fun checkError(json: JSONObject) {
        // An error and error_description pair takes precedence over statusCode. For example,
        // statusCode 404 with errorMessage x throws PnpException("404","x"). A non-numeric
        // statusCode reads as 0 and also throws.
        if (json.has("error") && json.has("error_description")) {
            val errorCode = json.optString("error")
            val errorDesc = json.optString("error_description")
            throw PnpException(errorCode, errorDesc)
        } else if (json.has("statusCode") && json.optInt("statusCode") != 200) {
            val errorCode = json.optString("statusCode")
            val errorDesc = json.optString("errorMessage")
            throw PnpException(errorCode, errorDesc)
        }
    }

}
