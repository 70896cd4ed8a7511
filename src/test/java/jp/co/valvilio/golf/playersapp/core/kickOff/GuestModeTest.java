/*
 * Clicks the log-in screen's guest button in two situations. Online, the click must store guest
 * mode, start RakMainActivity and finish the log-in screen. With no active network, it must leave
 * guest mode off, start nothing and keep the screen open. Each test builds its own activity and
 * idles the main looper after the click, so the work the click posted has run before the checks.
 */
package jp.co.valvilio.golf.playersapp.core.kickOff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.location.AppPreferences;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log-in screen's guest button: the app is used without an account (job 3). */
@RunWith(RobolectricTestRunner.class)
public class GuestModeTest {

    @Test
    public void guestButtonSetsGuestModeAndOpensHome() {
        // setup() runs the activity up to visible, so the button is attached and can take a click.
        RakMainLoginActivity login = Robolectric.buildActivity(RakMainLoginActivity.class).setup().get();
        login.guestModeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppPreferences.getInstance(login).isGuestMode());
        Intent next = shadowOf(login).getNextStartedActivity();
        // The started intent has to name RakMainActivity as its explicit component.
        assertEquals(RakMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void offlineGuestButtonOnlyWarns() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // A null active network info is how the shadow makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Guest mode is set false first, so the check below shows that the click did not turn it
        // on.
        AppPreferences.getInstance(context).setGuestMode(false);

        RakMainLoginActivity login = Robolectric.buildActivity(RakMainLoginActivity.class).setup().get();
        login.guestModeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppPreferences.getInstance(login).isGuestMode());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
