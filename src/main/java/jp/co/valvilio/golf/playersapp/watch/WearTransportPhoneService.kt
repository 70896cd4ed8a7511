/*
 * Receives Wear OS data items and messages from the watch and routes them into the app. Changed
 * data items on known paths are parsed and handed to listeners held by the injected
 * WearDataRequestManager. The open-new-round message brings the round tab forward in the screen
 * chosen from the last registered activity, or starts the splash screen. Every other message goes
 * to the manager on a coroutine scope owned by the service, which onDestroy cancels.
 */
package jp.co.valvilio.golf.playersapp.watch

import android.content.Intent

import app.wearmodel.AnalyticsLog as AnalyticsItem

import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import javax.inject.Inject

import jp.co.valvilio.golf.playersapp.R
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound


import app.wear.capability.WearDataRequestManager

import app.watchlisteners.WatchCallback as AnalyticsListener
import app.watchlisteners.RoundDiscardListener

import app.playdata.WearDataRepo as WearRepository

import app.location.AppPreferences as WearSettings
import app.localsave.RoundSyncUseCase as WearNotifier

@AndroidEntryPoint
class WearTransportPhoneService : Hilt_WearTransportPhoneService() {

    /**
     * SupervisorJob keeps one failed message handler from cancelling the others, and the IO
     * dispatcher runs that handling off the listener callback.
     */
    private val serviceJob = SupervisorJob(null)
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)

    @Inject
    lateinit var wearDataRequestManager: WearDataRequestManager

    @Inject
    lateinit var wearSettings: WearSettings

    @Inject
    lateinit var wearNotifier: WearNotifier

    @Inject
    lateinit var wearRepository: WearRepository

    companion object {
        /**
         * setCourseInfoToSharedInstance may replace the shared round with a freshly loaded one, so
         * the last played hole is read first and written back afterwards.
         */
        suspend fun reloadCourseKeepingHole(service: WearTransportPhoneService) {
            val oldHole = GolfRound.sharedInstance().round.lastPlayedHole
            LogicHelper.setCourseInfoToSharedInstance(service.applicationContext)
            GolfRound.sharedInstance().round.setLastPlayedHole(oldHole)
        }

        const val DEFAULT_VALUE: Int = 0
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        val manager: WearDataRequestManager = wearDataRequestManager
        for (event: DataEvent in dataEvents) {
            // Only changed items are handled; deleted items are skipped.
            if (event.type == DataEvent.TYPE_CHANGED) {
                val path = event.dataItem.uri.path
                if (path == "/data-analytics-playersapp") {
                    val analyticsJson: String? = DataMapItem.fromDataItem(event.dataItem).dataMap.getString("analytics")
                    // A missing analytics string is parsed as an empty JSON array, giving no log
                    // items.
                    val raw: String = if (analyticsJson != null) analyticsJson else "[]"
                    val all = manager.gson.fromJson(raw, Array<AnalyticsItem>::class.java)
                    // Excluded items are dropped before storing, so the listener sees only the
                    // filtered list.
                    manager.pendingAnalyticsLogs = all.filter { !it.isExcluded() }.toMutableList()
                    val gradeManager: AnalyticsListener? = manager.analyticsListener
                    if (gradeManager != null) {
                        gradeManager.onAnalyticsLogs(manager.pendingAnalyticsLogs)
                    }
                } else if (path == "/round-discarded-playersapp") {
                    val discardedIds = DataMapItem.fromDataItem(event.dataItem).dataMap.getString("round-discarded")
                    // The value is a comma-separated id list with empty pieces dropped, so "a,,b"
                    // yields [a, b].
                    val scoreIds = discardedIds?.split(",")?.filter { it.length > 0 }
                    val roundManager: RoundDiscardListener? = manager.roundDiscardListener
                    if (roundManager != null) {
                        roundManager.onRoundsDiscarded(scoreIds ?: emptyList()) // uses null fallback
                    }
                } else if (path == "/data-force-update-playersapp") {
                    DataMapItem.fromDataItem(event.dataItem).dataMap.getString("force-update")
                } else if (path == "/data-latest-version-playersapp") {
                    DataMapItem.fromDataItem(event.dataItem).dataMap.getString("latest-version")
                }
            }
        }
    }


    override fun onMessageReceived(messageEvent: MessageEvent) {
        val path = messageEvent.path
        if (path == "/open_new_round") {
            val manager: WearDataRequestManager = wearDataRequestManager
            // The last registered listener decides the target: RakMainLoginActivity when it is
            // that activity, otherwise RakMainActivity. The listener list is cleared in both
            // cases.
            if (manager.activityListeners.isNotEmpty()) {
                val all = manager.activityListeners
                val last = if (all.isEmpty()) null else all[all.lastIndex]
                if (last is RakMainLoginActivity) {
                    manager.activityListeners.clear()
                    val intent = Intent(applicationContext, RakMainLoginActivity::class.java)
                    // NEW_TASK is needed because the start comes from a service context; CLEAR_TOP
                    // with SINGLE_TOP reuses an existing instance, which receives navItemId to
                    // select the round tab.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("navItemId", R.id.bottom_nav_round)
                    startActivity(intent)
                } else {
                    manager.activityListeners.clear()
                    val intent = Intent(applicationContext, RakMainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("navItemId", R.id.bottom_nav_round)
                    startActivity(intent)
                }
            } else {
                // With no registered activity the app starts from SplashActivity, still asking for
                // the round tab.
                val intent = Intent(applicationContext, SplashActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("navItemId", R.id.bottom_nav_round)
                startActivity(intent)
            }
        } else {
            // The payload bytes are decoded with the platform default charset and handled on
            // serviceScope, so this callback returns without waiting.
            serviceScope.launch { wearDataRequestManager.onMessageReceived(String(messageEvent.data)) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any message handling still running once the service is
        // destroyed.
        serviceJob.cancel(null)
    }
}
