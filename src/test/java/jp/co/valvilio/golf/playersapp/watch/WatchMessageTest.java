/*
 * Sends watch messages to the phone-side wear service and checks which screen it starts. message
 * wraps a path and payload in a MessageEvent from a fixed source node with request id 1, and
 * WatchRequestTest reuses it. The test delivers /open_new_round twice, first with no app screen
 * open and then with the log-in screen open, and reads each launched intent from the application's
 * shadow.
 */
package jp.co.valvilio.golf.playersapp.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.sdtd.user.internal.SdkStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 58: the watch asks for a new round; the app opens for the round tab, started or not. */
@RunWith(RobolectricTestRunner.class)
public class WatchMessageTest {

    static MessageEvent message(String path) {
        // Payload of zero bytes, for paths that carry no data.
        return message(path, new byte[0]);
    }

    static MessageEvent message(String path, byte[] data) {
        return new MessageEvent() {
            public int getRequestId() { return 1; }
            public String getPath() { return path; }
            public byte[] getData() { return data; }
            public String getSourceNodeId() { return "watch-1"; }
        };
    }

    @Test
    public void openNewRoundStartsTheAppOrBringsBackItsOpenScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkStartTest.startProcess();
        WearTransportPhoneService service = Robolectric.buildService(WearTransportPhoneService.class).create().get();
        // No screen listeners are registered, and the final assertion checks that handling the
        // messages didn't register any.
        service.wearDataRequestManager.getActivityListeners().clear();

        // No screen of the app is open: the app starts from the splash screen.
        service.onMessageReceived(message("/open_new_round"));
        // The service starts activities through the application, so the intent is read from the
        // application's shadow rather than an activity's.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // The navItemId extra selects the round tab; -1 is only the default when the extra is
        // missing.
        assertEquals(R.id.bottom_nav_round, start.getIntExtra("navItemId", -1));

        // The log-in screen is open: it is brought back, to open on the round tab.
        Robolectric.buildActivity(RakMainLoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        service.onMessageReceived(message("/open_new_round"));
        // With a screen open, the intent targets that screen instead of the splash screen,
        // carrying the same round-tab extra.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(RakMainLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(R.id.bottom_nav_round, back.getIntExtra("navItemId", -1));
        assertTrue(service.wearDataRequestManager.getActivityListeners().isEmpty());
    }
}
