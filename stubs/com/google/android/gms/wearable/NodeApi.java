// Stand-in for Wear OS (com.google.android.gms.wearable.NodeApi): the results of the older node calls.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

import java.util.List;

public interface NodeApi {
    /** The nodes that are connected. */
    interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }
}
