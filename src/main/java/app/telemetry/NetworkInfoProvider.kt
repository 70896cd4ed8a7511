/*
 * Reports network, battery and subscription state for the device. Construction registers a network
 * callback through NetworkCallbackRegistrar, retrying once on failure. getBandwidthTier later
 * reads the capabilities that registrar holds, and getWifiInfo builds on it, reading Wi-Fi details
 * only when the tier is Wi-Fi. Battery temperature comes from the sticky battery broadcast.
 * Subscription lookups need READ_PHONE_STATE and return an empty result without it.
 */
package app.telemetry

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.backend.DeviceInfoHolder
import app.callback.NetworkCallbackRegistrar
import permission.PermissionChecker

@SuppressLint("MissingPermission")
class NetworkInfoProvider(context: Context) {
    internal val log = RatLogger()
    internal val context = context.applicationContext
    internal val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    internal val networkCallbackRegistrar = NetworkCallbackRegistrar(context)
    /**
     * Registers at construction so the registrar can hold capabilities before getBandwidthTier is
     * called.
     */
    init {
        registerNetworkCallback()
    }

    internal fun getBatteryStatusIntent(): Intent? {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver registers nothing and just returns the current sticky battery intent, or
        // null if none exists.
        return context.registerReceiver(null, intentFilter)
    }

    fun getBatteryTemperature(): Double? {
        val batteryStatus = getBatteryStatusIntent() ?: return null
        // The extra is in tenths of a degree Celsius: 315 becomes 31.5, while a missing extra
        // returns -1.0 and a missing intent returns null.
        val rawTemp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
        return if (rawTemp == -1) {
            -1.0
        } else {
            rawTemp.toDouble() / 10
        }
    }

    /**
     * Returns the first active subscription whose id differs from the data subscription, or -1;
     * with SIMs 1 and 2 and data on 1, it returns 2.
     */
    fun getNonDefaultSubscriptionId(): Int {
        val defaultSubscriptionId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SubscriptionManager.getActiveDataSubscriptionId()
        } else {
            SubscriptionManager.getDefaultDataSubscriptionId()
        }
        for (subscription in getSubscriptions()) {
            if (subscription.subscriptionId != defaultSubscriptionId) {
                return subscription.subscriptionId
            }
        }
        return -1
    }

    /**
     * Empty without READ_PHONE_STATE, or when the manager or its list is null.
     */
    internal fun getSubscriptions(): List<SubscriptionInfo> =
        when {
            PermissionChecker.hasPermission(context, Manifest.permission.READ_PHONE_STATE) -> {
                val sManager = context.getSystemService(SubscriptionManager::class.java)
                sManager?.activeSubscriptionInfoList ?: listOf()
            }
            else -> {
                log.warn("Application does not have READ_PHONE_STATE Permission")
                listOf()
            }
        }

    /**
     * At most two attempts: the first failure retries with retries = 1, the second is logged and
     * dropped.
     */
    private fun registerNetworkCallback(retries: Int = 0) {
        try {
            networkCallbackRegistrar.register()
        } catch (e: Exception) {
            if (retries < 1) {
                registerNetworkCallback(retries + 1)
            } else {
                log.warn(e, "Network callback registration failed")
            }
        }
    }

    // Returns UNKNOWN if unable to get Capabilities or Permission is not granted
    @SuppressLint("MissingPermission")
    fun getBandwidthTier(): Int {
        // Null capabilities, for example when none are stored, give UNKNOWN together with the
        // warning below.
        val networkCapabilities = networkCallbackRegistrar.capabilities.get()
        return if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) &&
            networkCapabilities != null) {
            // Wi-Fi is checked first, so a network with both transports counts as Wi-Fi; a
            // transport that is neither gives UNKNOWN without a warning.
            val tier = when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    BANDWIDTH_TIER_WIFI
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    val bandwidth = networkCapabilities.linkDownstreamBandwidthKbps
                    when {
                        // Inclusive upper bounds: 24500 kbps gives tier 3, 30000 gives 4 and 60000
                        // gives 5.
                        bandwidth <= 24500 -> BANDWIDTH_TIER_2G_3G
                        bandwidth <= 50000 -> BANDWIDTH_TIER_4G
                        else -> BANDWIDTH_TIER_5G
                    }
                }
                else -> BANDWIDTH_TIER_UNKNOWN
            }
            tier
        } else {
            log.warn("Application does not have ACCESS_NETWORK_STATE Permission or device is offline.")
            BANDWIDTH_TIER_UNKNOWN
        }
    }

    /**
     * Returns null unless the tier is Wi-Fi and connection info is available.
     */
    fun getWifiInfo(): DeviceInfoHolder? {
        if(getBandwidthTier() == BANDWIDTH_TIER_WIFI){
            val wifiManager = context.applicationContext.getSystemService(
                Context.WIFI_SERVICE) as? WifiManager
            wifiManager?.connectionInfo?.let {
                return DeviceInfoHolder().apply {
                    first = it.rssi
                    // Surrounding quotes are stripped, so "MyNet" in quotes becomes MyNet.
                    second = it.ssid.replace("\"", "")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Below Android R, third keeps the holder's default value.
                        third = it.wifiStandard
                    }
                }
            }
        }
        return null
    }

    /**
     * Tier codes returned by getBandwidthTier; 2 is not used.
     */
    companion object {
        private const val BANDWIDTH_TIER_UNKNOWN = -1
        private const val BANDWIDTH_TIER_WIFI = 1
        private const val BANDWIDTH_TIER_2G_3G = 3
        private const val BANDWIDTH_TIER_4G = 4
        private const val BANDWIDTH_TIER_5G = 5
    }
}
