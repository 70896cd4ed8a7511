// Stand-in for the Facebook SDK's logger (com.facebook.internal.Logger, R8 name k0_2): writes a formatted message to the Android log under the tag.
package app.clicks;

import android.util.Log;

import com.facebook.LoggingBehavior;

public final class k0_2 {
    private k0_2() {
    }

    /** Logger.Companion. */
    public static final class a_2 {
        private a_2() {
        }

        /** Logs String.format(format, args) for the behaviour under the tag. */
        public static void b(LoggingBehavior behavior, String tag, String format, Object... args) {
            // Always logs; the SDK's logger skips behaviours not enabled in FacebookSdk.
            Log.d(tag, behavior + ": " + String.format(format, args));
        }
    }
}
