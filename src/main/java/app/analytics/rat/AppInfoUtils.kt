/*
 * Looks up this app's own ApplicationInfo with its manifest meta-data loaded.
 */
package app.analytics.rat

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

internal object AppInfoUtils {
    fun getApplicationInfo(context: Context): ApplicationInfo {
        // API 33 and above take the ApplicationInfoFlags overload, and older levels take the
        // int-flag overload, so both request GET_META_DATA.
        val applicationInfo: ApplicationInfo = if (Build.VERSION.SDK_INT >= 33) {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }
        return applicationInfo
    }
}
