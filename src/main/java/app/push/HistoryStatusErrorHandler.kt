/*
 * Logs a failed history-status update and passes the exception to the PushCallback's error
 * listener, if one is set.
 */
package app.push

internal class HistoryStatusErrorHandler(
    private val registrar: PnpRegistrar,
    private val callback: PushRegistrationBase.PushCallback
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        registrar.logger.error(exception, "Failed to set history status.")
        callback.errorListener?.invoke(exception)
    }
}
