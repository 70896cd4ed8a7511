/*
 * Logs a successful history fetch at debug level and hands the records, unchanged, to the optional
 * success callback.
 */
package app.push

import app.push2.HistoryRecord

internal class HistoryFetchSuccessHandler(
    private val registrar: PnpRegistrar,
    private val onSuccess: ((List<HistoryRecord>) -> Unit)?
) : (List<HistoryRecord>) -> Unit {
    override fun invoke(result: List<HistoryRecord>) {
        registrar.logger.debug("Successfully fetched pushed history.")
        onSuccess?.invoke(result)
    }
}
