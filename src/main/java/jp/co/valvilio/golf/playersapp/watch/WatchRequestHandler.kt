package jp.co.valvilio.golf.playersapp.watch

import android.content.Context
import androidx.room.n_2
import app.apiflow.fetchElevation
import app.apiflow.refreshUserInfo
import app.apiflow.WatchDispatchTask
import golf.round.RoundConfig
import elevation.ElevationInfo
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import app.playdata.PlayDataRepo
import app.playdata.WearDataRepo
import app.location.AppPreferences
import app.model.session.RoundSession
import scorecard2.RoundScores
import session.GetOngoingRoundConfig
import app.wear.model.WearError as SubmitResult
import app.wear.model.WearErrorType as SubmitStatus
import app.localsave.RoundSyncUseCase
import app.persistence.tasks.ListenerTask as GuestRoundTask
import app.common.NetworkUtils

/**
 * Handles requests sent from a paired watch: elevation lookups, navigation updates,
 * score submissions and round updates.
 */
class WatchRequestHandler(
    internal val context: Context,
    @JvmField val scoreHelper: DataSyncManager,
    internal val wearRepo: WearDataRepo,
    private val playDataRepo: PlayDataRepo,
    internal val dataSource: GetOngoingRoundConfig,
    private val watchNotifier: RoundSyncUseCase
) {

    /**
     * Looks up the elevation between the request's two locations, stores it on the
     * target location and reports the outcome in the background.
     */
    suspend fun onWatchElevationRequest(request: RoundSession): Boolean {
        val sessionConfig = request

        // Nothing is looked up when either location is null, and the method still returns true.
        sessionConfig.targetLocation?.let { sessionCoord ->
            sessionConfig.currentLocation?.let { userCoord ->
                channelFlow { fetchElevation(sessionCoord, userCoord) }.collect { result ->
                    if (result == null) {
                        // A null result is reported as a failure and the rest of this emission is
                        // skipped.
                        CoroutineScope(Dispatchers.IO).launch {
                            ElevationFailureRoutine(this@WatchRequestHandler, request).invoke()
                        }
                        return@collect
                    }
                    // The target location was null-checked above, so the !! holds unless something
                    // clears it while the flow is running.
                    val geoPoint = request.targetLocation!!
                    val elevation = result.second
                    val courseName = result.first
                    geoPoint.setElevation(ElevationInfo(elevation, courseName))
                    CoroutineScope(Dispatchers.IO).launch {
                        ElevationSuccessRoutine(this@WatchRequestHandler, request).invoke()
                    }
                }
            }
        }

        return true
    }

    /**
     * Syncs the navigation state sent by the watch and, when the round still matches,
     * refreshes the open score tracker.
     */
    suspend fun onWatchNavigationUpdate(activity: BaseActivity, session: RoundSession): Boolean {
        // The watch's navigation state is synced every time, even when the phone's round no longer
        // matches it.
        watchNotifier.syncSession(session, null, null)

        if (!shouldReloadRound(activity, session)) {
            return false
        }

        scoreHelper.syncHoleToLocalInstances()
        // The round is reloaded even when the tracker isn't shown. The UI refresh only runs on a
        // live RakPrileNiaActivity.
        if ((activity !is RakPrileNiaActivity) || activity.isFinishing) {
            return false
        }

        activity.runOnUiThread(n_2(6, activity, this, session))
        return true
    }

    /**
     * Submits the scores the watch sent for the round that's currently being played.
     */
    suspend fun onWatchScoreSubmitRequest(activity: BaseActivity?, session: RoundSession, holeScoresState: RoundConfig?, scoreUpdate: RoundScores?): Boolean {
        val isGuestMode = AppPreferences.getInstance(context).isGuestMode

        val readRepository = RakDBRepository.getInstance(context)

        // When the score tracker isn't the open screen, the ongoing round is loaded into the
        // shared GolfRound before scores are merged into it.
        if (activity !is RakPrileNiaActivity) {
            val isRoundLoaded = LogicHelper.setCourseInfoToSharedInstance(context)

            val round = GolfRound.sharedInstance()

            // Give every hole an empty score for each player the watch knows about
            // when the hole's score count does not match the player count.
            val playerList = holeScoresState?.playSettings?.players
            for (holeInfo in round.holeInfoList) {
                // A hole whose score count differs from the player count gets one new empty
                // ScoreInfo per watch player that has no score on it yet. Scores that are already
                // there are kept.
                if (holeInfo.holeScores.size != round.players.size && playerList != null) {
                    for (player in playerList) {
                        if (holeInfo.holeScores.any { it.userID == player.userId }) continue
                        val scoreToAdd = ScoreInfo().apply {
                            userID = player.userId
                        }
                        holeInfo.holeScores.add(scoreToAdd)
                    }
                }
            }

            // This check comes after the padding, so a failed load still leaves the padded holes
            // on the shared round.
            if (!isRoundLoaded)
                return false
        }

        // The submit runs on its own IO scope, and this method returns true before it finishes.
        // Errors inside it never reach the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val round = GolfRound.sharedInstance()
            DataSyncManager.mergeWatchScores(context, round, scoreUpdate)

            round.uploadScoresThatHaveNOTBeenUploadedYet(context)

            // createrId is filled in only when a player with playerNumber 1 is still in the list,
            // and it is then taken from players[0], not from that matched player. An empty list
            // leaves it null.
            if (round.createrId == null && round.players != null) {
                val players  = round.players
                if (players.isNotEmpty()) {
                    var playerObjectDeletedAlready = true
                    for(player  in round.players) {
                        if (player.playerNumber == 1) {
                            playerObjectDeletedAlready = false
                            break
                        }
                    }
                    if (!playerObjectDeletedAlready) {
                        round.createrId = round.players[0].basicInfo.userInfo.userId
                    }
                }
            }

            // Scores are stored locally before the submit call, so a failed submit keeps them on
            // the device.
            readRepository.updateScores(round)

            // Leaderboard rounds always count as 18 holes. Any other round counts as 18 only when
            // its round type is _18HOLES, and as 9 otherwise.
            val holeCount = if(( round.golfRoundMode == Constants.GolfRoundMode.LEADERBOARD ||
                        androidx.activity.result.c_2.e(round)  == Constants.RoundType._18HOLES)) {
                18
            }
            else  {
                9
            }

            if (isGuestMode) {
                activity?.runOnUiThread(GuestRoundTask(holeCount, 2, activity))
            }
            else {
                val submitCode = LogicHelper.submitScoreLogic(context)

                // -2 and -1 are reported back to the watch as API_FAILED and DATE_ERROR. Any other
                // code is treated as success and is passed to WatchDispatchTask as text.
                when (submitCode) {
                    -2 -> {
                        wearRepo.sendErrorMessage(session, SubmitResult(SubmitStatus.API_FAILED, null)).firstOrNull()
                    }

                    -1 -> {
                        wearRepo.sendErrorMessage(session, SubmitResult(SubmitStatus.DATE_ERROR, null)).firstOrNull()
                    }

                    else -> {
                        // Update our global user info after refreshing the profile.
                        val updatedUserInfo = channelFlow { refreshUserInfo(context) }.firstOrNull()
                        // A failed profile refresh gives null, and the stored user info is then
                        // left unchanged.
                        updatedUserInfo?.let { RakUserInfo.sharedInstance().setUserInfo(it) }

                        scoreHelper.syncRoundDataToWatch(activity, round)

                        val successString = submitCode.toString()
                        val userId = LogicHelper.getUserId(context)
                        // The round is read from the shared instance again rather than taken from
                        // round, in case syncScores replaced it.
                        LogicHelper.finishRoundLogic(context, userId, GolfRound.sharedInstance())

                        activity?.runOnUiThread(
                            WatchDispatchTask(activity, successString, holeCount)
                        )
                    }
                }
            }
        }

        return true
    }

    /**
     * Stores the watch's latest [RoundScores] and, when the round still matches,
     * merges them into the open score tracker.
     */
    suspend fun onWatchRoundUpdate(activity: BaseActivity, session: RoundSession, scoreUpdate: RoundScores?): Boolean {
        // Scores are saved only when the score update, round date and profile user id are all
        // present and the date and id are non-empty.
        if(scoreUpdate!= null) {
            if ((session.roundDate != null) && (session.roundDate!!.isNotEmpty())) {
                session.profile?.userId?.let { playerId ->
                    if (playerId.isNotEmpty()) {
                        playDataRepo.saveRoundScores(session.profile!!.userId, session.roundDate!!, scoreUpdate)
                    }
                }
            }
        }
        // handled on a background coroutine
        CoroutineScope(Dispatchers.IO).launch {
            ScoreUpdateRoutine(this@WatchRequestHandler, session, activity, scoreUpdate).invoke()
        }

        // The background routine has already been started at this point, so it runs even when this
        // check fails.
        if (!shouldReloadRound(activity, session)) {
            return false
        }

        scoreHelper.syncHoleToLocalInstances()

        if((activity !is RakPrileNiaActivity) || activity.isFinishing) {
            return false
        }

        val round = GolfRound.sharedInstance()
        // The merge runs on the calling coroutine here, unlike the submit path, which merges on
        // IO.
        DataSyncManager.mergeWatchScores(activity, round, scoreUpdate)

        activity.syncRoundInBackground()

        activity.runOnUiThread(androidx.activity.b_2(24, activity))

        return true
    }

    /**
     * Sends the event's ranking to the watch, for the session the watch sent.
     */
    suspend fun onWatchLeaderboardRequest(request: RoundSession): Boolean {
        LeaderboardRequestRoutine(this, request).invoke()
        return true
    }

    /** Returns true when the incoming round session still matches the round the
     * phone is currently tracking for this user and the score tracker is not in
     * hole-by-hole edit mode. */
    suspend fun shouldReloadRound(activity: BaseActivity, session: RoundSession): Boolean {
        val round = GolfRound.sharedInstance()
        val userId = LogicHelper.getUserId(context)
        val loadedRoundResults = LogicHelper.loadRoundForUser(context)
        val loadedRound = loadedRoundResults?.first
        val roundDate = loadedRoundResults?.second
        val profile = session.profile
        // A missing profile gives a null id. That matches only if the local user id is null too.
        if (userId != profile?.userId) {
            return false
        }
        if (roundDate != session.roundDate) {
            return false
        }
        // Past-score rounds are never reloaded from the watch.
        if (round.golfRoundMode == Constants.GolfRoundMode.PAST_SCORE) {
            return false
        }
        // The shared round has to be the same DB round as the one loaded for this user. Otherwise
        // the watch data belongs to another round.
        if (loadedRound == null || round.roundIdOnDB != loadedRound.roundIdOnDB) {
            return false
        }
        val isEditMode = if (activity is RakPrileNiaActivity) {
            RakPrileNiaActivity.isHoleByHoleEditMode()
        } else {
            false
        }
        return !isEditMode
    }
}
