/*
 * Accumulates the URL and form body for one call to the push service. Subclasses append a path and
 * extra parameters, and then PnpClient.execute turns both builders into an OkHttp request. The
 * constructor adds the credentials before any subclass init block runs, so they always come first
 * in the parameter list. Only the exact method text POST sends them in the form body; any other
 * method sends them as query parameters.
 */
package pnp.client

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

@SuppressFBWarnings(value = ["NP_NULL_ON_SOME_PATH_FROM_RETURN_VALUE"])
open class PnpBaseRequest(val method: String, pnpClient: PnpClient) {
    /**
     * toHttpUrl throws if baseUrl is not a valid http or https URL, and addPath appends segments
     * after any path the base URL already has.
     */
    val urlBuilder: HttpUrl.Builder = pnpClient.baseUrl.toHttpUrl().newBuilder()
    val formBodyBuilder: FormBody.Builder = FormBody.Builder()

    init {
        val isPost = method == "POST"
        pnpClient.apply {
            if (isPost) {
                addFormParam("pnpClientId", clientId)
                addFormParam("pnpClientSecret", clientSecret)
                addFormParam("deviceId", deviceId)
                // Any environment other than rae gets responseFormat=json instead of the access
                // token.
                if (environment == "rae") {
                    addFormParam("access_token", accessToken)
                } else {
                    addFormParam("responseFormat", "json")
                }
            } else {
                addQueryParam("pnpClientId", clientId)
                addQueryParam("pnpClientSecret", clientSecret)
                addQueryParam("deviceId", deviceId)
                if (environment == "rae") {
                    addQueryParam("access_token", accessToken)
                } else {
                    addQueryParam("responseFormat", "json")
                }
            }
        }
    }

    fun addFormParam(name: String, value: Any?) {
        // Kotlin's toString on a null value yields the text null, so a null argument is sent as
        // that literal word.
        formBodyBuilder.add(name, value.toString())
    }

    fun addQueryParam(name: String, value: Any?) {
        urlBuilder.addQueryParameter(name, value.toString())
    }

    fun addPath(urlPath: String) {
        urlBuilder.addPathSegments(urlPath)
    }
}
