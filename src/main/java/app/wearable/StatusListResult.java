/*
 * Holder that answers NodeApi.GetConnectedNodesResult with the Status and node list given to its
 * constructor.
 */
package app.wearable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

public final class StatusListResult implements NodeApi.GetConnectedNodesResult {
    public final Status status;
    public final List results;

    public StatusListResult(Status status, ArrayList results) {
        this.status = status;
        this.results = results;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final List<Node> getNodes() {
        // The raw list is returned as is, unchecked as List<Node>, so a null list passed in comes
        // back null.
        return this.results;
    }
}
