/*
 * Registers an app_start message at the in-app messaging server, starts the SDKs, sets a guest
 * user and runs the splash screen so that it reports the app start. It then creates the home
 * screen and waits for the message view over it. After checking that the impression event reached
 * the server, it makes the screen visible, clicks close and waits for the close event. call talks
 * to the server at the app's configured base URL, and await idles the main looper between checks
 * for at most 60 seconds.
 */
package jp.co.valvilio.golf.playersapp.core.kickOff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.sdtd.user.internal.SdkStartTest;
import localserver.LocalServer;
import messaging.InAppMessenger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.NewProcess;

/** Job 55: the splash screen logs the app start; its in-app message shows over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class InAppMessageTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** Sends a request to the in-app messaging server and returns its answer. */
    static String call(String method, String path, String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The base URL comes from the app's own string resource, so the test reaches the server
        // the app uses; the path is appended with no separator added.
        URL url = new URL(app.getString(R.string.inapp_messaging_base_url) + path);
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod(method);
        // With null json, no body and no Content-Type are sent, as for the GET calls below.
        if (json != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Unlike PushRegistrationTest.post there is no error-stream branch, so a status of 400 or
        // more throws an IOException from getInputStream.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    @Test
    public void appStartMessageIsShownOnHomeAndClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The message is stored before any SDK starts, so that the app start can find it.
        call("POST", "messages", "{\"title\":\"Welcome back\",\"body\":\"Spring cup opens today\",\"trigger\":\"app_start\"}");
        SdkStartTest.startProcess();
        InAppMessenger.instance.unregisterMessageDisplayActivity(); // no screen of an earlier test is shown
        AppPreferences.getInstance(app).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");

        // The launcher intent makes the splash screen run as it would on a real start.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent home = new Intent(app, RakMainActivity.class).putExtra("navItemId", R.id.bottom_nav_home);
        // Created, not resumed: its settings tab asks the log-in SDK (LoginManager), which can't be built.
        ActivityController<RakMainActivity> controller = Robolectric.buildActivity(RakMainActivity.class, home).create();
        RakMainActivity main = controller.get();

        // The message view is added asynchronously, so the test waits for the close button to
        // appear.
        await("the message", () -> main.findViewById(R.id.message_close_button) != null);
        View close = main.findViewById(R.id.message_close_button);
        // The title is taken to be the first child of the close button's parent.
        View message = (View) close.getParent();
        assertEquals("Welcome back", ((TextView) ((android.view.ViewGroup) message).getChildAt(0)).getText().toString());
        await("the impression report", () -> {
            try {
                // Any failed request counts as not yet, so await keeps polling; the word is
                // matched anywhere in the raw answer.
                return call("GET", "events", null).contains("impression");
            } catch (Exception e) {
                return false;
            }
        });

        controller.visible(); // the close button's task runs once the screen is in its window
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null result shows that the message view was taken out of the screen.
        assertEquals(null, main.findViewById(R.id.message_close_button));
        await("the close report", () -> {
            try {
                // The quotes make this match only a JSON string equal to close, not a longer text
                // that contains the word.
                return call("GET", "events", null).contains("\"close\"");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
