/*
 * Shared helpers for the point card tests, plus tests of how a session starts. memberToken gets a
 * real access token from the local ID service with a password grant. startSession imitates a fresh
 * process, rebuilds the SDK singletons and point card manager, and starts the session from a
 * created home screen, returning the intent it launched. await polls the main looper until a value
 * appears. The tests then feed each started screen's result back to RPCInitActivity with
 * receiveResult, following guide, member check, terms and barcode in that order.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import app.campaigns.PointCardManager;
import app.campaigns.PointCardPrefs;
import app.location.AppPreferences;
import barcode2.SdkHolder;
import com.google.gson.JsonParser;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthSdk;
import jp.co.valvilio.sdtd.user.internal.SdkStartTest;
import localserver.LocalServer;
import main.MainTabCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import testsupport.NewProcess;

/** Job 47: the point card session starts; guide, member check and terms lead to the barcode screen. */
@RunWith(RobolectricTestRunner.class)
public class PointCardStartTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** A member token of golfer01 from the ID service (the log-in SDK that would fetch it can't be built). */
    public static String memberToken() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.engine_domain) + "/engine/token");
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        // Turning output on and writing the form body makes this a POST of the password grant.
        http.setDoOutput(true);
        http.getOutputStream().write("grant_type=password&client_id=golf&username=golfer01&password=Fairway-2468"
                .getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, so a refused log-in fails the test here.
        try (InputStream in = http.getInputStream()) {
            // The JSON answer is parsed and only its access_token is kept.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("access_token").getAsString();
        }
    }

    /**
     * Builds the point card manager (no code of the app builds it) and starts the session from the
     * home screen with the given token, as DispatchCallback does; returns the intent it started.
     */
    public static Intent startSession(String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's providers start first, as in a real process, before any manager is built.
        SdkStartTest.startProcess();
        // Fresh singletons replace any from an earlier test before build() runs.
        PointCardManager.instance = new PointCardManager();
        SdkHolder.INSTANCE = new SdkHolder();
        SmsAuthSdk.instance = new SmsAuthSdk();
        PointCardManager.PointCardManagerBuilder builder = new PointCardManager.PointCardManagerBuilder(app);
        builder.baseUrl = app.getString(R.string.point_card_base_url);
        builder.appId = "golf-players-app";
        builder.appKey = "local-key";
        builder.build();
        AppPreferences.getInstance(app).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
        Intent homeIntent = new Intent(app, RakMainActivity.class).putExtra("navItemId", R.id.bottom_nav_home);
        // Created is enough: startSession only starts the next screen from it.
        RakMainActivity home = Robolectric.buildActivity(RakMainActivity.class, homeIntent).create().get();
        // Runs what onCreate posted, then forgets the home screen's own launches so they aren't
        // taken for the session's.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        PointCardManager.instance.startSession(home, "golfer01", token, new MainTabCallback(home));
        Intent started = shadowOf(home).getNextStartedActivity();
        // Cleared again so the tests' later getNextStartedActivity calls see only what comes
        // after.
        shadowOf(app).clearNextStartedActivities();
        return started;
    }

    /** Runs the main looper until the supplier gives something (Volley answers on its own threads). */
    public static <T> T await(String what, Supplier<T> value) throws InterruptedException {
        T found = value.get();
        // Checks every 10 ms for up to 60,000 ms. Each round idles the main looper so Volley
        // deliveries posted from its threads can run; the loop stops at the first non-null value.
        for (long end = System.currentTimeMillis() + 60_000; found == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            found = value.get();
        }
        // On timeout the failure names what was awaited.
        assertTrue("timed out waiting for " + what, found != null);
        return found;
    }

    @Test
    public void guideMemberCheckAndTermsLeadToTheBarcode() throws Exception {
        Intent start = startSession(memberToken());
        assertEquals(RPCInitActivity.class.getName(), start.getComponent().getClassName());
        RPCInitActivity init = Robolectric.buildActivity(RPCInitActivity.class, start).setup().get();

        // RPCInitActivity first opens the guide and expects its result.
        IntentForResult guide = shadowOf(init).getNextStartedActivityForResult();
        assertEquals(UserGuideActivity.class.getName(), guide.intent.getComponent().getClassName());
        UserGuideActivity guideScreen = Robolectric.buildActivity(UserGuideActivity.class, guide.intent).setup().get();
        guideScreen.skipButton.performClick();
        assertTrue(guideScreen.isFinishing());
        // Robolectric doesn't pass results between separately built activities, so the guide's
        // result code is handed to init by hand.
        shadowOf(init).receiveResult(guide.intent, shadowOf(guideScreen).getResultCode(), null);

        // The member's information is complete, so the terms page opens next.
        IntentForResult terms = await("the terms page", () -> shadowOf(init).getNextStartedActivityForResult());
        assertEquals(WebViewActivity.class.getName(), terms.intent.getComponent().getClassName());
        assertEquals("https://pointcard.example/sp/inc/app_sdk/tnc2/", terms.intent.getDataString());

        // Accepted terms (SmsAuthTest follows the agreement): the registration reads the rank.
        shadowOf(init).receiveResult(terms.intent, Activity.RESULT_OK, null);
        IntentForResult barcode = await("the barcode screen", () -> shadowOf(init).getNextStartedActivityForResult());
        assertEquals(RPCBarcodeActivity.class.getName(), barcode.intent.getComponent().getClassName());
        assertEquals(2, PointCardPrefs.getRank(init));
    }

    @Test
    public void failedMemberCheckExplainsAndCloses() throws Exception {
        // The ID service never issued this token, so the member check fails.
        RPCInitActivity init = Robolectric.buildActivity(RPCInitActivity.class, startSession("expired-token")).setup().get();
        // The guide's result is passed as OK so that init goes on to the member check.
        shadowOf(init).receiveResult(shadowOf(init).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // getLatestDialog gives null until a dialog is shown, so await waits for the error dialog,
        // which is then dismissed.
        await("the error dialog", org.robolectric.shadows.ShadowDialog::getLatestDialog).dismiss();
        // Runs the dismissal's posted handling, which finishes init.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(init.isFinishing());
    }
}
