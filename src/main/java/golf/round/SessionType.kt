/*
 * Distinguishes ordinary rounds from leaderboard rounds; RoundConfig stores it as roundType.
 */
package golf.round

enum class SessionType {
    NORMAL,
    LEADERBOARD,
}
