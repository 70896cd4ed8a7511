/*
 * Wraps an error result as a one-argument function. A non-null exception creates a
 * TagsRegistrationHandler and is then passed with onError to handleUnregisterError; a null
 * argument does nothing.
 */
package app.push

import kotlin.jvm.internal.Lambda

internal class ErrorCallback(
    val receiver: PushManagerImpl,
    val params: Map<String, Any>?,
    val onError: ((Exception) -> Unit)?,
    val onSuccess: ((String) -> Unit)?
) : Lambda<Unit>(1), (Exception?) -> Unit {
    override fun invoke(p1: Exception?) {
        p1?.run {
            // The created result object is not kept
            TagsRegistrationHandler(receiver, params, onSuccess, onError)
            PushManagerImpl.handleUnregisterError(this, onError)
        }
    }
}
