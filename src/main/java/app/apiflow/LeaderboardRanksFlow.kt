/*
 * Loads the ranking for one leaderboard and, on success, copies its date, tee sets and hole scores
 * into the shared GolfRound instance before sending the ranking data. Each failure path sends null
 * instead. These are an unsuccessful HTTP status, an unusable body and a transport failure.
 * Because the shared round is changed inside the callback, anything that reads
 * GolfRound.sharedInstance() may see these fields change once the reply arrives.
 */
package app.apiflow

import android.content.Context
import app.api.RetryingCallback
import apiclient.ApiClientProvider
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRanking
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardRankingResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import retrofit2.Call
import retrofit2.Response

/**
 * Wraps the getLeaderboardRanking call. Emits the LeaderboardRanking
 * data on success, or null when the response is not successful or on
 * network failure.
 *
 * Side effects on success:
 *  - Sets leaderboardInfo.leaderboardDate, teeSetsList
 *  - Sets round.zenraVia.roundDate if round exists
 *  - Saves score from leaderboard data
 */
internal suspend fun ProducerScope<LeaderboardRanking?>.fetchLeaderboardRanks(
    context: Context,
    leaderboardId: String?,
) {
    val call = ApiClientProvider.getApi(context)
        .getLeaderboardRanking(leaderboardId)

    call.enqueue(object : RetryingCallback<LeaderboardRankingResponse>(context) {
        override fun onFailure(call: Call<LeaderboardRankingResponse>, t: Throwable) {
            trySend(null)
        }

        override fun onErrorResponse(response: Response<LeaderboardRankingResponse>) {
            if (response.isSuccessful) {
                val rankingResponse = response.body()
                // The body must exist, report a true status and carry data. If any of these checks
                // fails, null is sent.
                if (rankingResponse != null &&
                    rankingResponse.status &&
                    rankingResponse.data != null
                ) {
                    val leaderboardRanking = rankingResponse.data
                    // The leaderboard inside data is force-unwrapped, so a reply with data but no
                    // leaderboard throws here instead of sending null.
                    val leaderboard = leaderboardRanking!!.leaderboard
                    val leaderDate = leaderboard!!.date
                    // All changes go to the process-wide shared round rather than to a local copy.
                    val round = GolfRound.sharedInstance()
                    val leaderboardInfo = round.leaderboardInfo
                    val roundInfo = round.round
                    leaderboardInfo.leaderboardDate = leaderDate
                    leaderboardInfo.facilityInfo.teeSetsList = leaderboard.facilityInfo.teeSetsList
                    // The round date is only copied when round info exists, while the leaderboard
                    // date and tee sets are always written.
                    if (roundInfo != null) {
                        roundInfo.zenraVia.roundDate = leaderDate
                    }

                    round.saveScoreFromLeaderboardData(leaderboardRanking.holes)

                    // The ranking is sent only after the shared round is fully updated, so a
                    // consumer reacting to it sees the new date and scores.
                    trySend(leaderboardRanking)
                } else {
                    trySend(null)
                }
            } else {
                // An unsuccessful HTTP response also emits null.
                trySend(null)
            }
        }
    })
    awaitClose {}
}
