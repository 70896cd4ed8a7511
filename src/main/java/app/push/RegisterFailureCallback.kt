/*
 * Failure callback for a nullable Exception that holds the registration fields. A null error does
 * nothing, while a non-null error goes with onFailure to PushManagerImpl.handleUnregisterError.
 */
package app.push

import java.util.Date

internal class RegisterFailureCallback(
    private val registrar: PushManagerImpl,
    private val token: String?,
    private val deviceId: String?,
    private val startDate: Date?,
    private val endDate: Date?,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: ((Exception) -> Unit)?
) : (Exception?) -> Unit {
    override fun invoke(error: Exception?) {
        error?.let {
            RegisterSuccessCallback(
                registrar, token, deviceId, startDate, endDate, onSuccess, onFailure
            )
            PushManagerImpl.handleUnregisterError(
                error,
                onFailure
            )
        }
    }
}
