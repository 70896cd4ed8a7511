package app.analytics.rat

import app.callback.HttpCallback
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.CookieHandler
import java.util.concurrent.TimeUnit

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
) : androidx.fragment.app.t_2() {
    /**
     * CookieHandler.getDefault() is read once here; a later setDefault does not reach this client.
     */
    val httpClient = lj.x_2.a_2().run {
        f = followRedirects
        j = lj.u_2(CookieHandler.getDefault())
        if (timeout >= 0) a(timeout.toLong(), TimeUnit.MILLISECONDS)
        lj.x_2(this)
    }

    /**
     * Posts the event data to the endpoint as plain text.
     */
    override fun E(bs: ByteArray, onSuccess: SendSuccessCallback, onFailure: SendFailureCallback) {
        // The bytes are sent unchanged; the declared charset only labels them and does not
        // re-encode.
        val body = lj.d0_2.a_2.c(
            lj.d0_2.Companion, bs, lj.v_2.a_2.b("text/plain; charset=UTF-8"), 0, 6
        )

        val req_ = lj.z.a_2()
        req_.f(endpoint)
        req_.d("POST", body)

        val res_ = req_.b()
        FirebasePerfOkHttpClient.enqueue(httpClient.a(res_), HttpCallback(onSuccess, onFailure))
    }

    /**
     * Sends a GET request to the endpoint.
     */
    override fun l(onResponse: RpCookieCallback, onError: CookieErrorHandler) {
        val req_ = lj.z.a_2()
        req_.f(endpoint)

        val res_ = req_.b()
        FirebasePerfOkHttpClient.enqueue(httpClient.a(res_), HttpCallback(onResponse, onError))
    }
}
