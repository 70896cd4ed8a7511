// Stand-in for Wear OS (com.google.android.gms.wearable.MessageClient): sends messages to nodes of the watch link.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.internal.WearableLink;

import java.util.concurrent.atomic.AtomicInteger;

public class MessageClient {
    private static final AtomicInteger nextRequestId = new AtomicInteger(1);

    protected final Context context;

    public MessageClient(Context context, GoogleApi.Settings settings) {
        this.context = context;
    }

    /** Completes with a request id; the message reaches the node if it is connected to the link. */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        // Succeeds even for an unconnected node, unlike Wear OS, which fails the task then.
        WearableLink.sendMessage(nodeId, path, data);
        return Tasks.forResult(nextRequestId.getAndIncrement());
    }
}
