package app.push

class TagsRegistrationHandler(
    private val registrar: RegistrationClient,
    private val tags: Map<String, Any>?,
    private val onSuccess: ((String) -> Unit),
    private val onError: ((Exception) -> Unit)
) : ((Any?) -> Unit) {
    override fun invoke(t: Any?) {
        val deviceId = t as String?

        deviceId?.also {
            registrar.registerWithTags(it, tags, onSuccess, onError)
        }
    }
}
