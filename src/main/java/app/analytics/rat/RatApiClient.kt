package app.analytics.rat

import app.callback.HttpCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Rat API Client sends event data to the RAT endpoint.
 *
 * @param endpoint The RAT endpoint.
 * @param timeout The timeout in milliseconds; a negative value keeps the client's default.
 */
internal class RatApiClient(
    val endpoint: String,
    timeout: Int,
    followRedirects: Boolean
) {
    /**
     * CookieHandler.getDefault() is read once here; a later setDefault does not reach this client.
     */
    val httpClient = okhttp3.OkHttpClient.Builder().run {
        followRedirects(followRedirects)
        cookieJar(okhttp3.java.net.cookiejar.JavaNetCookieJar(CookieHandler.getDefault()))
        if (timeout >= 0) callTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
        build()
    }

    /**
     * Posts the event data to the endpoint as plain text.
     */
    fun E(bs: ByteArray, onSuccess: SendSuccessCallback, onFailure: SendFailureCallback) {
        // The bytes are sent unchanged; the declared charset only labels them and does not
        // re-encode.
        val body = bs.toRequestBody(
            "text/plain; charset=UTF-8".toMediaType()
        )

        val req_ = okhttp3.Request.Builder()
        req_.url(endpoint)
        req_.method("POST", body)

        val res_ = req_.build()
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(res_), HttpCallback(onSuccess, onFailure))
    }

    /**
     * Sends a GET request to the endpoint.
     */
    fun l(onResponse: RpCookieCallback, onError: CookieErrorHandler) {
        val req_ = okhttp3.Request.Builder()
        req_.url(endpoint)

        val res_ = req_.build()
        FirebasePerfOkHttpClient.enqueue(httpClient.newCall(res_), HttpCallback(onResponse, onError))
    }
}
