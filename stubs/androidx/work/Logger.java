// Stand-in for androidx.work.Logger (WorkManager): the library's logger, which writes to android.util.Log.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public static String tagWithPrefix(String tag) {
        String prefixed = TAG_PREFIX + tag;
        return prefixed.length() > MAX_TAG_LENGTH ? prefixed.substring(0, MAX_TAG_LENGTH) : prefixed;
    }

    public void debug(String tag, String message) {
        // This stub always logs; WorkManager's logger drops debug lines unless its level is DEBUG
        // or lower.
        Log.d(tag, message);
    }
}
