/*
 * Adapts an OkHttp Callback to two functions: a network IOException goes to the failure function
 * and a delivered Response goes to the success function.
 */
package app.callback

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CallCallback(
    val successCallback: (Response?) -> Unit,
    val failureCallback: (Exception?) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) = failureCallback.invoke(e)
    override fun onResponse(call: Call, response: Response) = successCallback.invoke(response)
}
