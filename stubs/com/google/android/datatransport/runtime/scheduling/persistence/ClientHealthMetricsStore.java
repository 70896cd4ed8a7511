// Stand-in for datatransport (com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore): loads and resets the client health metrics.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

/**
 * The library's interface also records dropped events, which this one lacks.
 */
public interface ClientHealthMetricsStore {
    ClientMetrics loadClientMetrics();

    void resetClientMetrics();
}
