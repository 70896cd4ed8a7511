// Stand-in for Firebase Performance (com.google.firebase.perf.config.RemoteConfigManager): performance settings from remote config; none are fetched, so it only notes whether a fetch was asked for.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private volatile boolean fetchSucceeded;

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    /** The body of the task run when a fetch ends, with whether it succeeded (R8 keeps it as a). */
    public static void a(RemoteConfigManager remoteConfigManager, Boolean fetched) {
        remoteConfigManager.fetchSucceeded = Boolean.TRUE.equals(fetched);
    }
}
