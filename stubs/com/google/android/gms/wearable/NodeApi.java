// Stand-in for Wear OS (com.google.android.gms.wearable.NodeApi): the older node calls, made on a GoogleApiClient, and their results.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import com.google.android.gms.common.api.Result;

import java.util.List;

public interface NodeApi {
    PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client);

    /** The nodes that are connected. */
    interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }
}
