// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics): writes the non-fatal exceptions and log lines it is given to the log, keeps the custom keys; nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final long startTime = System.currentTimeMillis();
    private final Map<String, String> customKeys = new ConcurrentHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        // This stub only writes to logcat; Firebase records the exception as a non-fatal event in
        // its crash reports.
        Log.e("FirebaseCrashlytics", "Non-fatal exception recorded, keys " + customKeys, throwable);
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", (System.currentTimeMillis() - startTime) + " " + message);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }
}
