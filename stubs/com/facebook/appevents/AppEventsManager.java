// Stand-in for the Facebook SDK (com.facebook.appevents.AppEventsManager): the app-events starter, whose start callback waits for the fetched app settings.
package com.facebook.appevents;

public final class AppEventsManager {
    public static final AppEventsManager INSTANCE = new AppEventsManager();

    private AppEventsManager() {
    }
}
