/*
 * Success callback for model-based registration: it saves the result with the model's user
 * identifier, then reports callback(true, null) without logging or changing isRegistering.
 */
package app.push

import com.valvilio.tech.mobile.push.model.RegistrationModel

internal class PnpRegisterWithModelHandler(
    private val registrar: PnpRegistrar,
    private val model: RegistrationModel,
    private val callback: (Boolean, Exception?) -> Unit
) : (String) -> Unit {
    override fun invoke(result: String) {
        PnpRegistrar.saveRegistration(
            registrar,
            result,
            model.userIdentifier
        )
        callback(true, null)
    }
}
