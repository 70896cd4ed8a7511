/*
 * Logs a failed history fetch, then passes the exception to the optional error callback.
 */
package app.push

internal class HistoryFetchErrorHandler(
    private val registrar: PnpRegistrar,
    private val onError: ((Exception) -> Unit)?
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        registrar.logger.error(exception, "Failed to fetch pushed history.")
        onError?.invoke(exception)
    }
}
