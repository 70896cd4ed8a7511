/*
 * Wraps one registrar call as a Callable that yields a string in both branches.
 */
package app.push

import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.util.concurrent.Callable

/**
 * Replays the cached registration [model]: kind 1 registers the device again, kind 2 unregisters
 * it. Both are reported to analytics as automatic.
 */
internal class AutoUnregisterSuccess(
    private val kind: Int,
    private val registrar: PnpRegistrar,
    private val model: RegistrationModel
) : Callable<String> {
    override fun call(): String =
        if (kind == 2) {
            registrar.performUnregister(model.accessToken, true)
            // After unregistering, the result is the cached device token, not anything the
            // registrar returns.
            model.deviceToken
        } else {
            registrar.performRegister(model.accessToken, model.userIdentifier, model.options, true)
        }
}
