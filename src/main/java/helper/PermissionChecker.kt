package helper

import android.content.Context
import android.content.res.Configuration
import java.io.File

/**
 * Device checks for rich push notifications.
 */
object PermissionChecker {
    /** True while the system UI is in night (dark) mode. */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * Absolute path of the app file named [fileName], from the files folder or else the cache
     * folder, or null when neither holds it.
     */
    @JvmStatic
    fun getFilePath(context: Context, fileName: String): String? =
        listOf(File(context.filesDir, fileName), File(context.cacheDir, fileName))
            .firstOrNull { it.isFile }?.absolutePath
}
