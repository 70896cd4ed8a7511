/*
 * Result of a capability query: holds a Status and a map, and returns the map unchanged from
 * getAllCapabilities.
 */
package app.wearable;

import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class DataItemsResult implements CapabilityApi.GetAllCapabilitiesResult {
    public final Status status;
    public final Map items;

    public DataItemsResult(Status status, HashMap items) {
        this.status = status;
        // The map is stored by reference, not copied, so later changes made by the caller show
        // through getAllCapabilities.
        this.items = items;
    }

    @Override
    public final Map<String, CapabilityInfo> getAllCapabilities() {
        return this.items;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
