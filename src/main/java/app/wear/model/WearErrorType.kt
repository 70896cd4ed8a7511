/*
 * Reasons only, with no details; WearError pairs one with a message text.
 */
package app.wear.model

/** Why a message exchange with the watch failed. */
enum class WearErrorType {
    TIMEOUT,
    OPPOSITE_DEVICE_UNREACHABLE,
    OPPOSITE_DEVICE_APP_NOT_FOUND,
    DATA_NOT_IN_SYNC,
    API_FAILED,
    DATE_ERROR,
    UNEXPECTED,
}
