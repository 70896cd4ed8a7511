// Stand-in for Wear OS (com.google.android.gms.wearable.CapabilityInfo): a capability and the nodes that declare it.
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}
