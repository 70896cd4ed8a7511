package app.wear.model

/** A failed message exchange with the watch, with what went wrong in [detail]. */
data class WearError(
    val type: WearErrorType,
    val detail: String?
)
