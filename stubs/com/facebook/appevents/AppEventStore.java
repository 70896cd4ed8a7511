// Stand-in for the Facebook SDK (com.facebook.appevents.AppEventStore): keeps the app events that could not be sent; in memory here, since none is ever sent.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppEventStore {
    private static final Map<AccessTokenAppIdPair, List<AppEvent>> persistedEvents = new HashMap<>();

    private AppEventStore() {
    }

    public static synchronized void persistEvents(AccessTokenAppIdPair accessTokenAppIdPair, SessionEventsState appEvents) {
        List<AppEvent> events = persistedEvents.get(accessTokenAppIdPair);
        if (events == null) {
            events = new ArrayList<>();
            persistedEvents.put(accessTokenAppIdPair, events);
        }
        events.addAll(appEvents.getEventsToPersist());
    }
}
