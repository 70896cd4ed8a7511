/*
 * Receives a nullable email id and, only when it is non-null, passes it with the stored token,
 * device id, date range and both callbacks to registrar.l.
 */
package app.push

import java.util.Date

internal class RegisterSuccessCallback(
    private val registrar: PushManagerImpl,
    private val token: String?,
    private val deviceId: String?,
    private val startDate: Date?,
    private val endDate: Date?,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: ((Exception) -> Unit)?
) : (String?) -> Unit {
    override fun invoke(emailId: String?) {
        emailId?.let {
            registrar.l(
                emailId, token, deviceId, startDate, endDate, onSuccess, onFailure
            )
        }
    }
}
