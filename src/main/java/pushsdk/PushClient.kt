/*
 * Each call starts its work and returns the FutureTask; register passes the result string to
 * onToken, while the callbacks of unregister may be null.
 */
package pushsdk

import java.util.concurrent.FutureTask

/**
 * Registers and unregisters this device at the push server with an access token.
 */
interface PushClient {
    fun register(
        token: String,
        onToken: ((String) -> Unit),
        onError: ((Exception) -> Unit)
    ): FutureTask<*>

    fun unregister(
        token: String,
        onSuccess: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): FutureTask<*>
}
