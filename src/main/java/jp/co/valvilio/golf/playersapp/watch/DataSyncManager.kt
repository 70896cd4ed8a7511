/*
 * Keeps a golf round consistent between the phone's stored round and the watch, in both
 * directions. mergeWatchScores folds per-hole scores from the watch into a GolfRound and saves it.
 * syncRoundDataToWatch and syncSessionToWatch push session, config and scores to the watch through
 * the wear repository, and syncRoundDataToWatch falls back to syncSessionToWatch whenever round
 * data or its session cannot be built. Holes are matched by hole ids built with
 * ScorecardUtils.buildHoleId from a position within a nine, a front/back flag and a tee set id.
 * Both sync methods copy the hole id and index from the ongoing session when it belongs to the
 * same match.
 */
package jp.co.valvilio.golf.playersapp.watch

import android.content.Context

import app.apiflow.RoundDataBuilder
import app.apiflow.ScorecardUtils
import apiflow.fetchLastRoundId
import apiflow.fetchUnfinishedRound
import app.wear.capability.WearDataRequestManager
import app.model.Gender

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RoundResultLeaderboardActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import app.playdata.PlayDataRepo
import app.playdata.WearDataRepo

import app.model.profile.PlayerProfile

import golf.round.RoundConfig
import golf.round.SessionStatus
import golf.round.SessionType

import app.model.session.RoundSession

import scorecard2.HoleScore
import scorecard2.RoundScores
import scorecard2.TeeShotResult

import session.GetOngoingRoundConfig
import session.GetOngoingRoundScores
import session.GetOngoingRoundSession

import app.localsave.RoundSyncUseCase

class DataSyncManager(
    private val context: Context,
    private val wearRepo: WearDataRepo,
    private val playRepo: PlayDataRepo,
    private val wearDataRequestManager: WearDataRequestManager,
    private val getOngoingRoundSession: GetOngoingRoundSession,
    private val getRoundStatus: GetOngoingRoundConfig,
    private val getRoundUpdate: GetOngoingRoundScores,
    private val wearLeaderboardSync: RoundSyncUseCase
) {

    /**
     * Lives in the companion so callers can merge watch scores with only a Context, without
     * building a DataSyncManager.
     */
    companion object {
        /**
         * Edits the phone's per-player hole scores in place and then writes the round to
         * RakDBRepository. The write also happens when the watch sent nothing or nothing changed,
         * and is skipped only when round data or its config cannot be built.
         */
        fun mergeWatchScores(
            context: Context,
            round: GolfRound,
            watchRoundScores: RoundScores?
        ) {
            val holeInfoList = round.holeInfoList
            // Returning here also skips the database write below, so a round without buildable
            // data is never saved by this method.
            val roundData = RoundDataBuilder.buildRoundData(context, round) ?: return
            val config = roundData.config ?: return
            val currentScores = roundData.scores
            // The hole walk runs only when the watch scores differ from the scores built from the
            // phone round. Without the change check, identical data would still reset timestamps
            // and upload flags.
            if (watchRoundScores != null && !scoresUnchanged(currentScores, watchRoundScores)) {
                val course = config.course
                val front9TeesId = course.frontHoleSet.id
                val back9TeesId = course.backHoleSet?.id ?: ""
                // With no back set the back id is the empty string, so a round counts as
                // same-course only when the front id is also empty or both ids match.
                val isSameCourse = front9TeesId == back9TeesId
                val reverseHoles = config.playSettings.playCourseInReverse
                val leaderboardMode = config.roundType == SessionType.LEADERBOARD

                holeInfoList.forEachIndexed { holeIndex, holePair ->
                    val playerHoleScores = holePair.holeScores
                    // Without reversal, holeIndex 3 gives false == false, so front nine, and
                    // holeIndex 11 gives false == true, so back nine. With playCourseInReverse the
                    // two halves swap.
                    val is9BeFront = reverseHoles == (holeIndex >= 9)
                    // Position inside the nine, so holeIndex 11 becomes 2.
                    val withCurrentISFrontNine = holeIndex % 9
                    val currentHoleId = ScorecardUtils.buildHoleId(
                        withCurrentISFrontNine,
                        is9BeFront,
                        isSameCourse,
                        if (is9BeFront) front9TeesId else back9TeesId
                    )
                    // Players missing from the watch map are left untouched. Each phone score is
                    // compared only with the watch entries whose hole id equals the id built for
                    // this hole.
                    playerHoleScores.forEach { scoreInfo ->
                        // Merge using Phone latest updated time
                        watchRoundScores.playerScoresMap[scoreInfo.userID]?.let { watchHoleScores ->
                            for (watchRoundScore in watchHoleScores) {
                                if (watchRoundScore.holeId == currentHoleId) {
                                    // The watch value wins on equal timestamps (>=). In
                                    // leaderboard rounds, a watch entry with timestamp 0 or one
                                    // already uploaded never overwrites the phone value.
                                    val shouldUpdate = (watchRoundScore.lastUpdatedTime >=
                                            scoreInfo.lastUpdatedTime.toLong()).let {
                                            // Only for Leaderboard sync check if last updated time is not 0(empty) and
                                            // if that is uploaded
                                        if (leaderboardMode &&
                                            (watchRoundScore.lastUpdatedTime == 0L
                                                    || watchRoundScore.uploadedToServer)
                                        ) false else it
                                    }
                                    if (shouldUpdate) {
                                        // An uploaded phone score loses its uploaded flag only if
                                        // at least one of score, putts, penalties, club or tee
                                        // result really differs. A newer but identical watch entry
                                        // keeps it marked as uploaded.
                                        if (scoreInfo.isScoreUploadedToServer) {
                                            val watchScore = watchRoundScore.scoreValue
                                            val watchPutts = watchRoundScore.puttValue
                                            val watchPenalties = watchRoundScore.penalties
                                            val watchClub = watchRoundScore.teeShotAccuracy?.selectedClub ?: ""
                                            val watchAsClub = watchRoundScore.teeShotAccuracy?.type ?: TeeShotResult.UNSET
                                            // Converts the phone's tee accuracy to the watch enum
                                            // so the two can be compared. LONG maps to OVER, and
                                            // both NULL and a null value map to UNSET.
                                            val phoneAsClub = when (scoreInfo.teeAccuracyEnum) {
                                                Constants.TeeAccuracy.LEFT -> TeeShotResult.LEFT
                                                Constants.TeeAccuracy.RIGHT -> TeeShotResult.RIGHT
                                                Constants.TeeAccuracy.HIT -> TeeShotResult.HIT
                                                Constants.TeeAccuracy.SHORT -> TeeShotResult.SHORT
                                                Constants.TeeAccuracy.SHANK -> TeeShotResult.SHANK
                                                Constants.TeeAccuracy.LONG -> TeeShotResult.OVER
                                                Constants.TeeAccuracy.NULL -> TeeShotResult.UNSET
                                                null -> TeeShotResult.UNSET
                                            }
                                            if (
                                                (scoreInfo.score != watchScore)
                                                || (scoreInfo.putts != watchPutts)
                                                || (scoreInfo.penalties != watchPenalties)
                                                || (scoreInfo.club != watchClub)
                                                || (phoneAsClub != watchAsClub)
                                            ) {
                                                scoreInfo.isScoreUploadedToServer = false
                                            }
                                        }
                                        // All watch values are copied, timestamp included, so the
                                        // next merge compares against the watch's time.
                                        scoreInfo.score = watchRoundScore.scoreValue
                                        scoreInfo.putts = watchRoundScore.puttValue
                                        scoreInfo.setLastUpdatedTime(watchRoundScore.lastUpdatedTime)
                                        scoreInfo.penalties = watchRoundScore.penalties
                                        // When the watch entry has no tee accuracy, the phone
                                        // keeps its own tee result and club.
                                        watchRoundScore.teeShotAccuracy?.let {
                                            scoreInfo.setTeeAccuracyFromString(it.type.toString())
                                            scoreInfo.club = it.selectedClub
                                        }
                                        // Stops at the first watch entry for this hole, so a later
                                        // duplicate for the same hole id is ignored.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            round.holeInfoList = holeInfoList
            RakDBRepository.getInstance(context).updateScores(round)
        }

        /**
         * Compares two score sets. Player counts must match, and both null counts compare equal.
         * Every player in current must then have the same number of entries in new, and each entry
         * must have an equal-id partner with the same time, score, putts, penalties, tee result
         * and club.
         */
        private fun scoresUnchanged(current: RoundScores?, new: RoundScores?): Boolean {
            val currentPlayers = current?.playerList?.size
            val newPlayers = new?.playerList?.size
            if (currentPlayers != newPlayers) return false
            val defaultPlayerMap = emptyMap<String, List<HoleScore>>()
            val playerAMap = current?.playerScoresMap ?: defaultPlayerMap
            val playerBMap = new?.playerScoresMap ?: defaultPlayerMap
            for ((id, playerA) in playerAMap) {
                // A player absent from new counts as having no scores, so any current entries for
                // that player make the sets differ.
                val playerB = playerBMap[id] ?: arrayListOf()
                if(playerB.size != playerA.size)
                    return false
                for (holeScoreA in playerA) {
                    var matchedScore: HoleScore? = null
                    for (holeScoreB in playerB) {
                        if(holeScoreA.holeScoreId == holeScoreB.holeScoreId) {
                            matchedScore = holeScoreB
                            val sameScore =
                                holeScoreA.lastUpdatedTime == holeScoreB.lastUpdatedTime
                                        && holeScoreA.scoreValue == holeScoreB.scoreValue
                                        && holeScoreA.puttValue == holeScoreB.puttValue
                                        && holeScoreA.penalties == holeScoreB.penalties
                                        && holeScoreA.teeShotAccuracy?.type == holeScoreB.teeShotAccuracy?.type
                                        && holeScoreA.teeShotAccuracy?.selectedClub == holeScoreB.teeShotAccuracy?.selectedClub
                            if (!sameScore)
                                return false
                        }
                    }
                    // An entry in current with no equal-id partner in new means the sets differ.
                    if(matchedScore == null)
                        return false
                }
            }
            return true
        }
    }

    /**
     * Maps the session's hole id back to a 0-based hole index by rebuilding the id for each hole
     * and taking the first match. Returns -1 when no front nine is selected.
     */
    fun getLastPlayedHoleIndex(roundSession: RoundSession, round: GolfRound): Int {
        val holes = round.holeInfoList
        val holeState = round.round.zenraVia.facilityInfo
        if (holeState.front9Selected == null) return -1
        var frontSetId = holeState.front9Selected.teeSetId
        var backSetId = if (holeState.back9Selected != null) holeState.back9Selected.teeSetId else ""
        val isSameCourse = frontSetId == backSetId
        // With reverse holes the tee set ids are swapped before the loop, on top of the reversed
        // front/back choice made per index.
        if (holeState.isReverseHoles) {
            val temp = frontSetId
            frontSetId = backSetId
            backSetId = temp
        }

        // Without reversal and with front id F, index 4 builds an id from position 4, the front
        // flag and F. If that equals roundSession.holeId and no earlier index matched, 4 is
        // returned.
        val lastHolePosition = holes.indices.firstOrNull { index ->
            val fromFrontSet = holeState.isReverseHoles == (index >= 9)
            val currentIndex = index % 9
            val teeSetId = if (fromFrontSet) frontSetId else backSetId
            val holeId = ScorecardUtils.buildHoleId(currentIndex, fromFrontSet, isSameCourse, teeSetId)
            holeId == roundSession.holeId
        } ?: 0
        return lastHolePosition
    }

    /**
     * Stores the ongoing session's hole position as lastPlayedHole. It does nothing when there is
     * no ongoing round.
     */
    suspend fun syncHoleToLocalInstances() {
        val result = getOngoingRoundSession()
        if (result !is GetOngoingRoundSession.SessionResult.WithRound) return
        val userID: String = LogicHelper.getUserId(context)
        val roundIdOnDB: Long = fetchLastRoundId(context, userID).first()
        val sessionRound = fetchUnfinishedRound(context, userID, roundIdOnDB).first()
        val localRound: GolfRound = GolfRound.sharedInstance()
        // The shared in-memory round is preferred when it is the last stored round. Otherwise the
        // unfinished round loaded from storage is updated if one exists.
        if (roundIdOnDB == localRound.roundIdOnDB) {
            localRound.round.lastPlayedHole =
                getLastPlayedHoleIndex(roundSession = result.roundSession, round = localRound)
            RakDBRepository.getInstance(context).updateRound(localRound)
        } else if (sessionRound != null) {
            sessionRound.round.lastPlayedHole =
                getLastPlayedHoleIndex(roundSession = result.roundSession, round = sessionRound)
            RakDBRepository.getInstance(context).updateRound(sessionRound)
        }
    }

    /**
     * Builds session, config and scores from the round and sends them to the watch. It first
     * chooses between the phone's freshly built data and the config and scores already held for
     * the ongoing round.
     */
    suspend fun syncRoundDataToWatch(activity: BaseActivity?, round: GolfRound) {
        val roundData = RoundDataBuilder.buildRoundData(context, round) ?: run {
            syncSessionToWatch(activity)
            return
        }
        val session: RoundSession = roundData.session ?: run {
            syncSessionToWatch(activity)
            return
        }
        val config = roundData.config
        val roundScores = roundData.scores
        // A null matchId is passed as the literal text "null".
        wearDataRequestManager.removeRoundDiscard(session.matchId ?: "null")
        val holeResult = getOngoingRoundSession()
        val statusResult = getRoundStatus()
        val updateResult = getRoundUpdate()
        val currentRound =
            (holeResult as? GetOngoingRoundSession.SessionResult.WithRound)?.roundSession
        // The ongoing session is reused only if it has a hole id and belongs to the same match and
        // the same user, so a stale session from another round cannot move the watch to a wrong
        // hole.
        val isRoundInDB = currentRound?.holeId.isNullOrEmpty().not()
        val isSessionMatching =
            currentRound != null
                    && currentRound.matchId == session.matchId &&
                    currentRound.playerProfile?.userId == session.playerProfile?.userId
        if (currentRound != null && isRoundInDB && isSessionMatching) {
            // Use current hole id and current hole index from the ongoing session
            session.holeId = currentRound.holeId
            session.currentHoleIndex = currentRound.currentHoleIndex
        }
        val isScoringScreen = activity is RakPrileNiaActivity
        val isUpdatedWithinUnpublished = updateResult is GetOngoingRoundScores.ScoresResult.WithScores
        // Stored scores count as unpublished only if a stored config's roundId matches this
        // round's config. With no stored config, the presence of stored scores alone decides.
        val containsUnpublishedScores =
            if (statusResult is GetOngoingRoundConfig.ConfigResult.WithConfig &&
                config?.roundId != statusResult.roundConfig.roundId) {
                false
            } else {
                isUpdatedWithinUnpublished
            }
        // Because && binds tighter than ||, this branch runs when matchId is missing, or when all
        // three hold: not the scoring screen, not finished, and unpublished scores exist.
        if (session.matchId.isNullOrEmpty() ||
            (!isScoringScreen) &&
            config?.sessionStatus != SessionStatus.FINISHED &&
            containsUnpublishedScores) {
            val unpublishedScores = (statusResult as? GetOngoingRoundConfig.ConfigResult.WithConfig)?.roundConfig
            val holeScores = (updateResult as? GetOngoingRoundScores.ScoresResult.WithScores)?.roundScores
            val userId: String = LogicHelper.getUserId(context)
            // This roundData shadows the one built above and holds the user's loaded round (first)
            // and its id (second).
            val roundData = LogicHelper.loadRoundForUser(context)
            val actualRoundData = roundData?.first
            val actualRoundId = roundData?.second
            val sharedRound = GolfRound.sharedInstance()
            // A submitted round, whether loaded or the shared instance with the same roundIdOnDB,
            // marks the stored config FINISHED before it is sent.
            if (actualRoundData?.isSubmitted == true ||
                (actualRoundData?.roundIdOnDB == sharedRound.roundIdOnDB && sharedRound.isSubmitted)
            ) {
                unpublishedScores?.sessionStatus = SessionStatus.FINISHED
            }
            // Stored data is sent only when the signed-in user owns the session and the loaded
            // round id equals the stored config's matchId. Otherwise a plain session sync is done,
            // except from the leaderboard result screen.
            if (userId != session.playerProfile?.userId ||
                actualRoundId != unpublishedScores?.matchId) {
                if (activity !is RoundResultLeaderboardActivity) {
                    syncSessionToWatch(activity)
                }
            } else {
                session.matchId = actualRoundId
                wearRepo.updateRound(session, unpublishedScores, holeScores).first()
            }
        } else {
            // Leaderboard sync runs before the watch update, using the phone-built config and
            // scores.
            wearLeaderboardSync(session, config, roundScores)
            wearRepo.updateRound(
                roundSession = session,
                roundConfig = config,
                roundScores = roundScores
            ).first()
        }
    }

    /**
     * Sends only the round session (match, starting hole, hole count and current hole) for the
     * user's loaded round. If the watch last discarded that round, it discards the round instead.
     */
    suspend fun syncSessionToWatch(activity: BaseActivity?) {
        val roundData = LogicHelper.loadRoundForUser(context)
        val activeRoundData = roundData?.first
        val activeRoundId = roundData?.second
        val localRoundData =
            RoundDataBuilder.buildRoundData(context, activeRoundData)

        // The work runs in a new IO scope that is not joined, so this suspend function returns
        // before the sync finishes, and callers cannot await or cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            val isRoundLastDiscarded: Boolean =
                wearDataRequestManager.isRoundLastDiscarded(
                    activeRoundId
                )
            val isRoundInProgress =
                !activeRoundId.isNullOrEmpty()
            // A discard seen from the watch is applied on the phone first. The stored session is
            // then cleared and saved, and nothing is sent to the watch.
            if (isRoundInProgress && isRoundLastDiscarded) {
                LogicHelper.discardRoundLogic(activity, activeRoundId)
                playRepo.getOrCreateRoundSession().first().apply {
                    // Clear hole and match data of the stored session
                    holeId = ""
                    currentHoleIndex = 0L
                    matchId = ""
                }.apply {
                    // The cleared session is saved under its own profile's user id, or "" when it
                    // has no profile.
                    val userId = playerProfile?.userId ?: ""
                    playRepo.saveRoundSession(userId, this)
                }
                return@launch
            }
            // Without buildable local data, a session with a fixed placeholder profile is sent.
            val session = localRoundData?.session ?: RoundSession(
                    PlayerProfile("XXXX", "0", Gender.MALE)
                )
            // From the login screen the match id is left as the session already has it, so it is
            // not overwritten with the loaded round id.
            if (activity !is RakMainLoginActivity) {
                session.matchId = activeRoundId
            }
            val config: RoundConfig? = localRoundData?.config

            // The config's matchId is set to the loaded round id even when the activity is the
            // login screen, so the two ids can differ there.
            config?.let {
                config.matchId = activeRoundId
                session.startingHoleIndex = it.startingHoleIndex
                session.totalHoles = it.totalHoles
            }
            // Take the hole from the ongoing session when it belongs to the same match
            val otherUserScoreParams = getOngoingRoundSession()
            val otherUserRound =
                (otherUserScoreParams as? GetOngoingRoundSession.SessionResult.WithRound)?.roundSession

            // The hole is copied only from an ongoing session of the same match that has a
            // non-empty hole id. Otherwise the session keeps its own hole.
            if (otherUserRound != null && otherUserRound.matchId == session.matchId) {
                if (!otherUserRound.holeId.isNullOrEmpty()) {
                    session.holeId = otherUserRound.holeId
                    session.currentHoleIndex = otherUserRound.currentHoleIndex
                }
            }

            // first() suspends until the sync flow emits once, which keeps the coroutine alive
            // until that emission.
            wearRepo.syncSession(session).first()
        }
    }
}
