/*
 * Forwards Wearable capability changes to the request manager's connection listener, passing the
 * IDs of nodes that are nearby. No callback fires when no node is nearby or when the manager has
 * no listener.
 */
package app.wear.capability;

import com.google.android.gms.wearable.CapabilityInfo;

import java.util.Set;

import app.watchlisteners.WatchConnectionListener;
import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.Node;

public final class CapabilityListener implements CapabilityClient.OnCapabilityChangedListener {
    public final WearDataRequestManager requestManager;

    public CapabilityListener(WearDataRequestManager wearDataRequestManager) {
        this.requestManager = wearDataRequestManager;
    }

    @Override
    public final void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        WearDataRequestManager wearDataRequestManager = this.requestManager;
        // Read once per change. When it is null, no IDs are collected, which also keeps the
        // callback below from running.
        WatchConnectionListener lastRoundState = wearDataRequestManager.getConnectionListener();
        Set<Node> nodes = capabilityInfo.getNodes();
        List<String> nearby = new ArrayList<>();
        for (Node next : nodes) {
            if (next.isNearby() && lastRoundState != null) {
                nearby.add(next.getId());
            }
        }
        if (!nearby.isEmpty()) {
            lastRoundState.onDevicesConnected(nearby);
        }
    }
}
