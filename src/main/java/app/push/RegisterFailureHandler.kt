/*
 * Casts its argument to a nullable Exception, so any other type fails the cast, and passes a
 * non-null exception with onError to PushManagerImpl.handleUnregisterError.
 */
package app.push

import app.push2.HistoryRecord as Message
import java.util.Date

class RegisterFailureHandler(
    private val registrar: PushManagerImpl,
    private val clientType: Int?,
    private val clientTypeNext: Int?,
    private val fcmDeviceToken: String?,
    private val fromDate: Date?,
    private val endDate: Date?,
    private val onError: ((Exception) -> Unit)?,
    private val onSuccess: ((List<Message>) -> Unit)?
) : ((Any?) -> Unit) {

    override fun invoke(t: Any?) {

        // A null argument skips the block below entirely and reports nothing.
        val exception = t as Exception?

        exception?.also { e ->
            // The retry action is created but never passed on.
            FetchHistoryWithTokenHandler(registrar, clientType, clientTypeNext, fcmDeviceToken, fromDate, endDate, onSuccess, onError)
            PushManagerImpl.handleUnregisterError(e, onError)
        }
    }
}
