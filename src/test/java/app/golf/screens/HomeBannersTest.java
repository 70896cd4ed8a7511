/*
 * Tests the home tab's notice, ad banner and campaign banners against the local server. JSON files
 * are published to it with PUT before the home screen opens; the test then waits for each view to
 * fill and taps it. Each tap must start the in-app browser with the announced URL, read from the
 * started intent. The second test publishes nothing and checks that, once the home requests have
 * finished, nothing is shown and refreshing has stopped.
 */
package app.golf.screens;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** The home tab's emergency notice, ad banner and campaign banners, from the servers (job 8). */
@RunWith(RobolectricTestRunner.class)
public class HomeBannersTest {

    Application app;

    @Before
    public void guest() throws Exception {
        // The server starts before prepare so the home screen's requests find it running.
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        GuestHome.prepare(app);
    }

    @After
    public void serverDown() throws Exception {
        // Teardown reverses setup: answers are awaited, the server is stopped, then the home
        // screens are closed and the log-in stub is removed.
        NewProcess.awaitAnswers();
        LocalServer.stop();
        GuestHome.release();
    }

    /** Replaces one of the static JSON files that the app's web server publishes. */
    static void publish(String file, String json) throws Exception {
        // Writes under /golf/ on the local server; any response code other than 200 fails the test
        // at once.
        HttpURLConnection put = (HttpURLConnection) new URL(LocalServer.baseUrl() + "/golf/" + file).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());
    }

    /** The page that the last tap opened in the app's browser. */
    String openedPage() {
        // Takes the next started activity off Robolectric's queue, so each call consumes the
        // intent of one tap.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void noticeAdAndCampaignsShowAndOpenTheirPages() throws Exception {
        String web = LocalServer.baseUrl() + "/web/";
        publish("maintenance.json", "{\"emergency\":{\"title\":\"Course closed\","
                + "\"message\":\"No play today: typhoon.\",\"url\":\"" + web + "notice\"}}");
        publish("ad_banner.json", "{\"advertisement\":{\"url\":\"" + web + "sale\"}}");
        // Both files are published before the screen opens, so its first requests already see
        // them.
        HomeFragment home = GuestHome.open(app).homeFragment;

        await("the notice", () -> home.emergencyMsgContainer.getVisibility() == View.VISIBLE);
        assertEquals("Course closed", home.emergencyTitle.getText().toString());
        assertEquals("No play today: typhoon.", home.emergencyMsg.getText().toString());
        home.emergencyMsgContainer.performClick();
        assertEquals(web + "notice", openedPage());

        await("the ad banner", () -> home.advertisement != null);
        assertEquals(View.VISIBLE, home.adBanner.getVisibility());
        home.adBanner.performClick();
        assertEquals(web + "sale", openedPage());

        RecyclerView campaigns = home.getView().findViewById(R.id.adsRakutenContainer);
        // No campaign file is published in this test; the two banners come from what the local
        // server already serves.
        await("the campaign banners", () -> campaigns.getChildCount() == 2);
        // The second banner's image is tapped, and only the end of its page path is checked.
        campaigns.getChildAt(1).findViewById(R.id.adImage).performClick();
        assertTrue(openedPage().endsWith("/web/campaign2"));
    }

    @Test
    public void nothingAnnouncedLeavesNoticeAndAdHidden() throws Exception {
        HomeFragment home = GuestHome.open(app).homeFragment;

        // All three flags are false once the score, round and campaign requests are done; waiting
        // for them first keeps the later checks from running mid-load.
        await("the home requests", () -> !home.scoreTaskStarted && !home.roundTaskStarted && !home.campaignRequested);
        await("the ad banner answer", () -> home.adBanner.getVisibility() == View.GONE);
        assertEquals(View.GONE, home.emergencyMsgContainer.getVisibility());
        // The pull-to-refresh spinner must have stopped once the requests finished.
        assertFalse(home.refreshLayout.isRefreshing());
    }
}
