package app.analytics.rat

/**
 * Supplies the given cookie manager, or a new one when none is given.
 */
internal class CookieManagerFactory(
    private val cookieManager: CookieHelper?
) : () -> CookieHelper {
    /**
     * Runs as a lazy initializer, so at most once per lazy property.
     */
    override fun invoke() = cookieManager ?: CookieHelper()
}
