/*
 * Links each screen to the watch through the wear data request manager. onResume registers the
 * activity as request, analytics and connection listener, adds it to the activity listener list
 * and drains pending analytics logs; onDestroy undoes each registration only while it still points
 * here. Watch requests come in through onWatchRequest and go to the request handler, while an init
 * request or a Bluetooth reconnect starts attemptSyncRound. Analytics logs are filtered against a
 * persisted timestamp, tracked, and sent back to the watch as a data item.
 */
package jp.co.valvilio.golf.playersapp.base.activity

import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound
import jp.co.valvilio.golf.playersapp.watch.DataSyncManager
import jp.co.valvilio.golf.playersapp.watch.LogicHelper
import jp.co.valvilio.golf.playersapp.watch.WatchRequestHandler
import app.analytics.AnalyticsTracker
import app.apiflow.LastRoundIdFetch
import app.apiflow.RoundDataBuilder
import app.apiflow.UnfinishedRoundFetch
import app.location.AppPreferences
import app.playdata.WearDataRepo
import app.usecase.RequestConnectionCheck
import app.wear.capability.WatchRequestType
import app.wear.capability.WearDataRequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.model.session.RoundSession
import app.localsave.RoundSyncUseCase
import session.GetOngoingRoundConfig
import session.GetOngoingRoundScores
import session.GetOngoingRoundSession
import app.watchlisteners.WatchCallback
import app.watchlisteners.WatchConnectionListener
import app.watchlisteners.WatchFilter
import app.watchlisteners.WatchListener
import app.wearmodel.RoundBundle
import app.wearmodel.AnalyticsLog
import app.wearmodel.WatchEvent

@AndroidEntryPoint
 open class BaseActivity : Hilt_BaseActivity(), WatchCallback, WatchConnectionListener, WatchListener, WatchFilter {

    @Inject
    lateinit var wearRepo: WearDataRepo

    @Inject
    lateinit var wearDataRequestManager: WearDataRequestManager

    @Inject
    lateinit var watchRequestHandler: WatchRequestHandler

    @Inject
    lateinit var dataSyncManager: DataSyncManager

    @Inject
    lateinit var getOngoingRoundSession: GetOngoingRoundSession

    @Inject
    lateinit var getOngoingRoundConfig: GetOngoingRoundConfig

    @Inject
    lateinit var getOngoingRoundScores: GetOngoingRoundScores

    @Inject
    lateinit var saveAllDataToLocal: RoundSyncUseCase

    @Inject
    lateinit var requestConnectionCheck: RequestConnectionCheck


    private val analyticsTracker: AnalyticsTracker = AnalyticsTracker()
    /**
     * Loaded lazily on the first onAnalyticsLogs call and reused afterwards; stays null until
     * then.
     */
    private var wearPreferences: AppPreferences? = null
    /**
     * Cutoff for analytics events: only events with a strictly later timestamp are tracked. It is
     * -1 until the persisted value is read in onAnalyticsLogs.
     */
    private var lastTrackAnalyticsTimestamp : Long = -1L
    @JvmField var pendingWearSync : Boolean = false

    /**
     * Reads the ongoing session, config and scores through the given activity's injected use cases
     * rather than this instance's, and saves nothing unless all three are present. The returned
     * objects are changed in place, blanked and emptied, before they are handed to the save use
     * case.
     */
    suspend fun saveOngoingRound(baseActivity: BaseActivity){
        val ongoingRoundSession = baseActivity.getOngoingRoundSession.invoke()
        val ongoingRoundConfig = baseActivity.getOngoingRoundConfig.invoke()
        val ongoingRoundScores = baseActivity.getOngoingRoundScores.invoke()
        if (ongoingRoundSession is GetOngoingRoundSession.SessionResult.WithRound &&
            ongoingRoundConfig is GetOngoingRoundConfig.ConfigResult.WithConfig  &&
            ongoingRoundScores is GetOngoingRoundScores.ScoresResult.WithScores) {

            // reset ids and status before saving
            ongoingRoundSession.roundSession.apply {
                userId = ""
                roundId = ""
                status = ""
            }

            // The player list and per-player score map are emptied as well, so the saved scores
            // carry no players.
            ongoingRoundScores.roundScores.apply {
                playerList.clear()
                playerScoresMap.clear()
            }

            baseActivity.saveAllDataToLocal(
                ongoingRoundSession.roundSession,
                ongoingRoundConfig.roundConfig,
                ongoingRoundScores.roundScores
            )
        }
    }

    /**
     * Chooses a round to push to the watch on a fresh IO scope that is not tied to this activity's
     * lifecycle, so the caller never waits for the network fetches.
     */
    fun attemptSyncRound() {
        CoroutineScope(Dispatchers.IO).launch {

            // The leaderboard gallery only pushes the session and skips both round lookups.
            if (this@BaseActivity is LeaderboardGalleryActivity) {
                dataSyncManager.syncSessionToWatch(this@BaseActivity)
                return@launch
            }

            val userId = LogicHelper.getUserId(this@BaseActivity)

            // Each fetch sends its result into the channelFlow producer; first() takes the first
            // value and cancels the flow, and throws if the flow ends without emitting. The round
            // id lookup must finish before the unfinished round fetch that needs it.
            val roundId = channelFlow<Long> { LastRoundIdFetch(
                this@BaseActivity,
                userId
            ).invoke(this) }.first()

            val roundFromApi = channelFlow<GolfRound> { UnfinishedRoundFetch(
                this@BaseActivity,
                userId,
                roundId
            ).invoke(this) }.first()

            val activeRound = GolfRound.sharedInstance()



            // Example: the shared round has roundIdOnDB 5 and the server reports 7, so the fetched
            // round is sent. If both are 7, the shared round is sent unless it is in PAST_SCORE
            // mode; with no shared round the fetched one is sent.
            if ((activeRound == null || activeRound.roundIdOnDB != roundId) && roundFromApi != null) {
                dataSyncManager.syncRoundDataToWatch(this@BaseActivity, roundFromApi)
            } else if (activeRound != null && activeRound.golfRoundMode != Constants.GolfRoundMode.PAST_SCORE) {
                dataSyncManager.syncRoundDataToWatch(this@BaseActivity, activeRound)
            }
        }
    }

    /**
     * Pushes the session only, on a fresh IO scope; used when devices connect.
     */
    fun attemptSyncSession() {
        CoroutineScope(Dispatchers.IO).launch {
            dataSyncManager.syncSessionToWatch(this@BaseActivity)
        }
    }
    /**
     * Builds a bundle from the shared round and stops early when the bundle, its session or the
     * session status is null.
     */
    fun notifyScoreUpdate (){

        val roundData: RoundBundle =
            RoundDataBuilder.buildRoundData(this, GolfRound.sharedInstance())
                ?: return
        val session: RoundSession = roundData.session ?: return

        if (session.status == null) return

        // Runs in lifecycleScope, so the update is dropped if the activity is destroyed first.
        lifecycleScope.launch {
            val currentSession = getOngoingRoundSession.invoke()
            if (currentSession is GetOngoingRoundSession.SessionResult.WithRound) {
                // Ids are taken from the stored ongoing session when one exists; otherwise the ids
                // built from the shared round are kept.
                session.roundId = currentSession.roundSession.roundId
                session.userId = currentSession.roundSession.userId
            }

            // An empty status is rejected here too, besides the null check above, and config and
            // scores must both be present.
            if (session.status.isNullOrEmpty() || roundData.config == null || roundData.scores == null) return@launch
            // Waits for the first emission of the update flow only.
            wearRepo.updateScore(session, roundData.config, roundData.scores).first()

        }
    }


    final override fun onAnalyticsLogs(analyticsLogs: MutableList<AnalyticsLog>) {
        // The first call per activity instance reads the persisted cutoff, so events tracked by an
        // earlier screen are not tracked again.
        if (wearPreferences == null) {
            wearPreferences = AppPreferences.getInstance(this)
            lastTrackAnalyticsTimestamp = wearPreferences!!.lastTrackAnalyticsTimestampFromWear
        }


        // Filtering keeps the incoming order and does not sort. Example: cutoff 100 and timestamps
        // 90, 120, 150 leave 120 and 150 to be tracked.
        val sortedEvents = analyticsLogs.filter { it.timestamp > lastTrackAnalyticsTimestamp }

        sortedEvents.forEach { event ->
            event.markProcessed()
            val pgn = event.pgn
            val ssc = event.ssc
            val targetEle = event.targetElement

            // Events with a target element are tracked as clicks, all others as page views.
            if (!targetEle.isNullOrEmpty()) {
                AnalyticsTracker.trackClick(
                    HashMap<String, Any>().apply {
                        put("pgn", pgn)
                        put("ssc", ssc)
                        put("target_ele", targetEle)
                    }
                )
            } else {
                AnalyticsTracker.trackPageView(
                    HashMap<String, Any>().apply {
                        put("pgn", pgn)
                        put("ssc", ssc)
                    }
                )
            }

        }

        // The new cutoff is the timestamp of the last kept event in list order, saved to
        // preferences so it outlives this activity. The kept events are then serialized with the
        // manager's Gson and sent back as a data item.
        if (sortedEvents.isNotEmpty()) {
            // remember the timestamp of the last tracked event
            lastTrackAnalyticsTimestamp = sortedEvents.last().timestamp
            wearPreferences!!.setLastTrackAnalyticsTimestampFromWear(lastTrackAnalyticsTimestamp)


            val jsonAnalytics = wearDataRequestManager.gson.toJson(sortedEvents).toString()

            wearDataRequestManager.wearConfig.sendDataItem(
                "/data-analytics-playersapp",
                "analytics",
                jsonAnalytics
            )
        }
    }


    /**
     * The device list is ignored; any connection triggers a session sync.
     */
    final override fun onDevicesConnected(devices: List<String>) {
        attemptSyncSession()
    }



    /**
     * Handles a request sent from the watch.
     */


    final override suspend fun onWatchRequest(type: WatchRequestType?, bundle: RoundBundle?): Any? {
        // Checked before the bundle so an init request works without one; true is returned at once
        // while the round sync runs in the background.
        if (type == WatchRequestType.REQUEST_WATCH_INIT){
            attemptSyncRound()
            return true
        }

        // Every other request needs a session and returns false when the bundle or its session is
        // null.
        val session = bundle?.session ?: return false
        val config = bundle.config
        val scores = bundle.scores
        // A null or unlisted type falls to else and yields false.
        return when (type) {
            WatchRequestType.UPDATE_SCORE -> watchRequestHandler.onWatchRoundUpdate(this, session, scores)
            WatchRequestType.UPDATE_NAVIGATION -> watchRequestHandler.onWatchNavigationUpdate(this, session)
            WatchRequestType.REQUEST_ELEVATION -> watchRequestHandler.onWatchElevationRequest(session)
            WatchRequestType.REQUEST_LEADERBOARD_RANKS -> {
                // Leaderboard ranks are fetched without waiting, so the watch gets true before the
                // request handler finishes.
                CoroutineScope(Dispatchers.IO).launch { watchRequestHandler.onWatchLeaderboardRequest(session) }
                true
            }

            WatchRequestType.REQUEST_SCORE_SUBMIT -> watchRequestHandler.onWatchScoreSubmitRequest(this, session, config, scores)
            else  -> false
        }

    }
    /**
     * No watch event is filtered: false is returned for every event.
     */
    final override fun onWatchFilter(event: WatchEvent?): Boolean {
        return false
    }


    /**
     * Each manager slot is cleared only while it still points at this activity, so a screen that
     * already registered in its own onResume keeps its registration. Removal from
     * activityListeners is unconditional.
     */
    override fun onDestroy() {
        super.onDestroy()
        val manager = wearDataRequestManager
        if (this == manager.requestListener) {
            manager.requestListener = null
        }
        wearDataRequestManager.activityListeners.remove(this)
        val analyticsManager = wearDataRequestManager
        if (this == analyticsManager.analyticsListener) {
            analyticsManager.analyticsListener = null
        }
        val connectionManager = wearDataRequestManager
        if (this == connectionManager.connectionListener) {
            connectionManager.connectionListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        wearDataRequestManager.requestListener = this
        // These three screens empty the listener list first, leaving themselves as its only entry;
        // other screens are added once, without duplicates.
        if (this is RakPrileNiaActivity || this is RakMainLoginActivity
            || this is LeaderboardGalleryActivity) {
            wearDataRequestManager.activityListeners.clear()
        }
        val listeners = wearDataRequestManager.activityListeners
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
        val manager = wearDataRequestManager
        manager.analyticsListener = this
        // Pending logs go through the same timestamp filter, so logs already tracked are skipped.
        onAnalyticsLogs(manager.pendingAnalyticsLogs)
        wearDataRequestManager.connectionListener = this
    }

    /**
     * Polling runs on a fresh IO scope, so it is not stopped when the activity is destroyed.
     */
    final override fun onBluetoothReconnect() {
        CoroutineScope(Dispatchers.IO).launch {
            // Polls up to 13 times, 3 seconds apart, about 39 seconds in all. A round sync starts
            // once the check no longer reports an error state, and the loop then stops.
            for (i in 1..13) {
                val check = requestConnectionCheck.invoke()
                if (check !is RequestConnectionCheck.ConnectionResult.ErrorState) {
                    // attemptSyncRound launches its own scope, so this loop ends without waiting
                    // for the sync.
                    attemptSyncRound()
                    return@launch
                }
                kotlinx.coroutines.delay(3000L)
            }
        }
    }
}
