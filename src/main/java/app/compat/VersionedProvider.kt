package app.compat

import app.delegate.Delegate
import app.delegate.LegacyDelegate
import app.delegate.modern.ModernDelegate
import app.provider.BaseProvider

/**
 * Picks a delegate implementation by the Android SDK version.
 */
open class VersionedProvider : BaseProvider() {

    final override fun createDelegate(): Delegate {
        // A null SDK version fails the comparison, so an unreadable version picks ModernDelegate.
        // Only a known version below 34 picks LegacyDelegate.
        return if
            (SdkVersion.sdkInt?.let { it < 34 } == true) LegacyDelegate()
        else
            ModernDelegate()
    }

    /**
     * Reads Android SDK version from the android.os.Build class.
     */

    object SdkVersion {

        /**
         * SDK version read by reflection, or null if it can't be read or isn't positive.
         */
        val sdkInt: Int? = try {
            // Reflection keeps this from failing where android.os.Build is absent. Any Throwable
            // yields null.
            val c = Class.forName("android.os.Build\$VERSION")
            val f = c.getField("SDK_INT")
            (f.get(null) as? Int)?.let { if (it > 0) it else null }
        }
        catch (ignore: Throwable) { null }
    }

}
