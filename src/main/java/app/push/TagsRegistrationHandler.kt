/*
 * Treats its argument as a nullable device id and, when it is present, calls the registrar's j
 * with the stored tags and callbacks.
 */
package app.push

class TagsRegistrationHandler(
    private val registrar: PushManagerImpl,
    private val tags: Map<String, Any>?,
    private val onSuccess: ((String) -> Unit)?,
    private val onError: ((Exception) -> Unit)?
) : ((Any?) -> Unit) {
    override fun invoke(t: Any?) {
        val deviceId = t as String?

        deviceId?.also {
            registrar.j(it, tags, onSuccess, onError)
        }
    }
}
