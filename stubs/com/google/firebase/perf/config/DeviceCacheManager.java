// Stand-in for Firebase Performance (com.google.firebase.perf.config.DeviceCacheManager): the SDK's settings kept on the device, in preferences that are opened once a context is known (field named as the app's copy of its setContext lambda uses it).
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

public class DeviceCacheManager {
    private static DeviceCacheManager instance;

    /** The preferences, null until a context was given. */
    public volatile SharedPreferences prefs;

    public static synchronized DeviceCacheManager getInstance() {
        if (instance == null) {
            instance = new DeviceCacheManager();
        }
        return instance;
    }

}
