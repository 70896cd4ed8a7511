/*
 * Keeps the main activity it was built with; the field is final and public, so other code can read
 * the activity but cannot swap it later.
 */
package main;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.SessionCallback;

/**
 * Point card session callback of the main screen: when the session ends, the point card manager
 * returns the main screen to its home tab.
 */
public final class MainTabCallback implements SessionCallback {
    public final RakMainActivity activity;

    public MainTabCallback(RakMainActivity activity) {
        this.activity = activity;
    }
}
