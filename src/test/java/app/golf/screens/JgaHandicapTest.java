/*
 * Opens the score tab as a logged-in member and taps the handicap rows. Setup logs a member in
 * through MemberLogin, starts the push SDK once and marks the device online. Each test saves sent
 * rounds with SentRounds.save, opens the score tab through GuestHome.open and the bottom bar, then
 * taps a row. With three saved rounds the certificate row opens its page in the browser; with one,
 * a dialog asks for more scores and no activity starts. Teardown closes the opened screens and
 * clears the login before stopping the server.
 */
package app.golf.screens;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import com.valvilio.tech.mobile.push.PushInitContentProvider;
import com.valvilio.tech.mobile.push.PushManager;

import java.util.concurrent.atomic.AtomicReference;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.SentRounds;
import localserver.LocalServer;
import login.LoginManager;
import login.MemberLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import testsupport.NewProcess;

/** The score tab's JGA handicap rows of a JGA member: the handicap service's answer decides the page (job 31). */
@RunWith(RobolectricTestRunner.class)
public class JgaHandicapTest {

    Application app;

    @Before
    public void member() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        // GuestHome.prepare is not called here because it turns on guest mode; only its push SDK
        // start is repeated.
        if (PushManager.j == null) {
            Robolectric.setupContentProvider(PushInitContentProvider.class, "jp.co.valvilio.golf.playersapp.PushInitContentProvider");
        }
        MemberLogin.install(app).logIn();
        // Reset here as prepare would do, since the flag is static and outlives other tests.
        RakMainActivity.discardOpenRound = false;
        // The phone is online (the rows check it before asking the handicap service).
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // An internet capability attached to the active network is what lets the rows' online
        // check pass.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void serverDown() throws Exception {
        // Closes the screens that GuestHome.open recorded, then clears LoginManager.instance
        // outright, member or stub, so the next test starts logged out.
        GuestHome.closeHomeScreens();
        LoginManager.instance = null;
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void rowsOpenTheHandicapAndScorePages() throws Exception {
        // Three sent rounds on different dates, against the single round of the next test; with
        // these the certificate row opens a page instead of a dialog.
        for (String date : new String[]{"2026-10-04", "2026-11-08", "2026-12-06"}) {
            SentRounds.save(app, date, 1, 2);
        }
        RakMainActivity main = scoreTab();

        main.findViewById(R.id.handicapCertificateContainer).performClick();
        assertEquals("https://score.golfcorp.example/golf/?menu=my_score&act=jga_handicap", openedPage(main));
        // The row stays enabled after the tap, so it can be tapped again.
        assertTrue(main.findViewById(R.id.handicapCertificateContainer).isEnabled());
        main.findViewById(R.id.goraHandicapContainer).performClick();
        assertEquals("https://score.golfcorp.example/golf/?menu=my_score_iphone&act=top", openedPage(main));
    }

    @Test
    public void tooFewScoresForAHandicapAsksForMore() throws Exception {
        SentRounds.save(app, "2026-12-06", 1, 2);
        RakMainActivity main = scoreTab();

        // Kept so the wait below detects a new dialog by identity, not an earlier one still
        // recorded.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.handicapCertificateContainer).performClick();
        await("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.hdcp_jga_member_insufficient_score_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.chevronImageCertificate).getVisibility());
        // No activity was started: the dialog takes the place of opening the browser.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** The home screen as the splash screen opens it, then the score tab chosen in the bottom bar. */
    static RakMainActivity scoreTab() {
        RakMainActivity main = GuestHome.open(RuntimeEnvironment.getApplication());
        // Selecting the item on the bottom bar runs the same listener a user's tap would.
        main.bottomNav.setSelectedItemId(R.id.bottom_nav_stats);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    static String openedPage(RakMainActivity main) throws InterruptedException {
        AtomicReference<Intent> opened = new AtomicReference<>();
        // updateAndGet keeps the first intent found, because getNextStartedActivity removes it
        // from the queue and a second call would return null; the wait ends once one intent has
        // been captured.
        await("the page", () -> opened.updateAndGet(i -> i != null ? i : shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), opened.get().getComponent().getClassName());
        return opened.get().getStringExtra("url");
    }
}
