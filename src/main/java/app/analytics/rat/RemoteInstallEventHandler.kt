/*
 * Turns each _rem_install event into a _rem_internal_install JSON payload. The payload carries
 * device, app and SDK details gathered once at construction. It is sent through an event sink
 * backed by the shared analytics database and a fixed thread pool.
 */
package app.analytics.rat

import android.content.Context
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.JsonObjectSerializer
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.Executors

/**
 * A handler that re-sends the install event as an internal install event.
 * It contains SDK usage topology details too.
 */
internal class RemoteInstallEventHandler(context: Context, apiClient: RatApiClient, sdkVersion: String) : BaseEventHandler() {
    /**
     * The sink uses the default database name and a pool of MAX_NUMBER_OF_THREADS, which is 10.
     */
    private val sender: EventSink = EventSinkFactory(
            EventDatabase(context, AnalyticsDatabaseHelper.DEFAULT_DATABASE_NAME),
            Executors.newFixedThreadPool(AnalyticsDatabaseHelper.MAX_NUMBER_OF_THREADS),
            apiClient,
            context)
    /**
     * Only keys whose lookup returns non-null are included, so values in the map are never null.
     */
    private val sdkInfo = SdkStaticInfo(HashMap<String, Any>().apply {
        // Adding generic fields for all SDKs.
        for (key in DeviceInfoUtil.Keys.KEYS) DeviceInfoUtil.lookup(context, key)?.let { put(key, it) }
    }, DeviceInfoUtil.appInfo(), context.packageName)

    private val gson =
            com.google.gson.GsonBuilder()
                    .apply {
                        registerTypeAdapter(JSONObject::class.java, JsonObjectSerializer())
                        disableHtmlEscaping()
                    }
                    .create()

    /**
     * Flushes the sink once at construction, before any event is handled.
     */
    init {
        (sender as EventSinkFactory).flush(ToggleState.ZERO)
    }

    /**
     * Returns true after queueing the payload for _rem_install and false for every other event
     * name; ts1 is in whole seconds, so 5500 ms becomes 5.
     */
    override fun handleEvent(event: Event, metaData: UserMetaData): Boolean {
        return when (event.name) {
            "_rem_install" -> {
                gson.toJson(hashMapOf(
                        "etype" to "_rem_internal_install",
                        "cp" to hashMapOf(
                                "app_info" to sdkInfo.appInfo
                        ),
                        "rsdks" to sdkInfo.sdkInfo,
                        "app_ver" to metaData.installId,
                        "mos" to "Android ${android.os.Build.VERSION.RELEASE}",
                        "ts1" to (event.time / 1000),
                        "app_name" to sdkInfo.packageName,
                        "ver" to "9.2.1",
                        "acc" to 477L,
                        "aid" to 1L
                ))
                        .let(sender::send)
                true
            }

            else -> false
        }
    }
}
