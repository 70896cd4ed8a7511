/*
 * Adapts an OkHttp Callback to two lambdas that the caller supplies.
 */
package app.callback

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Hands the response of an HTTP call to [onResponse] and a failure to [onFailure].
 */
class HttpCallback(
    private val onResponse: (Response) -> Unit,
    private val onFailure: (Exception) -> Unit
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // use closes the response, and with it the body, once the lambda returns or throws, so the
        // lambda must read the body before it returns.
        response.use { onResponse.invoke(it) }
    }

    override fun onFailure(call: Call, e: IOException) {
        onFailure.invoke(e)
    }
}
