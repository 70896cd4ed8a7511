/*
 * Tests the settings tab's sign-out for a logged-in member whose device is registered on the local
 * push server. The sign-out button starts the SDK's LogoutActivity for a result. Each test builds
 * that activity from the captured intent, answers its confirmation dialog, then hands the
 * activity's result code back to the settings activity by hand. Confirming must unregister the
 * device, empty the token store and open the log-in screen. Cancelling must register push again
 * and leave settings open.
 */
package app.golf.screens;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import app.location.AppPreferences;
import app.session.TokenCache;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.sdtd.user.ui.LogoutActivity;
import localserver.LocalServer;
import login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.NewProcess;

/** A member logs out on the settings tab: the device leaves the push server, the SDK drops its tokens (job 5). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    Application app;

    @Before
    public void memberWithPush() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        // Order matters: prepare needs the server already started, and registerPush asks the
        // member logged in by prepare for a push token.
        MemberHome.prepare(app);
        MemberHome.registerPush(app);
    }

    @After
    public void serverDown() throws Exception {
        // release runs first so the log-in SDK is unset and the push registration forgotten before
        // the last answers are awaited and the server stops.
        MemberHome.release();
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void logoutUnregistersPushAndDropsTheSession() throws Exception {
        // The device ID is read while the member is still registered, so the same ID can be
        // checked on the server after logout.
        String device = MemberHome.deviceId();
        assertTrue(MemberHome.serverKnows(device));
        AppSettingsFragment settings = MemberHome.openSettings(app);
        assertEquals(app.getString(R.string.signout_title), settings.signInOutButton.getText().toString());

        settings.signInOutButton.performClick();
        IntentForResult[] started = new IntentForResult[1];
        // The result is kept in the array because getNextStartedActivityForResult consumes it, so
        // a later poll would return null.
        await("the SDK's log-out screen", () -> started[0] != null
                || (started[0] = shadowOf(settings.getActivity()).getNextStartedActivityForResult()) != null);
        IntentForResult sdk = started[0];
        assertEquals(LogoutActivity.class.getName(), sdk.intent.getComponent().getClassName());
        // The device is already off the push server by the time the SDK screen starts, before the
        // member confirms anything.
        assertFalse("the device is still registered", MemberHome.serverKnows(device));
        assertFalse(AppPreferences.getInstance(app).areNotificationsEnabled());

        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, sdk.intent).setup().get();
        // Building the SDK activity shows its confirmation dialog; the positive button confirms
        // the sign-out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the SDK's log-out", logout::isFinishing);
        assertFalse(LoginManager.instance.isLoggedIn());
        assertTrue(((TokenCache) LoginManager.instance.getLoginService().tokenStore).getAllTokens().isEmpty());

        // The two activities run apart under Robolectric, so the result is delivered by hand using
        // the code that LogoutActivity set.
        shadowOf(settings.getActivity()).receiveResult(sdk.intent, shadowOf(logout).getResultCode(), null);
        Intent login = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertNotNull("no log-in screen", login);
        assertEquals(RakMainLoginActivity.class.getName(), login.getComponent().getClassName());
        // The default is true, so a missing user_login key fails the check the same way a true
        // value does.
        assertFalse(AppPreferences.getInstance(app).prefs.getBoolean("user_login", true));
        assertTrue(settings.getActivity().isFinishing());
        // Screens resumed on the way (the SDK's log-out screen) must not bring the device back.
        MemberHome.awaitPushSync();
        assertFalse("the device came back on the push server", MemberHome.serverKnows(device));
    }

    @Test
    public void cancelledLogoutRegistersPushAgain() throws Exception {
        AppSettingsFragment settings = MemberHome.openSettings(app);
        settings.signInOutButton.performClick();
        IntentForResult[] started = new IntentForResult[1];
        await("the SDK's log-out screen", () -> started[0] != null
                || (started[0] = shadowOf(settings.getActivity()).getNextStartedActivityForResult()) != null);
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, started[0].intent).setup().get();
        // The negative button cancels, and the activity still finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await("the cancel", logout::isFinishing);

        shadowOf(settings.getActivity()).receiveResult(started[0].intent, shadowOf(logout).getResultCode(), null);
        // Registration after the cancel is asynchronous; the notifications flag turning back on
        // marks its end.
        await("the new registration", AppPreferences.getInstance(app)::areNotificationsEnabled);
        assertTrue(LoginManager.instance.isLoggedIn());
        assertTrue(MemberHome.serverKnows(MemberHome.deviceId()));
        assertFalse(settings.getActivity().isFinishing());
    }
}
