/*
 * Logs a failed fetch of the analytics Rp cookie on the host's logger and does nothing else.
 */
package app.push

internal class RpCookieErrorHandler(private val owner: PushHost) :
    (Exception) -> Unit {
    override fun invoke(error: Exception) {
        owner.logger.error(error, "Failed to fetch rpCookie from analytics")
    }
}
