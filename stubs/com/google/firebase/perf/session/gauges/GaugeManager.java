// Stand-in for Firebase Performance (com.google.firebase.perf.session.gauges.GaugeManager): gathers no gauges; it keeps the app context and the sessions it was told of.
package com.google.firebase.perf.session.gauges;

import android.content.Context;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    private Context appContext;
    private String lastSessionId;

    public static GaugeManager getInstance() {
        return instance;
    }

    public void initializeGaugeMetadataManager(Context appContext) {
        this.appContext = appContext;
    }

    /** The body of the task that logs gauge metadata for a session (R8 keeps it as c). */
    public static void c(GaugeManager gaugeManager, String sessionId, Object applicationProcessState) {
        gaugeManager.lastSessionId = sessionId;
    }
}
