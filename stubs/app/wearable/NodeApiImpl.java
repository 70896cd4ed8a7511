// Stand-in for Wear OS's internal NodeApi implementation (an R8 name): the older node calls, enqueued on a
// GoogleApiClient.
package app.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.NodeApi;

public final class NodeApiImpl implements NodeApi {
    @Override
    public final PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        return client.enqueue(new ResultRequest(client));
    }
}
