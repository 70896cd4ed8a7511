// Stand-in for Firebase (com.google.firebase.heartbeatinfo.DefaultHeartBeatController): keeps what it needs to report heartbeats; it sends none.
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Set;
import java.util.concurrent.Executor;

public class DefaultHeartBeatController {
    private final Context applicationContext;
    private final String persistenceKey;
    private final Set<HeartBeatConsumer> consumers;
    private final Provider<UserAgentPublisher> userAgentProvider;
    private final Executor backgroundExecutor;

    /**
     * This stub only stores its arguments; Firebase's controller also records heartbeats and
     * builds their header for requests.
     */
    public DefaultHeartBeatController(Context context, String persistenceKey, Set<HeartBeatConsumer> consumers,
                                      Provider<UserAgentPublisher> userAgentProvider, Executor backgroundExecutor) {
        this.applicationContext = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
        this.backgroundExecutor = backgroundExecutor;
    }
}
