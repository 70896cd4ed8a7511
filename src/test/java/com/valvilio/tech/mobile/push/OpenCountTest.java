/*
 * Simulates a tap on a push notification by broadcasting the tap's intent to OpenCountReceiver. It
 * then polls the local server's collector until the analytics SDK has delivered a _rem_push_notify
 * event that carries the push's rid. The test starts the local server and the analytics init
 * provider itself, and counted reads the collector's stored events on every poll.
 */
package com.valvilio.tech.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvilio.tech.mobile.analytics.AnalyticsInitContentProvider;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/**
 * Opening a push is counted (job 53): the tap's broadcast to OpenCountReceiver is tracked as
 * _rem_push_notify and reaches the analytics collector (/rat/ of the local server).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCountTest {

    /**
     * Runs after each test, even a failed one, so the server started inside the test never
     * outlives it; NewProcess.awaitAnswers is called before the server stops.
     */
    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** The _rem_push_notify event that the collector has kept, or null. */
    static JsonObject counted() throws Exception {
        // Reads the whole /rat/events answer as one JSON array on every call; the first element
        // whose etype is _rem_push_notify is returned, so any later element with that etype is
        // never looked at.
        try (InputStream in = new URL(LocalServer.baseUrl() + "/rat/events").openStream()) {
            for (JsonElement e : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                if ("_rem_push_notify".equals(e.getAsJsonObject().get("etype").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        // Null means nothing has been counted yet, and the test's poll loop keeps calling until
        // this changes.
        return null;
    }

    @Test
    public void openedPushReachesTheCollector() throws Exception {
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID, which the tracker reads; Robolectric sets none.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c1e7b3d5a60");
        // Robolectric does not run manifest content providers, so this one is set up by hand under
        // its authority, after ANDROID_ID is set so that the tracker finds it.
        Robolectric.setupContentProvider(AnalyticsInitContentProvider.class,
                "jp.co.valvilio.golf.playersapp.AnalyticsInitContentProvider");

        // The broadcast that the push's tap sends, as PnpChannelMessagingService builds it.
        String action = "launch_app1700000000";
        // The payload extra and the notification id extra are both keyed by the action string
        // itself, e.g. "launch_app1700000000notification_id"; the payload is the JSON of rid r-42
        // and a title.
        Intent open = new Intent(context, OpenCountReceiver.class).setAction(action)
                .putExtra(action, new Gson().toJson(Map.of("rid", "r-42", "title", "Spring booking")))
                .putExtra(action + "notification_id", "1700000000");
        context.sendBroadcast(open);
        // Under Robolectric the broadcast is only queued on the main looper; idle() delivers it to
        // the receiver now.
        shadowOf(Looper.getMainLooper()).idle();

        // The SDK sends its queue every 60 seconds.
        JsonObject event = counted();
        // Up to 900 turns of 100 ms, i.e. 90 seconds, covers the 60-second send interval with 30
        // seconds to spare; idling each turn lets the SDK's main-thread work run.
        for (int i = 0; i < 900 && event == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            event = counted();
        }
        assertNotNull("the collector got no _rem_push_notify", event);
        // The rid from the payload comes back in cp.push_notify_value as "rid:r-42".
        assertEquals("rid:r-42", event.getAsJsonObject("cp").get("push_notify_value").getAsString());
    }
}
