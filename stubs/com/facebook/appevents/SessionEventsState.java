// Stand-in for the Facebook SDK (com.facebook.appevents.SessionEventsState): the app events waiting to be sent for one token and app id.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public final class SessionEventsState {
    private final List<AppEvent> accumulatedEvents = new ArrayList<>();

    public synchronized void addEvent(AppEvent event) {
        accumulatedEvents.add(event);
    }

    public synchronized List<AppEvent> getEventsToPersist() {
        List<AppEvent> result = new ArrayList<>(accumulatedEvents);
        accumulatedEvents.clear();
        return result;
    }
}
