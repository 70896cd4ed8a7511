/*
 * Used by unregister when its task fails: logs the exception, resets isUnregistering and then
 * forwards the exception to onError.
 */
package app.push

class UnregisterFailureHandler(
    private val registrar: PnpRegistrar,
    private val onError: ((Exception) -> Unit)?
) : ((Any) -> Unit) {

    override fun invoke(t: Any) {

        val exception = t as Exception

        exception.also {
            registrar.logger.error(it, "Failed to unregister from PNP.")
            registrar.isUnregistering = false
            onError?.invoke(it)
        }

    }
}
