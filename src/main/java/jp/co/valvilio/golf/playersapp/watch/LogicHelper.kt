/*
 * Groups the steps of a round's life: finding the user and round key, loading the last unfinished
 * round with its course holes, submitting scores, finishing, discarding and showing results. Most
 * methods read or replace the process-wide GolfRound.sharedInstance() and keep the preferences'
 * current and pending round fields in step with it. Each network result is read as a flow and only
 * its first value is taken, so the suspend methods wait for that one result before they change any
 * state.
 */
package jp.co.valvilio.golf.playersapp.watch

import android.app.Activity
import android.content.Context
import android.content.Intent


import java.io.Serializable

import jp.co.valvilio.golf.playersapp.base.PlayersApplication as MyActivity
import jp.co.valvilio.golf.playersapp.R
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RoundResultLeaderboardActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.ScorePlayerSummary
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository

import retrofit2.Response

import app.apiflow.UpdateRoundCoroutine
import app.apiflow.deleteRound
import app.apiflow.fetchCourseInfo
import app.apiflow.submitScores
import apiflow.fetchLastRoundId
import apiflow.fetchUnfinishedRound
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import app.apiflow.ScorecardUtils

import app.location.AppPreferences as SharedPrefManager


class LogicHelper {
    companion object {

        /**
         * Builds the id with ScorecardUtils.buildPlayerInfo from the shared user info and the
         * preferences; when the shared user info is missing, RakUserInfo is first asked to restore
         * the logged user's data.
         */
        fun getUserId(context: Context): String {
            var info = RakUserInfo.sharedInstance()
            if (info?.userInfo == null) RakUserInfo.resetUserInfoOfLoggedUser(context)
            val prefs = SharedPrefManager.getInstance(context)
            return ScorecardUtils.buildPlayerInfo(info.userInfo, prefs).userId
        }

        /**
         * Returns the key used to match rounds. In leaderboard mode it is the leaderboard id, or
         * an empty string if there is none; otherwise it is the database id as text, e.g.
         * roundIdOnDB 42 gives "42". A null round falls to the else branch and yields the text
         * "null".
         */
        fun getRoundId(round: GolfRound?): String {
            val roundId: String
            if (round?.golfRoundMode == Constants.GolfRoundMode.LEADERBOARD) {
                roundId = round?.leaderboardInfo?.leaderboardID ?: ""
            } else {
                roundId = round?.roundIdOnDB.toString()
            }
            return roundId
        }

        fun showRoundResult(activity: BaseActivity?, scoreId: String?, scoreType: Int) {
            val source = GolfRound.sharedInstance()
            val prefs = SharedPrefManager.getInstance(activity)
            val guest = prefs.isGuestMode()
            val roundRepository = RakDBRepository.getInstance(activity)

            // Preferences stop pointing at the round (current id -1, no pending round) before the
            // shared round's final state is written to the database and the result screen opens.
            prefs.setCurrentRoundId(-1L)
            prefs.setPendingRound(null, false)
            roundRepository.updateRound(source)

            val intent = Intent(activity, RoundResultLeaderboardActivity::class.java)
            intent.putExtra("guestMode", guest)
            intent.putExtra("scoreId", scoreId)
            intent.putExtra("scoreType", scoreType)

            activity?.startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        suspend fun discardRoundLogic(baseActivity: BaseActivity?, roundId: String) {
            val round = GolfRound.sharedInstance()

            // Acts only when roundId equals the shared round's getRoundId key and an activity is
            // present; otherwise nothing happens.
            if (getRoundId(round) == roundId && baseActivity != null) {
                val activity: Activity = baseActivity
                // firstOrNull suspends until deleteRound sends a value or its block ends, so local
                // state is cleared only after the delete call returns.
                channelFlow { deleteRound(baseActivity, round) }.firstOrNull()
                val prefs = SharedPrefManager.getInstance(activity)
                prefs.setPendingRound(null, false)
                prefs.setCurrentRoundId(-1L)
                GolfRound.resetLeaderboardSetup()
                if (!activity.isFinishing) {
                    activity.startActivity(RakMainActivity.createIntent(activity, 0))
                    // The reverse slide is applied only when leaving RakPrileNiaActivity; other
                    // callers get the default transition.
                    if (activity is RakPrileNiaActivity) {
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    }
                }
            }
        }

        /**
         * Waits for the first Int sent by UpdateRoundCoroutine. Sync is marked pending only when
         * that result is 0, the round is not in PAST_SCORE mode and the stored sync state for
         * roundKey is 2, 4 or 6. Preferences come from the application instance, not from context.
         */
        suspend fun finishRoundLogic(context: Context, roundKey: String, golfRound: GolfRound) {
            val emptyPrefs = SharedPrefManager.getInstance(MyActivity.instance)
            val flow = channelFlow<Int> { UpdateRoundCoroutine(context, golfRound)(this) }
            val result = flow.first()

            if ((result as Number).toInt() == 0 && golfRound.golfRoundMode != Constants.GolfRoundMode.PAST_SCORE) {
                if (emptyPrefs.getSyncState(roundKey).let { it == 2 || it == 4 || it == 6 }) {
                    emptyPrefs.setSyncPending(true)
                }
            }
        }

        suspend fun loadRoundForUser(context: Context): Pair<GolfRound?, String>? {
            val userId = getUserId(context)

            val roundIdResult = fetchLastRoundId(context, userId).first()
            val roundId = (roundIdResult as Number).toLong()
            // A last round id of 0 or below returns null without a second request; otherwise the
            // unfinished round, which may be null, is paired with its key.
            if (roundId <= 0) return null

            val roundResult = fetchUnfinishedRound(context, userId, roundId).firstOrNull()
            val round = roundResult as GolfRound?

            val roundKey = getRoundId(round)
            return Pair(round, roundKey)
        }

        /**
         * Returns false and leaves the shared round as it was when no round or no course response
         * body arrives.
         */
        suspend fun setCourseInfoToSharedInstance(context: Context): Boolean {
            val userId = getUserId(context)

            val roundIdResult = fetchLastRoundId(context, userId).first()
            val roundId = (roundIdResult as Number).toLong()

            val roundResult = fetchUnfinishedRound(context, userId, roundId).firstOrNull()
            val round = roundResult as GolfRound? ?: return false

            val courseResult = channelFlow { fetchCourseInfo(context, round) }.firstOrNull()

            @Suppress("UNCHECKED_CAST")
            val courseResponse = (courseResult as Response<CourseInfoResponse>?)?.body() ?: return false

            val holes = round.holeInfoList
            // A round with no holes takes the course's hole list as it is; a round that already
            // has holes gets the course data through setUpdateCourseInfo.
            if (holes == null || holes.size == 0) {
                round.holeInfoList = courseResponse.courseGPSInfo.holeInfoList
            } else {
                round.setUpdateCourseInfo(courseResponse.courseGPSInfo.holeInfoList)
            }

            GolfRound.setInstance(round)
            return true
        }


        /**
         * A list reply counts as success: stats are saved, the round is marked uploaded and
         * submitted, the pending round and current round id are cleared, and the first player's
         * score id is returned. Any other reply is returned cast to Int.
         */
        suspend fun submitScoreLogic(context: Context): kotlin.Int {
            val round = GolfRound.sharedInstance()
            val prefs = SharedPrefManager.getInstance(context)

            val payload = round.getScoresPayload(false, false, false, false)
            val submitResult = channelFlow { submitScores(context, payload) }.firstOrNull()

            if (submitResult is MutableList<*>) {
                @Suppress("UNCHECKED_CAST")
                val scores = submitResult as MutableList<ScorePlayerSummary>
                round.saveScoresAndStats(scores)
                round.setRoundUploaded(true)
                prefs.setPendingRound(null, false)
                prefs.clearCurrentRoundId()
                round.setSubmitted(true)
                return scores[0].scoreId.toInt()
            }
            return submitResult as kotlin.Int
        }
    }
}
