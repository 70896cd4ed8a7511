// Stand-in for the Facebook SDK (com.facebook.internal.FetchedAppGateKeepersManager): the gatekeepers' manager and the callback told when they are loaded.
package com.facebook.internal;

public final class FetchedAppGateKeepersManager {
    public static final FetchedAppGateKeepersManager INSTANCE = new FetchedAppGateKeepersManager();

    /** Told when the gatekeepers are loaded. */
    public interface Callback {
        void onCompleted();
    }

    private FetchedAppGateKeepersManager() {
    }
}
