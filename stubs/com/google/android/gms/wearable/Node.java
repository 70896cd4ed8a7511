// Stand-in for Wear OS (com.google.android.gms.wearable.Node): a device on the watch link.
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();

    boolean isNearby();
}
