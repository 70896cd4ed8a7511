// Stand-in for Firebase Performance (com.google.firebase.perf.session.PerfSession): one performance session, its id and whether gauges are gathered in it.
package com.google.firebase.perf.session;

import java.util.UUID;

public class PerfSession {
    private final String sessionId;
    private final boolean isGaugeAndEventCollectionEnabled;

    public PerfSession(String sessionId, boolean isGaugeAndEventCollectionEnabled) {
        this.sessionId = sessionId;
        this.isGaugeAndEventCollectionEnabled = isGaugeAndEventCollectionEnabled;
    }

    public static PerfSession createWithId(String sessionId) {
        // Gauges always off here; Firebase decides by its session sampling rate.
        return new PerfSession(sessionId == null ? UUID.randomUUID().toString().replace("-", "") : sessionId, false);
    }

    public String sessionId() {
        return sessionId;
    }

    public boolean isGaugeAndEventCollectionEnabled() {
        return isGaugeAndEventCollectionEnabled;
    }
}
