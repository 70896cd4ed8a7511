/*
 * Exception callback that logs a cookie-loading failure, then passes it to the optional onFailure
 * handler.
 */
package app.analytics.rat

class CookieErrorHandler(
    private val onFailure: ((Exception) -> Unit)?
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        DebugLogger().log("Rp cookie loading failed", exception)
        onFailure?.invoke(exception)
    }
}
