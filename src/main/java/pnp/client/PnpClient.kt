/*
 * Holds the connection settings and credentials that every request reads, and sends prepared
 * PnpBaseRequest objects over OkHttp. Callers fill a Builder and call build(), which checks the
 * required fields. Each request subclass is then constructed with the client and passed to
 * execute. The environment value selects the URL paths and parameters in the request classes, and
 * it also decides whether execute adds an Authorization header.
 */
package pnp.client

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings
import app.push2.MemberType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@SuppressFBWarnings(value = ["NP_NULL_ON_SOME_PATH_FROM_RETURN_VALUE"])
class PnpClient(builder: Builder) {
    val okHttpClient: OkHttpClient? = builder.okHttpClient
    val baseUrl: String = builder.baseUrl
    val clientId: String? = builder.clientId
    val clientSecret: String? = builder.clientSecret
    val deviceId: String? = builder.deviceId
    val accessToken: String? = builder.accessToken
    val userId: String? = builder.userId
    val memberType: MemberType = builder.memberType
    val environment: String = builder.environment

    /**
     * Builder class for constructing [PnpClient] instances.
     */
    class Builder {
        var okHttpClient: OkHttpClient? = null
        var baseUrl: String = "https://pnp.app.example"

        internal var clientId: String? = null
        internal var clientSecret: String? = null
        internal var deviceId: String? = null
        internal var accessToken: String? = null
        internal var userId: String? = null
        internal var memberType = MemberType.NON_MEMBER
        internal var environment = "rae"

        /**
         * Rejects a missing HTTP client, client id, secret or device id with
         * IllegalArgumentException. accessToken and userId stay optional here, although execute
         * later requires the token.
         */
        fun build(): PnpClient {
            requireNotNull(okHttpClient) { "OkHttpClient not set" }
            requireNotNull(clientId) { "Client-Id not set" }
            requireNotNull(clientSecret) { "Client-Secret not set" }
            requireNotNull(deviceId) { "Device-Id not set" }
            return PnpClient(this)
        }
    }

    /**
     * Executes a PNP request synchronously.
     *
     * @param request - Request instance, to execute.
     * @return [Response]
     * @see PnpBaseRequest
     */
    @Throws(Exception::class)
    fun execute(request: PnpBaseRequest): Response? {
        // Checked on every call in every environment, before any request is built.
        if (accessToken.isNullOrEmpty()) {
            throw IllegalArgumentException("Specify valid access token, it should not be null or empty")
        }
        val builder = Request.Builder()
            .url(request.urlBuilder.toString())
        // Only POST gets the form body; OkHttp rejects a body on GET, so other methods pass null.
        val requestBody = if (request.method == "POST") request.formBodyBuilder.build() else null
        builder.method(request.method, requestBody)
        // In the apic environment the token goes into the Authorization header as it is, with no
        // scheme prefix.
        if (environment == "apic" && accessToken != null) {
            val authText = accessToken
            builder.addHeader("Authorization", authText)
        }
        // Runs the call synchronously through the Firebase Performance OkHttp wrapper. The null
        // result can only occur when okHttpClient is null, which build() prevents.
        return okHttpClient?.let { FirebasePerfOkHttpClient.execute(it.newCall(builder.build())) }
    }
}
