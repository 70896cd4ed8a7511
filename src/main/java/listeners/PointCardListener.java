/*
 * Keeps a reference to the main activity as a session callback but declares no methods of its own.
 */
package listeners;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.SessionCallback;

public final class PointCardListener implements SessionCallback {
    public final RakMainActivity activity;

    public PointCardListener(RakMainActivity rakMainActivity) {
        this.activity = rakMainActivity;
    }
}
