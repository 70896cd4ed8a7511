// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.RemoteConfigComponent): one FirebaseRemoteConfig per namespace of an app.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteConfigComponent {
    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, FirebaseRemoteConfig> frcNamespaceInstances = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = frcNamespaceInstances.get(namespace);
        if (config == null) {
            // Each namespace gets an empty in-memory cache in this stub, where Firebase opens
            // file-backed caches for it.
            config = new FirebaseRemoteConfig(context, executor, new ConfigCacheClient());
            frcNamespaceInstances.put(namespace, config);
        }
        return config;
    }
}
