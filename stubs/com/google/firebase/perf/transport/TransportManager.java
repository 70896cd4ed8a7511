// Stand-in for Firebase Performance (com.google.firebase.perf.transport.TransportManager): builds each performance event with its app state and logs it; there is no Firelog transport, so nothing is sent.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

public final class TransportManager {
    public static final AndroidLogger logger = AndroidLogger.getInstance();
    private static final TransportManager instance = new TransportManager();

    private TransportManager() {
    }

    public static TransportManager getInstance() {
        return instance;
    }

    /** Finishes the event with the app state and logs what it holds. */
    public void syncLog(PerfMetric.Builder perfMetricBuilder, ApplicationProcessState appState) {
        PerfMetric metric = perfMetricBuilder.setApplicationProcessState(appState).build();
        String kind = metric.hasTraceMetric() ? "trace" : metric.hasNetworkRequestMetric() ? "network request" : "event";
        logger.debug("Logging " + kind + " metric in state " + appState);
    }
}
