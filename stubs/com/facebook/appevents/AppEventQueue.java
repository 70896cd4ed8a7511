// Stand-in for the Facebook SDK (com.facebook.appevents.AppEventQueue): gathers app events per token and app id; no flush ever reaches Facebook, so they stay stored.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Map;

public final class AppEventQueue {
    public static final String TAG = AppEventQueue.class.getName();

    private static final Map<AccessTokenAppIdPair, SessionEventsState> appEventCollection = new HashMap<>();

    private AppEventQueue() {
    }

    public static synchronized void add(AccessTokenAppIdPair accessTokenAppId, AppEvent appEvent) {
        SessionEventsState state = appEventCollection.get(accessTokenAppId);
        if (state == null) {
            state = new SessionEventsState();
            appEventCollection.put(accessTokenAppId, state);
        }
        state.addEvent(appEvent);
    }
}
