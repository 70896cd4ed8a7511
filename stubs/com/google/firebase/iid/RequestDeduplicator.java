// Stand-in for Firebase Instance ID (com.google.firebase.iid.RequestDeduplicator): the token requests under way, one per sender and scope, and the executor they finish on.
package com.google.firebase.iid;

import android.util.Pair;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class RequestDeduplicator {
    public final Executor executor;
    public final Map<Pair<String, String>, Task<?>> getTokenRequests = new HashMap<>();

    public RequestDeduplicator(Executor executor) {
        this.executor = executor;
    }
}
