// Stand-in for Wear OS (com.google.android.gms.wearable.CapabilityClient): the capabilities that the nodes of the watch link declare.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.internal.WearableLink;

import java.util.Map;

public class CapabilityClient {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;

    /** Told when the nodes that declare a capability change. */
    public interface OnCapabilityChangedListener {
        void onCapabilityChanged(CapabilityInfo capabilityInfo);
    }

    protected final Context context;

    public CapabilityClient(Context context, GoogleApi.Settings settings) {
        this.context = context;
    }

    public Task<Map<String, CapabilityInfo>> getAllCapabilities(int filter) {
        // The filter is ignored, and the task is already complete with the link's current map; the
        // library answers later and honours FILTER_REACHABLE.
        return Tasks.forResult(WearableLink.allCapabilities());
    }

    public Task<Void> addListener(OnCapabilityChangedListener listener, String capability) {
        WearableLink.addCapabilityListener(listener, capability);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnCapabilityChangedListener listener) {
        return Tasks.forResult(WearableLink.removeCapabilityListener(listener));
    }
}
