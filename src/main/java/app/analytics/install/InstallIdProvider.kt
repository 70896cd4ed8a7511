/*
 * Reads the installed app's version name from the package manager, using the application context
 * kept in AppContextHolder, and serves it through one shared instance.
 */
package app.analytics.install

import android.content.pm.PackageManager
import android.os.Build
import common.AppContextHolder

/**
 * The version of this app installation, which events carry as "app_ver".
 */
class InstallIdProvider private constructor() {
    /** The version name of the installed app, or null before the SDK is set up. */
    fun id(): String? {
        // Without a stored context there is no package manager to ask, so the id is null until the
        // holder is filled.
        val context = AppContextHolder.instance?.context ?: return null
        return try {
            // From API 33 on, getPackageInfo takes PackageInfoFlags; older releases take a plain
            // int flag, so both calls ask for the same info with no flags.
            val info = if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    companion object {
        private val INSTANCE = InstallIdProvider()

        @JvmStatic
        fun getInstance(): InstallIdProvider = INSTANCE
    }
}
