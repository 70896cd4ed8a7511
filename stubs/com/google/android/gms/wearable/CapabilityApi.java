// Stand-in for Wear OS (com.google.android.gms.wearable.CapabilityApi): the older capability calls, made on a GoogleApiClient, and their results.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import com.google.android.gms.common.api.Result;

import java.util.Map;

public interface CapabilityApi {
    PendingResult<GetAllCapabilitiesResult> getAllCapabilities(GoogleApiClient client, int nodeFilter);

    /** The capabilities that the nodes declare, by name. */
    interface GetAllCapabilitiesResult extends Result {
        Map<String, CapabilityInfo> getAllCapabilities();
    }
}
