// Stand-in for Wear OS (com.google.android.gms.wearable.NodeClient): the nodes of the watch link, none unless one is added.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.internal.WearableLink;

import java.util.List;

public class NodeClient {
    protected final Context context;

    public NodeClient(Context context, GoogleApi.Settings settings) {
        this.context = context;
    }

    public Task<List<Node>> getConnectedNodes() {
        // Answered at once from this process, not by Play services.
        return Tasks.forResult(WearableLink.connectedNodes());
    }
}
