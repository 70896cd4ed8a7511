// Stand-in for Wear OS (com.google.android.gms.wearable.CapabilityApi): the results of the older capability calls.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

import java.util.Map;

public interface CapabilityApi {
    /** The capabilities that the nodes declare, by name. */
    interface GetAllCapabilitiesResult extends Result {
        Map<String, CapabilityInfo> getAllCapabilities();
    }
}
