/*
 * Checks that NotificationTask, given a member's push_provider token from the local ID service,
 * registers this device at the local push server, and that it registers nothing when the system
 * blocks notifications. Before each test the local server starts and, once per process, the push
 * init provider is set up; deviceId reads the registrar's id from the SDK instance. Whether the
 * server knows a device is probed by sending it a push. The task runs on the IO executor, so the
 * tests await the change it makes to AppPreferences' notifications flag.
 */
package com.valvilio.tech.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.callbacks.NotificationTask;
import app.common.BackgroundExecutor;
import app.location.AppPreferences;
import app.push.PushManagerImpl;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/**
 * The device registers at the push server (job 52): the push SDK set up by its init provider
 * registers this device's FCM token under the member's push_provider token, as the app does
 * right after log-in (NotificationTask).
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    final Context context = RuntimeEnvironment.getApplication();

    /** Android starts the manifest's init provider with the process; Robolectric leaves that to us. */
    @Before
    public void processStart() throws Exception {
        LocalServer.start();
        // Checked before every test, so only the first test of the process runs the provider and
        // later ones reuse its instance.
        if (PushManager.j == null) {
            // The SDK keeps its instance (and its Firebase app) for the whole process.
            Robolectric.setupContentProvider(PushInitContentProvider.class,
                    "jp.co.valvilio.golf.playersapp.PushInitContentProvider");
        }
        // Runs the work the start posted to the main looper before the test reads the device id.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /**
     * Sends the body as UTF-8 with the given Content-Type to the local server and returns the
     * answer text.
     */
    static String post(String path, String type, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(LocalServer.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", type);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For a status of 400 or more getInputStream throws, so the error stream is read instead
        // and the caller gets the server's error text rather than an exception.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The member's push_provider token, as the log-in SDK gets it from the ID service. */
    static String pushToken() throws Exception {
        // A password grant with scope push_provider; the token is taken from the answer's
        // access_token.
        String answer = post("/id/engine/token", "application/x-www-form-urlencoded",
                "grant_type=password&client_id=golf-players-app&scope=push_provider&username=golfer01&password=Fairway-2468");
        return JsonParser.parseString(answer).getAsJsonObject().get("access_token").getAsString();
    }

    /** Whether the push server reaches the device: a push sent to it is kept for it. */
    static boolean serverKnows(String deviceId) throws Exception {
        String answer = post("/push/send", "application/json", "{\"deviceId\":\"" + deviceId + "\",\"data\":\"ping\"}");
        // A non-empty requestIds array means the push server has a registration for this device
        // id; an empty one means it has none.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("requestIds").size() > 0;
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each 10 ms sleep, for at most 60 seconds, and every turn
        // idles the main looper so that callbacks posted there can run.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is asked once more after the loop, so a success in the very last turn
        // still passes.
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    String deviceId() {
        // The cast requires the SDK instance to be a PushManagerImpl; any other type throws
        // ClassCastException.
        return ((PushManagerImpl) PushManager.j).getRegistrar().getDeviceId();
    }

    @Test
    public void deviceIsRegisteredAtThePushServer() throws Exception {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // The flag starts false, so that awaiting it true shows the task has finished; the server
        // is first shown not to know the device.
        preferences.setNotificationsEnabled(false);
        String device = deviceId();
        assertFalse(serverKnows(device));

        // The token is fetched on the test thread before the task is built, and the task then runs
        // on the IO executor.
        BackgroundExecutor.getInstance().ioExecutor.execute(new NotificationTask(pushToken(), context));
        await("the registration", preferences::areNotificationsEnabled);
        assertTrue(serverKnows(device));
    }

    @Test
    public void notificationsBlockedInSettingsRegisterNothing() throws Exception {
        // The shadow makes the system report notifications as off.
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AppPreferences preferences = AppPreferences.getInstance(context);
        // The flag starts true, so that its change to false shows the task noticed the block.
        preferences.setNotificationsEnabled(true);

        BackgroundExecutor.getInstance().ioExecutor.execute(new NotificationTask(pushToken(), context));
        await("the refusal", () -> !preferences.areNotificationsEnabled());
        assertFalse(serverKnows(deviceId()));
    }
}
