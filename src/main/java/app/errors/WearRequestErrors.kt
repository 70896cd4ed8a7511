package app.errors

/**
 * Why a request to the watch failed; detail is the text the watch layer gave, if any.
 */
sealed class WearRequestError(val detail: String?) : Exception(detail)

/** No reply came in time. */
class TimeoutError(detail: String?) : WearRequestError(detail)

/** The watch could not be reached. */
class OppositeDeviceUnreachableError(detail: String?) : WearRequestError(detail)

/** The watch was reached but the app is not installed on it. */
class OppositeDeviceAppNotFoundError(detail: String?) : WearRequestError(detail)

/** Phone and watch hold different rounds. */
class DataNotInSyncError(detail: String?) : WearRequestError(detail)

/** A backend call made for the watch failed. */
class ApiFailedError(detail: String?) : WearRequestError(detail)

/** The round's date was refused. */
class DateError(detail: String?) : WearRequestError(detail)

/** Anything else, including a malformed reply. */
class UnexpectedError(detail: String?) : WearRequestError(detail)
