// Stand-in for Firebase Performance (com.google.firebase.perf.session.SessionManager): the current performance session of the app.
package com.google.firebase.perf.session;

import android.content.Context;

import com.google.firebase.perf.session.gauges.GaugeManager;

public class SessionManager {
    private static final SessionManager instance = new SessionManager(GaugeManager.getInstance(), PerfSession.createWithId(null));

    private final GaugeManager gaugeManager;
    private PerfSession perfSession;

    public SessionManager(GaugeManager gaugeManager, PerfSession perfSession) {
        this.gaugeManager = gaugeManager;
        this.perfSession = perfSession;
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public final PerfSession perfSession() {
        return perfSession;
    }

    /** The body of the task that readies gauges once the app context is known (R8 keeps it as b). */
    public static void b(SessionManager sessionManager, Context appContext, PerfSession appStartSession) {
        sessionManager.gaugeManager.initializeGaugeMetadataManager(appContext);
        if (appStartSession.isGaugeAndEventCollectionEnabled()) {
            GaugeManager.c(sessionManager.gaugeManager, appStartSession.sessionId(), null);
        }
    }
}
