package permission

import android.content.Context
import android.content.pm.PackageManager

/**
 * Permission checks of the analytics SDK.
 */
object PermissionChecker {
    /** True when the app holds [permission]. */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
