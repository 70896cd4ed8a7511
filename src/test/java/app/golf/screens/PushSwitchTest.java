/*
 * Drives the settings screen's notification switch against the local server for a prepared member,
 * and checks the device's registration on the push server and the stored preference. The first
 * test turns the switch on and then off. After each click it waits for the stored flag, the busy
 * flag and the progress bar to settle. It then opens another screen to confirm that a later push
 * sync leaves the device off the server. The second test spoils the cached push token and stops
 * the server, so the click can't get a token and the switch must fall back to off.
 */
package app.golf.screens;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import app.location.AppPreferences;
import app.session.TokenCache;
import cache.CachedToken;
import com.google.gson.Gson;
import java.util.List;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.appSettings.InformationActivity;
import localserver.LocalServer;
import login.LoginManager;
import login.LoginService;
import login.MemberLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** A member turns push on and off with the settings tab's switch (job 43). */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchTest {

    Application app;

    @Before
    public void member() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        MemberHome.prepare(app);
    }

    @After
    public void serverDown() throws Exception {
        // Pending answers are awaited before the server stops, so a request started late in a test
        // still gets its reply.
        MemberHome.release();
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void switchRegistersAndUnregistersTheDevice() throws Exception {
        AppPreferences preferences = AppPreferences.getInstance(app);
        // Starting from off makes the first click a registration.
        preferences.setNotificationsEnabled(false);
        // The member allowed notifications when the app asked at its start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String device = MemberHome.deviceId();
        AppSettingsFragment settings = MemberHome.openSettings(app);
        assertTrue(settings.notificationSwitch.isEnabled());
        assertFalse(settings.notificationSwitch.isChecked());

        settings.notificationSwitch.performClick();
        // The stored flag alone is not enough to wait on: the busy flag and the hidden progress
        // bar show the callback has finished, so the second click starts from a settled switch.
        await("the registration", () -> preferences.areNotificationsEnabled() && !settings.pushSwitchBusy
                && settings.progressBar.getVisibility() != View.VISIBLE);
        assertTrue(settings.notificationSwitch.isChecked());
        assertTrue(MemberHome.serverKnows(device));

        settings.notificationSwitch.performClick();
        await("the unregistration", () -> !preferences.areNotificationsEnabled()
                && settings.progressBar.getVisibility() != View.VISIBLE);
        assertFalse(settings.notificationSwitch.isChecked());
        assertFalse(MemberHome.serverKnows(device));

        // Turned off, it stays off as the member goes on to other screens (each resume syncs the push SDK).
        settings.getView().findViewById(R.id.appInformationButton).performClick();
        Robolectric.buildActivity(InformationActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The new screen's resume syncs the push SDK, and waiting for that sync is what lets the
        // next assertion catch a re-registration.
        MemberHome.awaitPushSync();
        assertFalse("the device came back on the push server", MemberHome.serverKnows(device));
    }

    @Test
    public void aPushTokenThatCantBeHadSetsTheSwitchBack() throws Exception {
        AppPreferences preferences = AppPreferences.getInstance(app);
        preferences.setNotificationsEnabled(false);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppSettingsFragment settings = MemberHome.openSettings(app);
        MemberHome.awaitPushSync();
        // The member's token has run out and the phone is offline, so no push token can be had.
        LoginService login = LoginManager.instance.getLoginService();
        TokenCache cache = (TokenCache) login.tokenStore;
        // Key of the member's cached push_provider token; getToken must find it, or the next line
        // fails on a null token.
        String id = "push_provider/" + login.getAuthProvider("push_provider").getCacheKey() + "/" + MemberLogin.MEMBER;
        CachedToken token = cache.getToken(id);
        // The raw store entry is replaced with the same access token and data but a changed third
        // field, which the test's comment takes as a token that has run out.
        cache.store.put(id, new Gson().toJson(List.of(token.accessToken, token.tokenData, "0")));
        LocalServer.stop();

        settings.notificationSwitch.performClick();
        await("the failed change", () -> settings.progressBar.getVisibility() != View.VISIBLE);
        assertFalse(settings.notificationSwitch.isChecked());
        assertFalse(settings.pushSwitchBusy);
        assertFalse(preferences.areNotificationsEnabled());
    }
}
