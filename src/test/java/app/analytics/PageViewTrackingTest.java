/*
 * Tests the analytics SDK end to end against the local server. Each test starts the SDK's init
 * provider by hand, makes the app track a page view, then polls the collector's /rat/events list
 * until the matching event appears. The second test tracks before the server is up and waits for
 * the SDK to log a failed delivery. Only then does it start the server, so it checks that the
 * queued event survives a failed send. The helpers sleep and idle the main looper between polls,
 * because the SDK's work is scheduled through it.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvilio.tech.mobile.analytics.AnalyticsInitContentProvider;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import testsupport.NewProcess;

/**
 * Page views go through the analytics SDK (Event.track, the RAT tracker, its event database and
 * its delivery every 60 seconds) to the collector, /rat/ of the local server (job 54).
 */
@RunWith(RobolectricTestRunner.class)
public class PageViewTrackingTest {

    /** Android starts the manifest's init provider with the process; Robolectric leaves that to us. */
    @Before
    public void processStart() {
        // A device always has an ANDROID_ID, which the tracker reads; Robolectric sets none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "4f2a9c1e7b3d5a60");
    }

    /**
     * Outstanding NewProcess answers are awaited before the server stops, in that order.
     */
    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    static void startAnalytics() {
        Robolectric.setupContentProvider(AnalyticsInitContentProvider.class,
                "jp.co.valvilio.golf.playersapp.AnalyticsInitContentProvider");
    }

    /** The page view of the page that the collector has kept, or null. */
    static JsonObject received(String pgn) throws Exception {
        // Fetches everything the collector kept and scans it; only a page view (etype pv) whose
        // pgn equals the argument matches, and events without a pgn are skipped.
        try (InputStream in = new URL(LocalServer.baseUrl() + "/rat/events").openStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                JsonObject event = e.getAsJsonObject();
                if (event.has("pgn") && pgn.equals(event.get("pgn").getAsString())
                        && "pv".equals(event.get("etype").getAsString())) {
                    return event;
                }
            }
        }
        return null;
    }

    /** Waits (the SDK sends its queue every 60 seconds) for the page view of the page. */
    static JsonObject await(String pgn) throws Exception {
        JsonObject event = received(pgn);
        // Up to 900 rounds of 100 ms, about 90 seconds, which outlasts one 60-second delivery
        // interval; returns null if the event never comes.
        for (int i = 0; i < 900 && event == null; i++) {
            Thread.sleep(100);
            // Idling the main looper lets work that the SDK posted there run between polls.
            shadowOf(Looper.getMainLooper()).idle();
            event = received(pgn);
        }
        return event;
    }

    static boolean deliveryFailed() {
        // The only sign of a failed send this test reads is a captured log line under the
        // Analytics tag that starts with "Failed to deliver".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith("Failed to deliver")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginScreenPageViewReachesTheCollector() throws Exception {
        // The server runs before the SDK starts, so the very first delivery can succeed.
        LocalServer.start();
        startAnalytics();
        // The log-in screen tracks its page view when it is resumed.
        Robolectric.buildActivity(RakMainLoginActivity.class).setup();

        JsonObject event = await("SplashLogin");
        assertNotNull("the collector got no page view of SplashLogin", event);
        assertEquals("Splash", event.get("ssc").getAsString());
        // Besides the page name, the screen class and the account field the collector stored are
        // checked.
        assertEquals(1, event.get("acc").getAsInt());
    }

    @Test
    public void pageViewTrackedWhileCollectorIsDownIsSentLater() throws Exception {
        // No LocalServer.start here: the collector is unreachable while the page view is tracked
        // and the first delivery is tried.
        startAnalytics();
        // The home tab's tracker call, as RakMainActivity makes it.
        new AnalyticsTracker().trackHome();

        // The same 90-second bound as await, but polling the log instead of the collector.
        for (int i = 0; i < 900 && !deliveryFailed(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no delivery was tried while the collector was down", deliveryFailed());

        LocalServer.start();
        // Right after the start the collector must not yet hold the Home event, so it can only
        // arrive through a later delivery from the queue.
        assertNull(received("Home"));
        JsonObject event = await("Home");
        assertNotNull("the queued page view of Home was not sent once the collector was back", event);
        assertEquals("Home", event.get("ssc").getAsString());
    }
}
