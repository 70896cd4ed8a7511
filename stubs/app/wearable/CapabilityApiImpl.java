// Stand-in for Wear OS's internal CapabilityApi implementation (an R8 name): the older capability calls,
// enqueued on a GoogleApiClient.
package app.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.wearable.CapabilityApi;

public final class CapabilityApiImpl implements CapabilityApi {
    @Override
    public final PendingResult<GetAllCapabilitiesResult> getAllCapabilities(GoogleApiClient client, int nodeFilter) {
        // nodeFilter goes unchecked; Wear OS throws unless it is FILTER_ALL or FILTER_REACHABLE.
        return client.enqueue(new IntRequestTask(client, nodeFilter));
    }
}
