/*
 * Logs a successful history-status update, ignores the Void? response and calls the PushCallback's
 * success listener with no arguments.
 */
package app.push

internal class HistoryStatusSuccessHandler(
    private val registrar: PnpRegistrar,
    private val callback: PushRegistrationBase.PushCallback
) : (Void?) -> Unit {
    override fun invoke(response: Void?) {
        registrar.logger.debug("Successfully set history status.")
        callback.successListener?.invoke()
    }
}
