/*
 * Runs a registration on the registrar and returns the string it yields.
 */
package app.push

import java.util.concurrent.Callable

/**
 * Registers the device at PNP with the access token; [flags] bit 1 marks an automatic
 * registration, which is also reported to analytics.
 */
internal class RegisterTask(
    private val registrar: PnpRegistrar,
    private val token: String,
    private val userId: String?,
    private val options: Map<String, Any>?,
    private val flags: Int
) : Callable<String> {
    override fun call(): String =
        registrar.performRegister(token, userId, options, flags and 1 != 0)
}
