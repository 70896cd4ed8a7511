/*
 * Helpers that put the process in the state of a logged-in member at the home screen and that
 * query the local push server directly. prepare adds the member log-in on top of GuestHome's setup
 * and then clears any earlier push registration; release undoes both. Push state is always reached
 * through the process-wide PushManager.j cast to PushManagerImpl. send and serverKnows post to the
 * server's push endpoint and count the request IDs in its answer to learn whether a device can be
 * reached.
 */
package app.golf.screens;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.callbacks.NotificationTask;
import app.common.BackgroundExecutor;
import app.location.AppPreferences;
import app.push.NotificationLaunchTracker;
import app.push.PnpRegistrar;
import app.push.PushManagerImpl;
import com.valvilio.tech.mobile.push.PushManager;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import localserver.LocalServer;
import login.LoginManager;
import login.MemberLogin;

/**
 * The process as a member's phone has it when the splash screen opens the home screen: the push
 * SDK started, the log-in SDK with golfer01 logged in (MemberLogin), guest mode off.
 */
public final class MemberHome {

    private MemberHome() {
    }

    /** Call after LocalServer.start(); call release() in @After. */
    public static void prepare(Application app) throws Exception {
        // Sampled before anything else in setup runs, so it tells whether the push SDK was left by
        // an earlier test rather than started by this one.
        boolean sdkKept = PushManager.j != null;
        MemberLogin sdk = MemberLogin.install(app);
        GuestHome.prepare(app);
        if (sdkKept) {
            // The push SDK outlives an earlier test's Application; its init provider hooks each process's screens.
            app.registerActivityLifecycleCallbacks(new NotificationLaunchTracker().getCallbacks());
        }
        // The log-in comes after GuestHome.prepare and before the registration is cleared, so the
        // member starts logged in with no device record.
        sdk.logIn();
        forgetPushRegistration();
    }

    /** Leaves the log-in SDK unset and the push SDK (kept for the whole process) unregistered. */
    public static void release() {
        GuestHome.closeHomeScreens();
        // Nulling the static instance makes the next prepare install the log-in SDK afresh; any
        // helper that reads LoginManager.instance after release gets null.
        LoginManager.instance = null;
        forgetPushRegistration();
    }

    /** The push SDK's record of its registration outlives a test's push server: as on a new phone. */
    static void forgetPushRegistration() {
        PnpRegistrar.Companion.clearRegistration(((PushManagerImpl) PushManager.j).getRegistrar());
    }

    /** The home screen as the splash screen opens it, turned to its settings tab. */
    public static AppSettingsFragment openSettings(Application app) {
        RakMainActivity main = GuestHome.open(app);
        main.bottomNav.setSelectedItemId(R.id.bottom_nav_settings);
        // Index 3 is taken to be the settings page; selecting the tab does not change the array,
        // so the cast holds only while that index is the settings fragment.
        return (AppSettingsFragment) ((RakMainActivity.MainPagerAdapter) main.viewPager.getAdapter()).fragments[3];
    }

    /** As after the log-in: notifications allowed, the device registered with the member's push token. */
    public static void registerPush(Application app) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The flag is cleared first so the await below passes only once NotificationTask sets it
        // again, not because of a value left from before.
        AppPreferences.getInstance(app).setNotificationsEnabled(false);
        // The token request runs off the main thread through MemberLogin.offMain, and its value is
        // cast to TokenResult to get the access token.
        String pushToken = MemberLogin.offMain(() -> ((TokenResult) LoginManager.instance.getLoginService()
                .authRequest("push_provider").value).getAccessToken());
        // Registration runs on the IO executor, so the method must wait below before it returns.
        BackgroundExecutor.getInstance().ioExecutor.execute(new NotificationTask(pushToken, app));
        GuestHome.await("the push registration", AppPreferences.getInstance(app)::areNotificationsEnabled);
    }

    /** Waits for the push SDK's registration sync that each resumed screen starts. */
    public static void awaitPushSync() throws InterruptedException {
        PnpRegistrar registrar = ((PushManagerImpl) PushManager.j).getRegistrar();
        // Returns at once if no automatic registration is running; otherwise it waits up to
        // GuestHome.await's limit for it to end.
        GuestHome.await("the push SDK's sync", () -> !registrar.isAutoRegistering());
    }

    public static String deviceId() {
        return ((PushManagerImpl) PushManager.j).getRegistrar().getDeviceId();
    }

    /** Sends a push as the push console does; answers how many devices it reached. */
    public static int send(String deviceId, String data) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", deviceId);
        body.addProperty("data", data);
        // Each call opens a new connection; an error status makes getInputStream throw, so a
        // failure comes out as an exception rather than a count of zero.
        HttpURLConnection http = (HttpURLConnection) new URL(LocalServer.baseUrl() + "/push/send").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The answer is the number of entries in requestIds, for example one entry when a
            // single registered device was reached; an answer without that array throws.
            return JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("requestIds").size();
        }
    }

    /** Whether the push server reaches this device. */
    public static boolean serverKnows(String deviceId) throws Exception {
        // The check sends a real "ping" push, so a registered device receives one push each time
        // it is checked.
        return send(deviceId, "ping") > 0;
    }
}
