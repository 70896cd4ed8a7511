/*
 * Drives RakMainActivity as a guest who arrives from the splash screen, to test the rating flow
 * and the update prompt that come up at start. Before starts the server, prepares the guest home
 * and only creates the activity. A test may then swap in its own Remote Config before show runs
 * the rest of the lifecycle, lets the posted work run, then runs the held fetch tasks and idles
 * again. After stops the server and then releases GuestHome.
 */
package jp.co.valvilio.golf.playersapp.core.mainActivities;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.golf.screens.GuestHome;
import app.location.AppPreferences;
import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.NewProcess;

/** Rating the app from the home tab, and the update prompt from Remote Config (job 10). */
@RunWith(RobolectricTestRunner.class)
public class AppRatingTest {

    Application app;
    /**
     * Built in Before and rebuilt by a test that needs a second fresh screen; remoteConfig and
     * show always act on the current one.
     */
    ActivityController<RakMainActivity> controller;

    @Before
    public void guest() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        GuestHome.prepare(app);
        controller = Robolectric.buildActivity(RakMainActivity.class, GuestHome.fromSplash(app)).create();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
        GuestHome.release();
    }

    /** Fetches held until the home screen is up, as a fetch over the network ends after it. */
    final List<Runnable> fetches = new ArrayList<>();

    /** What Remote Config holds when the home screen starts (the stand-in fetches nothing). */
    void remoteConfig(Map<String, String> values) throws Exception {
        // The values are written into the activity's defaults cache, together with the defaults'
        // fetch time and an empty array and object.
        ConfigCacheClient cache = controller.get().remoteConfig.defaultConfigsCache;
        cache.put(new ConfigContainer(new JSONObject(values),
                ConfigContainer.DEFAULTS_FETCH_TIME, new JSONArray(), new JSONObject()));
        // The new instance gets fetches::add, so whatever it hands over waits in the list until
        // show runs it; this has to happen before show, while the screen is only created.
        controller.get().remoteConfig = new FirebaseRemoteConfig(app, fetches::add, cache);
    }

    RakMainActivity show() {
        // Finishes the lifecycle that Before began with create().
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Held tasks run only after the screen is resumed and idled; the list is then cleared, so
        // a later show never runs them twice.
        fetches.forEach(Runnable::run);
        fetches.clear();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void reviewFlowRunsWhenAskedAndDefaultsOfferNoUpdate() throws Exception {
        SharedPreferences prefs = AppPreferences.getInstance(app).prefs;
        // commit writes the values synchronously, so the screen reads show_rate_dialog true and no
        // RatedXXXX when it starts.
        prefs.edit().putBoolean("show_rate_dialog", true).remove("RatedXXXX").commit();
        RakMainActivity main = show();

        // Done once RatedXXXX turns true; show_rate_dialog must have been set to false by then.
        await("the review flow", () -> prefs.getBoolean("RatedXXXX", false));
        assertFalse(prefs.getBoolean("show_rate_dialog", true));
        // The default update_version_android is this version (4.2.0): nothing newer to offer.
        assertNull(main.updateDialog);
        assertNull(main.messageDialog);
    }

    @Test
    public void newerVersionOffersTheStoreAndListedVersionMustUpdate() throws Exception {
        // An empty update_version list names no version that must update, and 4.3.0 is newer than
        // this version, so only the store offer should come up.
        remoteConfig(Map.of("update_version", "[]", "update_version_android", "4.3.0"));
        RakMainActivity main = show();
        await("the update prompt", () -> main.updateDialog != null && main.updateDialog.isShowing());
        main.updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button must start a view intent for the com.android.vending package with a
        // play.google.com URI.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("play.google.com", store.getData().getHost());

        // This version listed as one that must update: the blocking message, not the offer.
        controller = Robolectric.buildActivity(RakMainActivity.class, GuestHome.fromSplash(app)).create();
        // Listing this version in update_version turns the same newer-version setup into the
        // forced case; update_version_text gives the dialog's title and text as JSON.
        remoteConfig(Map.of("update_version", "[\"4.2.0\"]", "update_version_android", "4.3.0",
                "update_version_text", "{\"message_title\":\"Update required\",\"message_text\":\"Update to go on.\"}"));
        RakMainActivity blocked = show();
        await("the forced update message", () -> blocked.messageDialog != null && blocked.messageDialog.isShowing());
        assertNull(blocked.updateDialog);
        assertEquals("Update required", shadowOf(blocked.messageDialog).getTitle().toString());
    }
}
