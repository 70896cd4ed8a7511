/*
 * Plain constants with no fields; the typealias makes WatchRequestType the very same enum, so
 * values of both names are interchangeable and compare equal.
 */
package app.wear.capability

/**
 * The kinds of messages exchanged with the watch app: requests from one side ("REQUEST_..."),
 * their results ("RESULT_..."), updates and errors.
 */
enum class MessageType {
    REQUEST_WATCH_INIT,
    SESSION_SYNC,
    UPDATE_ROUND,
    UPDATE_SCORE,
    UPDATE_NAVIGATION,
    REQUEST_ELEVATION,
    RESULT_ELEVATION,
    REQUEST_LEADERBOARD_RANKS,
    RESULT_LEADERBOARD_RANKS,
    REQUEST_SCORE_SUBMIT,
    RESULT_SCORE_SUBMIT,
    REQUEST_CONNECTION_CHECK,
    RESULT_CONNECTION_CHECK,
    ERROR_MESSAGE,
}

/** The watch's request types, as the activities name them. */
typealias WatchRequestType = MessageType
