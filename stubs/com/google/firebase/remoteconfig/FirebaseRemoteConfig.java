// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): config that holds only the defaults and the settings it is given; nothing is fetched.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    public final Context context;
    public final Executor executor;
    public final ConfigCacheClient defaultConfigsCache;
    private volatile FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public FirebaseRemoteConfig(Context context, Executor executor, ConfigCacheClient defaultConfigsCache) {
        this.context = context;
        this.executor = executor;
        this.defaultConfigsCache = defaultConfigsCache;
    }

    /** The default value under the key, or "" when it has none. */
    public String getString(String key) {
        // Only the defaults cache is read in this stub, unlike Firebase, which looks first in the
        // activated configs.
        ConfigContainer defaults = defaultConfigsCache.getBlocking();
        if (defaults == null || defaults.getConfigs() == null) {
            return DEFAULT_VALUE_FOR_STRING;
        }
        return defaults.getConfigs().optString(key, DEFAULT_VALUE_FOR_STRING);
    }

    /**
     * Fetches and activates configs, on the config's executor. Nothing is fetched here, so no new
     * configs are activated: the task answers false and the defaults stay in force.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> Boolean.FALSE);
    }

    /** Keeps the settings, on the config's executor. */
    public Task<Void> setConfigSettingsAsync(final FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            configSettings = settings;
            return null;
        });
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
