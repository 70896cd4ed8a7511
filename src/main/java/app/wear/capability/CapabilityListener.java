package app.wear.capability;

import com.google.android.gms.wearable.CapabilityInfo;

import java.util.Set;

import roundstate.RoundStateCallback;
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
        // Read once before the loop, so every node in this event sees the same callback.
        RoundStateCallback lastRoundState = wearDataRequestManager.lastRoundState;
        Set<Node> nodes = capabilityInfo.getNodes();
        for (Node next : nodes) {
            if (next.isNearby() && lastRoundState != null) {
                lastRoundState.onRoundStateChanged();
            }
        }
    }
}
