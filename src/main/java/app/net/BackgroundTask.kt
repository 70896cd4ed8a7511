/*
 * Runs one of three jobs picked by tag, casting data to the type that job needs: tag 0 records the
 * current time and an id in a store, tag 1 downloads a URL and decodes it as a bitmap, and any
 * other tag loads saved stats from preferences as an Optional.
 */
package app.net

import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import app.common.NetworkUtils
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData
import com.google.firebase.perf.util.Optional
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

class BackgroundTask(val tag: Int, val data: Any?) : Callable<Any?> {

    override fun call(): Any? {
        return when (tag) {
            0 -> {
                val stats = data as SessionStats
                // Other code that locks the same stats object cannot interleave with this lookup
                // and record.
                synchronized(stats) {
                    val store = stats.store.get()
                    val now = System.currentTimeMillis()
                    val id = stats.ref.get().id
                    store.record(now, id)
                }
                null
            }
            1 -> {
                val str = data as String
                val urlConn = URL(str).openConnection()
                // The URL string must be HTTP or HTTPS, because the connection is cast to
                // HttpURLConnection.
                val instrumented = FirebasePerfUrlConnection.instrument(urlConn) as HttpURLConnection
                instrumented.setDoInput(true)
                instrumented.connect()
                // decodeStream returns null if the response is not a decodable image, so call then
                // returns null.
                BitmapFactory.decodeStream(instrumented.getInputStream())
            }
            else -> {
                val activity = data as RakStatsActivity
                val pref = activity.appPreferences
                // Reads from preferences only for the all-rounds stats and when preferences exist.
                // Otherwise it returns an absent Optional.
                if (!activity.justOneRoundStats && pref != null) {
                    val gson = NetworkUtils.gson()
                    val json = pref.prefs.getString("stats_data", "")
                    val cls = StatsData::class.java
                    // A null parse result becomes absent, so callers never get a present null.
                    val stats = gson.fromJson(cls, json) as StatsData?
                    if (stats != null) Optional.of(stats)
                    else Optional.absent<StatsData>()
                } else {
                    Optional.absent<StatsData>()
                }
            }
        }
    }
}
