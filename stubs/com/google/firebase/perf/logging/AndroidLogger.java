// Stand-in for Firebase Performance (com.google.firebase.perf.logging.AndroidLogger): the SDK's log, on android.util.Log under the tag "FirebasePerformance"; debug lines only while logging is enabled.
package com.google.firebase.perf.logging;

import android.util.Log;

public final class AndroidLogger {
    private static final AndroidLogger instance = new AndroidLogger();
    private volatile boolean logcatEnabled;

    private AndroidLogger() {
    }

    public static AndroidLogger getInstance() {
        return instance;
    }

    public void setLogcatEnabled(boolean logcatEnabled) {
        this.logcatEnabled = logcatEnabled;
    }

    public void debug(String message) {
        if (logcatEnabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    public void info(String message) {
        if (logcatEnabled) {
            Log.i("FirebasePerformance", message);
        }
    }

    public void warn(String message) {
        Log.w("FirebasePerformance", message);
    }
}
