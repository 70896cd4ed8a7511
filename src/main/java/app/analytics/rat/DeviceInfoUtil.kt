/*
 * Answers version lookups for the analytics SDK by key and builds a version string of the app from
 * its package info. The app info needs the context kept in AppContextHolder; the SDK lookup needs
 * none.
 */
package app.analytics.rat

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import common.AppContextHolder

/**
 * Versions of the SDKs in the app, for install events ("rsdks"), and the app's version info.
 */
internal object DeviceInfoUtil {
    /** The version of this analytics SDK, as its payloads carry it in "ver". */
    private const val ANALYTICS_SDK_VERSION = "9.2.1"

    /**
     * KEYS lists every key that lookup knows; at present only the analytics SDK.
     */
    object Keys {
        const val ANALYTICS = "analytics"
        val KEYS = listOf(ANALYTICS)
    }

    /** The version of the SDK [key], or null for an unknown key. */
    fun lookup(context: Context, key: String): String? =
        when (key) {
            // The fixed version of this SDK, whatever the context passed in.
            Keys.ANALYTICS -> ANALYTICS_SDK_VERSION
            else -> null
        }

    /** The app's version name and version code, e.g. "1.2.0 (120)", or "" before the SDK is set up. */
    fun appInfo(): String {
        val context = AppContextHolder.instance?.context ?: return ""
        return try {
            val info = if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            // From API 28, longVersionCode carries the full version code; older releases only have
            // the int versionCode, widened here. A versionName of "1.2.0" with code 120 gives
            // "1.2.0 (120)".
            val code = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
            "${info.versionName} ($code)"
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
