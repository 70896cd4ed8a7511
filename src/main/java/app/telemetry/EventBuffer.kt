/*
 * Turns analytics events into JSON payloads, one for the primary account and one for each eligible
 * duplicate account, and either queues them or hands them to the sender. The constructor gathers
 * per-install data once: sensor values, app name, Android ID and a persisted GUID. It then sets up
 * the shared RP cookie session and sets the ready flag. Once ready is set, payloads from
 * buildPayload collect in pendingEvents until the background cookie fetch runs its flush or
 * failure action. Each payload merges event-specific custom fields with device, battery, network
 * and carrier state read at the time of the call.
 */
package app.telemetry

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.SubscriptionManager
import app.analytics.rat.SenderEventHandler
import app.analytics.rat.EventSinkFactory
import app.analytics.rat.UserMetaData
import app.analytics.rat.ReferralModel
import app.analytics.rat.DeliveryStrategy
import app.analytics.rat.DeviceInfoUtil
import app.analytics.rat.ToggleState
import app.analytics.rat.RpCookieSession
import app.analytics.rat.FetchRpCookieCoroutine
import permission.PermissionChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.JsonObjectSerializer
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Subclass of SenderEventHandler whose handleEvent builds the payloads; context and sinkFactory
 * are only used during construction and by the cookie-fetch actions it launches.
 */
internal class EventBuffer(
    context: Context,
    config: RatConfig,
    sinkFactory: EventSinkFactory
) : SenderEventHandler(sinkFactory) {
    /**
     * Value holder for the collector URL and target accounts; equality covers all three fields, so
     * two configs with the same URL and equal account lists compare equal.
     */
    class RatConfig
        (
        val url: String,
        val primaryAccount: RatTrackerFactory.Account,
        val duplicateAccounts: ArrayList<RatTrackerFactory.Account>
    ) {
        // Field-by-field comparison; duplicateAccounts compares element by element and in order,
        // so the same accounts in a different order are not equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EventBuffer.RatConfig) return false
            if (url != other.url) return false
            if (primaryAccount != other.primaryAccount) return false
            if (duplicateAccounts != other.duplicateAccounts) return false
            return true
        }

        // Combines the three field hashes with the usual 31 multiplier, consistent with equals so
        // configs can be used as map keys.
        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + primaryAccount.hashCode()
            result = 31 * result + duplicateAccounts.hashCode()
            return result
        }

        override fun toString(): String {
            return "RatConfig(url=$url, primaryAccount=$primaryAccount, duplicateAccounts=$duplicateAccounts)"
        }
    }

    private val deviceInfo = NetworkInfoProvider(context)
    private val appInfo: RatStaticInfo
    private val cellInfoSource: CellInfoCollector
    private val primaryAccount: RatTrackerFactory.Account = config.primaryAccount
    private val duplicateAccounts: List<RatTrackerFactory.Account> = config.duplicateAccounts

    private val gson: Gson
    /**
     * Page name of the last "_rem_visit" without a referral model; the next such visit sends it as
     * its "ref", so visiting A then B gives B the ref A.
     */
    private val previousPage: AtomicReference<String> = AtomicReference<String>()

    // Payloads are queued here while [ready] is set, otherwise they go straight to the sender
    internal val pendingEvents: MutableCollection<String>
    internal val ready: AtomicBoolean

    /**
     * When true, each payload also gets an "mno" map with battery voltage and temperature,
     * baseband, cell and Wi-Fi details.
     */
    var includeSimInfo = false
    private var sendAdvertisingId: Boolean = true

    /**
     * Static values are computed once here and shared by every payload; the order ends with ready
     * being set before the cookie fetch starts, so early events are queued rather than sent.
     */
    init {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")

        val sensorMeasurements = HashMap<String, Any>()
        // Only keys whose lookup returns a non-null value are stored, so unavailable values are
        // left out of the map instead of mapped to null.
        for (sensor_type in DeviceInfoUtil.Keys.KEYS) {
            if (DeviceInfoUtil.lookup(context, sensor_type) != null) {
                sensorMeasurements[sensor_type] = DeviceInfoUtil.lookup(context, sensor_type)!!
            }
        }

        val buildNumber = DeviceInfoUtil.appInfo()
        val appName = context.packageName
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The GUID is read from internal storage; a new one is created and stored when reading fails
        val guidFileName = context.packageName + "_rat_sdk_guid"
        val utf8 = Charset.forName("utf-8")
        // The GUID is kept in a private file named after the package; if writing a new one fails,
        // it is still used for this instance, but the next construction will create another.
        val guid = try {
            String(FileUtils.readFileHeader(context, guidFileName), utf8)
        } catch (e: IOException) {
            val newGuid = UUID.randomUUID().toString()
            val bytes = newGuid.toByteArray(utf8)
            try {
                context.openFileOutput(guidFileName, Context.MODE_PRIVATE).use { it.write(bytes) }
            } catch (writeError: IOException) {
                FileUtils.logger.warn(writeError, "Failed to write guid to internal cache")
            }
            newGuid
        }
        appInfo = RatStaticInfo(
            sensorMeasurements, buildNumber, appName, androidId, guid, simpleDateFormat
        )

        val url = config.url
        val currentFetcher = RpCookieSession.instance
        // The process-wide cookie session is replaced only when missing or when its URL differs by
        // exact, case-sensitive comparison, so buffers sharing a URL share one session.
        if (currentFetcher == null || !currentFetcher.url.equals(url, ignoreCase = false)) {
            RpCookieSession.instance = RpCookieSession(context, url)
        }
        // The check above guarantees the instance is set, so this cast does not see null.
        val rpCookieFetcher = RpCookieSession.instance as RpCookieSession

        val batteryInfo = CellInfoCollector(context)
        cellInfoSource = batteryInfo

        // The JSONObject adapter lets JSONObject values inside the maps serialize as JSON, and
        // disabling HTML escaping keeps characters like '<' and '=' literal in the output.
        this.gson = GsonBuilder()
            .registerTypeAdapter(JSONObject::class.java, JsonObjectSerializer())
            .disableHtmlEscaping()
            .create()

        this.pendingEvents = Collections.synchronizedList(ArrayList<String>(10))
        this.ready = AtomicBoolean(false)

        this.sendAdvertisingId = true

        // From here on buildPayload queues payloads in pendingEvents instead of sending them
        // directly.
        ready.set(true)

        // Fetch the RP cookie in the background
        CoroutineScope(rpCookieFetcher.dispatcher).launch {
            // Runs on the session's dispatcher; the fetch result chooses between the flush action
            // and the failure action, both bound to this buffer and its sink factory.
            FetchRpCookieCoroutine(
                rpCookieFetcher,
                FlushPendingEventsAction(this@EventBuffer, sinkFactory),
                FlushFailureAction(this@EventBuffer, sinkFactory)
            ).invoke()
        }
    }

    /**
     * Returns false at once when the primary account has a non-positive ID; otherwise it returns
     * true only if the primary payload was built and every duplicate account passed.
     */
    override fun handleEvent(event: Event, metaData: UserMetaData): Boolean {
        var delay: Boolean
        var success = true
        if (isValidAccount(primaryAccount)) {
            delay = buildPayload(event, metaData, primaryAccount, true)
        } else {
            return false
        }

        // Duplicates are still processed when the primary payload was rejected; an invalid
        // duplicate fails the call, while one that excludes this event counts as passing without a
        // payload.
        for (account in duplicateAccounts) {
            // An account that excludes this event needs no payload
            if (!isValidAccount(account) ||
                !account.excludedEvents.contains(event.name) && !buildPayload(event, metaData, account, false)
            ) {
                success = false
            }
        }
        // Non-short-circuit and of both outcomes; for example, the primary built but one duplicate
        // rejected gives false.
        success = success and delay
        return success
    }

    /**
     * Builds one payload for one account and returns false when the event is rejected or
     * serialization throws. Results are queued or sent inside this method, so a true return means
     * the payload has already been handed on.
     */
    private fun buildPayload(
        event: Event,
        metaData: UserMetaData,
        account: RatTrackerFactory.Account,
        isPrimary: Boolean
    ): Boolean {
        val data = HashMap<String, Any?>()
        val now = Date()
        data["etype"] = event.name

        var referral: ReferralModel? = null
        var delay = true
        // Each known event name fills in its own custom fields, usually under "cp". A name that is
        // missing a required parameter, or that fits no accepted pattern, sets delay to false and
        // the payload is dropped.
        when (event.name) {
            "_rem_visit" -> {
                data["etype"] = "pv"
                // A referral model marks an external deep-link visit; without it the visit is
                // internal and is linked to the previous page.
                referral = event.parameters["ref_model"] as ReferralModel?
                if (referral == null) {
                    var pageId = event.parameters["page_id"] as String?
                    var activity: Activity? = null
                    if (metaData.activity != null) {
                        activity = metaData.activity!!.get()
                    }
                    // An explicit page_id wins; otherwise the activity's class name is used, and
                    // the page name stays null when neither is available.
                    if (pageId == null && activity != null) {
                        pageId = activity.javaClass.name
                    }
                    data["pgn"] = pageId
                    val str_ref = previousPage.get()
                    if (str_ref != null) { data["ref"] = str_ref }
                    previousPage.set(pageId)
                    val cp = HashMap<String, Any?>()
                    cp["ref_type"] = metaData.launchType
                    if (activity != null && activity.title != null) {
                        cp["title"] = activity.title
                    }
                    data["cp"] = cp
                } else {
                    // External visits leave previousPage untouched, so the next internal visit
                    // still refers to the last internal page.
                    data["ref"] = referral.referrer
                    val cp = HashMap<String, Any?>()
                    cp["ref_type"] = "external"
                    if (referral.link.length > 0) { cp["ref_link"] = referral.link }
                    if (referral.component.length > 0) { cp["ref_comp"] = referral.component }
                    val params = referral.customParameters
                    if (params != null) {
                        cp.putAll(params)
                    }
                    data["cp"] = cp
                }
            }
            "_rem_init_launch", "_rem_end_session", "_rem_discover_discoverpreview_visit",
            "_rem_discover_discoverpage_visit", "_rem_discover_discoverpreview_showmore" -> {
                // No custom parameters for these events
            }
            "_rem_discover_discoverpreview_tap", "_rem_discover_discoverpage_tap" -> {
                // Only a "prApp" parameter is forwarded for taps; without it the payload carries
                // no "cp".
                appendDefault(data, event)
            }
            "_rem_discover_discoverpage_redirect", "_rem_discover_discoverpreview_redirect" -> {
                val cp = HashMap<String, Any?>()
                if (event.parameters.containsKey("prApp")) {
                    cp["prApp"] = event.parameters["prApp"]
                }
                if (event.parameters.containsKey("prStoreUrl")) {
                    cp["prStoreUrl"] = event.parameters["prStoreUrl"]
                }
                data["cp"] = cp
            }
            "_rem_push_auto_register", "_rem_push_auto_unregister" -> {
                // Both IDs must be present and non-empty for "cp" to be added; the event is still
                // sent without them.
                val keys = listOf("deviceId", "pnpClientId")
                if (hasParameter(event, keys[0]) && hasParameter(event, keys[1])) {
                    val cp = HashMap<String, Any?>()
                    cp[keys[0]] = event.parameters[keys[0]]
                    cp[keys[1]] = event.parameters[keys[1]]
                    data["cp"] = cp
                }
            }
            "_rem_install" -> {
                val cp = HashMap<String, Any?>()
                cp["app_info"] = appInfo.appInfo
                data["cp"] = cp
                data["rsdks"] = appInfo.sdkInfo
            }
            "_rem_login" -> {
                metaData.loginMethod?.let {
                    val cp = HashMap<String, Any?>()
                    cp["login_method"] = it.toString()
                    data["cp"] = cp
                }
            }
            "_rem_logout" -> {
                metaData.logoutMethod?.let {
                    val cp = HashMap<String, Any?>()
                    cp["logout_method"] = it.toString()
                    data["cp"] = cp
                }
            }
            "_rem_launch" -> {
                val cp = HashMap<String, Any?>()
                // Day counts come from the stored first-use and last-event times, measured against
                // the same timestamp used for this payload.
                cp["days_since_first_use"] = FileUtils.daysBetween(metaData.createdAt, now)
                cp["days_since_last_use"] = FileUtils.daysBetween(metaData.lastEventAt, now)
                data["cp"] = cp
            }
            "_rem_update" -> {
                val cp = HashMap<String, Any?>()
                cp["previous_version"] = metaData.sessionName
                cp["launches_since_last_upgrade"] = metaData.sessionCount
                cp["days_since_last_upgrade"] = FileUtils.daysBetween(metaData.updatedAt, now)
                data["cp"] = cp
            }
            "_rem_push_notify" -> {
                if (hasParameter(event, "tracking_id")) {
                    val cp = HashMap<String, Any?>()
                    cp["push_notify_value"] = event.parameters["tracking_id"]
                    data["cp"] = cp
                }
            }
            "_rem_push_cv" -> {
                if (hasParameter(event, "push_request_id") && hasParameter(event, "push_cv_action")) {
                    val cp = HashMap<String, Any?>()
                    cp["push_request_id"] = event.parameters["push_request_id"]
                    cp["push_cv_action"] = event.parameters["push_cv_action"]
                    data["cp"] = cp
                } else {
                    // A push conversion without both IDs is rejected outright, unlike the other
                    // push events, which are sent without "cp".
                    delay = false
                }
            }
            "_rem_push_received" -> {
                if (hasParameter(event, "tracking_id")) {
                    val cp = HashMap<String, Any?>()
                    cp["push_notify_value"] = event.parameters["tracking_id"]
                    if(event.parameters.containsKey("push_request_id")){
                        cp["push_request_id"] = event.parameters["push_request_id"]
                    }
                    data["cp"] = cp
                }
            }
            "_rem_iam_impressions" -> {
                val cp = HashMap<String, Any?>()
                cp["impressions"] = event.parameters["impressions"]
                cp["campaign_id"] = event.parameters["campaign_id"]
                cp["subscription_id"] = event.parameters["subscription_id"]
                data["cp"] = cp
            }
            else -> {
                // For "rat."-prefixed names, e.g. "rat.click", the etype becomes "click" and the
                // parameters go to the top level. They can therefore set acc, aid, userid or
                // easyid, which the later steps keep rather than overwrite.
                if (event.name.startsWith("rat.")) {
                    data.remove("etype")
                    data["etype"] = event.name.replace("rat.", "")
                    data.putAll(event.parameters)
                } else if (event.name.isNotEmpty() && event.name[0] == '_') {
                    if (!event.parameters.isEmpty()) {
                        data["cp"] = event.parameters
                    }
                } else {
                    // Names that are empty, or that start with neither "rat." nor an underscore,
                    // are not sent.
                    delay = false
                }
            }
        }
        // Rejected events stop here, before any of the device state below is read.
        if (!delay) {
            return false
        }

        // SimpleDateFormat is not thread-safe, so the shared GMT formatter is locked while it
        // formats the first-seen time.
        data["ltm"] = synchronized(appInfo.dateFormat) { appInfo.dateFormat.format(metaData.firstSeen) }
        data["cks"] = metaData.deviceId
        data["ckp"] = metaData.sessionId
        data["gas"] = metaData.referrer
        data["app_ver"] = metaData.installId
        val advertisingId = metaData.adId
        val deviceIdList = HashMap<String, Any?>()
        deviceIdList["android_id"] = appInfo.androidId
        deviceIdList["guid"] = appInfo.guid
        deviceIdList["advertising_id"] = advertisingId
        data["deviceid_list"] = deviceIdList
        data["ua"] = appInfo.packageName + "/" + metaData.installId
        // Location is added only when metadata carries one, with its time in the location's own
        // milliseconds.
        metaData.location?.let { loc ->
            val location = HashMap<String, Any?>()
            location["long"] = loc.longitude
            location["lat"] = loc.latitude
            location["speed"] = loc.speed
            location["accu"] = loc.accuracy
            location["altitude"] = loc.altitude
            location["tms"] = loc.time
            data["loc"] = location
        }
        if (sendAdvertisingId) {
            data["cka"] = metaData.adId
        }
        // A userid passed through a "rat." event's parameters takes priority over the metadata
        // user ID.
        metaData.userId?.let{
            if (data["userid"] == null) {
                data["userid"] = metaData.userId
            }
        }
        // Battery level in percent
        val battery: Double
        val batteryStatusIntent = deviceInfo.getBatteryStatusIntent()
        if (batteryStatusIntent != null) {
            // The -1 defaults mark missing extras, and the check below keeps them from producing a
            // bogus percentage.
            val level = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toDouble()
            val scale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Level is scaled to a percentage; level 45 with scale 200 gives 22.5.
            battery = if (level >= 0 && scale > 0) level * 100 / scale else -1.0
        } else {
            battery = -1.0
        }
        // An unknown level is sent as an empty string; otherwise as text such as "22.5".
        data["mbat"] = if (battery == -1.0) "" else battery.toString()

        val offsetMillis = Calendar.getInstance().timeInMillis
        // Current zone offset in hours as a float; a +05:30 zone gives 19800000 ms / 3600000 =
        // 5.5.
        data["tzo"] = Calendar.getInstance().timeZone.getOffset(offsetMillis).toFloat() / (1000 * 60 * 60)

        val viewportWidth: Int
        val viewportHeight: Int
        val wm = deviceInfo.context.getSystemService(Context.WINDOW_SERVICE)
        // From API 30 the bounds of the current window metrics are used; older releases use the
        // default display size. Either path falls back to 0x0 when the service or metrics are
        // unavailable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val metrics = (wm as android.view.WindowManager?)?.currentWindowMetrics
            if (metrics != null) {
                val bounds = metrics.bounds
                if (bounds != null) {
                    viewportWidth = bounds.width()
                    viewportHeight = bounds.height()
                } else {
                    viewportWidth = 0
                    viewportHeight = 0
                }
            } else {
                viewportWidth = 0
                viewportHeight = 0
            }
        } else {
            val disp = (wm as android.view.WindowManager?)?.defaultDisplay
            if (disp != null) {
                viewportWidth = disp.width
                viewportHeight = disp.height
            } else {
                viewportWidth = 0
                viewportHeight = 0
            }
        }
        data["res"] = "${viewportWidth}x${viewportHeight}"
        data["mos"] = "Android " + Build.VERSION.RELEASE
        val ori = deviceInfo.context.resources.configuration.orientation
        val mori =
            when (ori) {
                Configuration.ORIENTATION_PORTRAIT -> 1
                Configuration.ORIENTATION_LANDSCAPE -> 2
                else -> 0
            }
        data["mori"] = mori
        data["dln"] = deviceInfo.context.resources.configuration.locale.toString()
        // Avoids a doubled maker name; maker "Acme" with model "X1" gives "Acme X1", while model
        // "Acme X1" stays as is.
        data["model"] = if (!Build.MODEL.startsWith(Build.MANUFACTURER)) Build.MANUFACTURER + " " + Build.MODEL else Build.MODEL
        val powerStatusIntent = deviceInfo.getBatteryStatusIntent()
        val status = powerStatusIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // 1 only while charging or full; discharging, not charging or an unknown status gives 0.
        data["powerstatus"] = if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) 1 else 0
        data["online"] = deviceInfo.networkCallbackRegistrar.connected.get()

        // Carrier of the current data subscription
        val dataSubscriptionId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SubscriptionManager.getActiveDataSubscriptionId()
        } else {
            SubscriptionManager.getDefaultDataSubscriptionId()
        }
        // The operator name of the data subscription, or an empty string when no telephony manager
        // is present.
        data["mcn"] = deviceInfo.telephonyManager?.createForSubscriptionId(dataSubscriptionId)?.networkOperatorName ?: ""

        // Carrier reported only when more than one subscription is active
        var dualSimCarrier = ""
        // The second carrier is read only when more than one subscription exists and
        // READ_PHONE_STATE is granted; otherwise "mcnd" stays empty.
        if (deviceInfo.getSubscriptions().size > 1) {
            if (!PermissionChecker.hasPermission(deviceInfo.context, "android.permission.READ_PHONE_STATE")) {
                deviceInfo.log.debug("Application does not have READ_PHONE_STATE Permission")
            } else {
                val subscriptionId = deviceInfo.getNonDefaultSubscriptionId()
                dualSimCarrier = deviceInfo.telephonyManager?.createForSubscriptionId(subscriptionId)?.networkOperatorName ?: ""
            }
        }
        data["mcnd"] = dualSimCarrier

        val mNetwork = deviceInfo.getBandwidthTier()
        data["mnetw"] = if (mNetwork == -1) "" else mNetwork

        val capabilities = deviceInfo.networkCallbackRegistrar.capabilities.get()
        val hasNetworkStatePermission =
            PermissionChecker.hasPermission(deviceInfo.context, "android.permission.ACCESS_NETWORK_STATE")
        // Wi-Fi transport gives 1. A cellular type is only looked up when there is more than one
        // subscription, using the non-default one. Every other case, including missing permissions
        // or capabilities, gives -1.
        val mNetWorkType: Int = if (hasNetworkStatePermission && capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                1
            } else if (deviceInfo.getSubscriptions().size > 1) {
                if (!PermissionChecker.hasPermission(deviceInfo.context, "android.permission.READ_PHONE_STATE")) {
                    deviceInfo.log.debug("Application does not have READ_PHONE_STATE Permission")
                    -1
                } else {
                    val subscriptionId = deviceInfo.getNonDefaultSubscriptionId()
                    if (!PermissionChecker.hasPermission(deviceInfo.context, "android.permission.READ_PHONE_STATE")) {
                        deviceInfo.log.debug("Application does not have READ_PHONE_STATE Permission")
                        -1
                    } else {
                        val networkType = deviceInfo.telephonyManager
                            ?.createForSubscriptionId(subscriptionId)
                            ?.dataNetworkType
                        // Maps the data network type to 3 (3G types), 4 (LTE) or 5 (NR)
                        when (networkType) {
                            3, 9, 5, 6, 12, 8, 10, 14, 15, 17 -> 3
                            13 -> 4
                            20 -> 5
                            else -> -1
                        }
                    }
                }
            } else {
                -1
            }
        } else {
            deviceInfo.log.debug("Application does not have ACCESS_NETWORK_STATE Permission or device is offline.")
            -1
        }
        // -1 is sent as an empty string, matching how "mnetw" is handled.
        data["mnetwd"] = if (mNetWorkType == -1) "" else mNetWorkType
        // Event time is sent in whole seconds; integer division drops the milliseconds.
        data["ts1"] = (event.time / 1000)
        data["app_name"] = appInfo.packageName
        data["ver"] = "9.2.1"

        // The account ID from the event survives only if positive; a string such as "123" is
        // converted in place, and anything invalid or non-positive is replaced by the account's
        // ID.
        val accountFromEvent = getLongValue("acc", data)
        if (accountFromEvent == null || accountFromEvent <= 0) {
            data["acc"] = account.accountId
        }
        // Same rule for the application ID as for the account ID above.
        val applicationFromEvent = getLongValue("aid", data)
        if (applicationFromEvent == null || applicationFromEvent <= 0) {
            data["aid"] = account.applicationId
        }
        // Metadata easyId is used only when it is non-empty and the event did not already supply
        // one.
        if (!metaData.easyId.isNullOrEmpty() && data["easyid"] == null) {
            data["easyid"] = metaData.easyId
        }
        if (includeSimInfo) {
            val map = HashMap<String, Any?>()
            // Battery voltage and temperature
            val batteryIntent = deviceInfo.getBatteryStatusIntent()
            // Voltage is divided by 1000, so 4200 becomes 4.2; a missing extra stays -1.0 and a
            // missing intent gives null.
            val batteryVoltage = batteryIntent?.getIntExtra(
                BatteryManager.EXTRA_VOLTAGE, -1)?.toDouble()?.let {
                    if (it == -1.0) -1.0 else it / 1000.0
                }
            map["device_mbat_volt"] = batteryVoltage
            map["device_mbat_temp"] = deviceInfo.getBatteryTemperature()
            map["device_baseband"] = Build.getRadioVersion()
            // The first two collected cells are reported as sim1 and sim2; with fewer cells the
            // matching keys are left out.
            val sim1 = cellInfoSource.collectCells()
            val lte0 = if (sim1.size > 0) sim1[0] else null
            lte0?.let { putCellInfo(map, "sim1", it) }
            val lte1 = if (sim1.size > 1) sim1[1] else null
            lte1?.let { putCellInfo(map, "sim2", it) }
            val wifi = deviceInfo.getWifiInfo()
            wifi?.let {
                map["wifi_ssid"] = it.ssid
                map["wifi_rssi"] = it.first
                map["wifi_standard"] = it.wifiStandard
            }
            data["mno"] = map
        }
        try {
            // The main payload is serialized before the map is altered for the deep-link copy, so
            // its etype, acc and aid stay unchanged.
            val payload = gson.toJson(data)
            val referralPayload =
                if (referral != null && isPrimary) {
                    // A deep-link copy is made only for the primary account, reusing the same
                    // fields under the referral's account and application IDs.
                    data["etype"] = "deeplink"
                    data["acc"] = referral.accountId
                    data["aid"] = referral.applicationId
                    gson.toJson(data)
                } else {
                    null
                }
            // Holding the list's lock keeps the ready check and the adds atomic with respect to
            // other code that locks the same list, and keeps a deep-link payload right after its
            // main one.
            synchronized(
                pendingEvents
            ) {
                // While ready is set, payloads wait in the list; once it is cleared they go
                // straight to the sender.
                if (ready.get()) {
                    pendingEvents.add(payload)
                    if (referralPayload != null) {
                        pendingEvents.add(referralPayload)
                    }
                } else {
                    sender.send(payload)
                    if (referralPayload != null) {
                        sender.send(referralPayload)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from serialization or delivery drops this account's payload only; the
            // caller sees false for it.
            logger.error(e, "The ${event.name} event is discarded due to unexpected payload creation issue.")
            return false
        }
        return true
    }

    /**
     * Adds a "cp" holding only "prApp" when the event has that key; otherwise leaves data without
     * "cp".
     */
    private fun appendDefault(
        data: HashMap<String, Any?>,
        event: Event
    ) {
        if (event.parameters.containsKey("prApp")) {
            val cp = HashMap<String, Any?>()
            cp["prApp"] = event.parameters["prApp"]
            data["cp"] = cp
        }
    }

    companion object {
        internal val logger = RatLogger()

        /** Delivery of queued events every 60 seconds. */
        val defaultStrategy: DeliveryStrategy = ToggleState(60)

        /** Immediate delivery of the queued events. */
        val flushMarker: DeliveryStrategy = ToggleState.ZERO

        /**
         * Integer.MAX_VALUE marks an unavailable cell value, and such values become null. For
         * example, mcc "001", mnc "01", area 7 and cell 42 give the global cell ID "001-01-7-42".
         */
        private fun putCellInfo(map: HashMap<String, Any?>, prefix: String, cell: CellRecord) {
            map["${prefix}_mcc"] = if (cell.mcc == Integer.MAX_VALUE.toString()) null else cell.mcc
            map["${prefix}_mnc"] = if (cell.mnc == Integer.MAX_VALUE.toString()) null else cell.mnc
            map["${prefix}_pcell_id"] = CellRecord.nullIfMaxValue(cell.cellCode)
            map["${prefix}_cell_id"] = cell.cellId
            map["${prefix}_loc_id"] = CellRecord.nullIfMaxValue(cell.areaCode)
            // The global cell ID is built only when all four parts are present and none is the
            // unavailable marker; otherwise it is null.
            map["${prefix}_cgi"] = if (cell.mcc != null && cell.mcc != Integer.MAX_VALUE.toString() && cell.mnc!= null && cell.mnc != Integer.MAX_VALUE.toString()  && CellRecord.nullIfMaxValue(cell.areaCode) != null && cell.cellId != null)
                    "${cell.mcc}-${cell.mnc}-${CellRecord.nullIfMaxValue(cell.areaCode)}-${cell.cellId}"  else null
            map["${prefix}_signal_pow"] = CellRecord.nullIfMaxValue(cell.signalStrength)
            map["${prefix}_signal_qual"] = CellRecord.nullIfMaxValue(cell.signalQuality)
            map["${prefix}_ecno"] = CellRecord.nullIfMaxValue(cell.ecNo)
            map["${prefix}_rssi"] = CellRecord.nullIfMaxValue(cell.rssi)
            map["${prefix}_sinr"] = CellRecord.nullIfMaxValue(cell.rssnr)
        }

        /**
         * Accepts Int, Long or a numeric String, and returns null for a missing key, which sends
         * the caller to the account default.
         */
        private fun getLongValue(key: String, data: HashMap<String, Any?>): Long? {
            val value = data[key] ?: return null

            if (value is Int) {
                return value.toLong()
            } else if (value is Long) {
                return value
            } else if (value is String) {
                try {
                    // A valid string is replaced in the map by its Integer, so the payload carries
                    // a number; out-of-int-range text such as "3000000000" throws and returns
                    // null.
                    val result = Integer.valueOf(value)
                    data[key] = result
                    return result.toLong()
                } catch (e: NumberFormatException) {
                    logger.info("The key \"$key\" was set to an invalid value of \"$value\". " + "It must be a value which can be converted to an integer.")
                    return null
                }
            }
            logger.info("The value for key \"$key\" is an invalid type. It must be an integer, long," + "or a String which can be converted to an integer.")
            return null
        }

        /**
         * Both IDs must convert to positive longs; a zero or negative value in either makes the
         * account invalid.
         */
        fun isValidAccount(account: RatTrackerFactory.Account): Boolean {
            return account.accountId.toLong() > 0 && account.applicationId.toLong() > 0
        }

        /**
         * True when the key exists and its value's text form is non-empty, so an empty string
         * counts as missing.
         */
        private fun hasParameter(event: Event, key: String): Boolean {
            return event.parameters.containsKey(key) && event.parameters[key].toString().length > 0
        }
    }
}
