/*
 * Passes the message to Crashlytics as a breadcrumb. For ERROR-level lines it also records the
 * attached throwable as a non-fatal exception.
 */
package app.tracking;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

import androidx.collection.ArraySet;

/**
 * A log tree forwarding logs of level INFO and above with an allowed tag to crash reporting
 */
public final class CrashLogTree extends Timber.Tree {
    public static final ArraySet<String> ALLOWED_TAGS;

    static {
        List<String> tags = Arrays.asList("[e]", "[c]");
        ArraySet<String> set = new ArraySet<>();
        if (tags != null) {
            set.addAll(tags);
        }
        ALLOWED_TAGS = set;
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable e) {
        // Tags must match exactly, so "[E]" is dropped. WARN, ERROR and ASSERT pass the level
        // check because their priorities are above INFO.
        if (priority < Log.INFO || tag == null || !ALLOWED_TAGS.contains(tag)) {
            return;
        }
        // Example: tag "[e]" and message "sync failed" give "[e] sync failed".
        final String formattedLog = tag + " " + message;

        // A throwable on a WARN or ASSERT line is not recorded; only its message is logged.
        if (priority == Log.ERROR && e != null) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        FirebaseCrashlytics.getInstance().log(formattedLog);
    }
}
