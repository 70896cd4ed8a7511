/*
 * Runs an unregistration on the registrar; the Callable returns Unit because there is no result.
 */
package app.push

import java.util.concurrent.Callable

/**
 * Unregisters the device from PNP with the access token; [flags] bit 1 marks an automatic
 * unregistration, which is also reported to analytics.
 */
internal class UnregisterTask(
    private val registrar: PnpRegistrar,
    private val token: String,
    private val flags: Int
) : Callable<Unit> {
    override fun call() {
        // Only the lowest bit counts: flags 1 or 3 pass true, 0 or 2 pass false, and higher bits
        // are ignored.
        registrar.performUnregister(token, flags and 1 != 0)
    }
}
