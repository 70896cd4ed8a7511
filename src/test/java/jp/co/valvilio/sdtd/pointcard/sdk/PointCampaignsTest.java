/*
 * Runs the point campaigns screen end to end against the local server. A session is started and
 * the barcode screen's campaigns menu item is clicked. The campaign activity is then built from
 * the intent that click started, and the test waits until its fragment's list has an adapter
 * before it checks the one row and the page that row opens. The server is up for each test and
 * stops only after the golf API's pending answers have run.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import static jp.co.valvilio.sdtd.pointcard.sdk.PointCardStartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.campaigns.CampaignsFragment;
import jp.co.valvilio.golf.playersapp.R;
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
 * Job 49: the card's menu opens the point campaigns; only running campaigns for Android are
 * listed, and a campaign opens its page. (RPCBannerFragment and RPCMessageActivity are hosted or
 * started by no code of the app.)
 */
@RunWith(RobolectricTestRunner.class)
public class PointCampaignsTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        // Pending golf API calls must answer while the server still runs, so that no answer lands
        // in the next test.
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void cardMenuListsRunningAndroidCampaigns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PointCardStartTest.startSession(PointCardStartTest.memberToken());
        RPCBarcodeActivity card = Robolectric.buildActivity(RPCBarcodeActivity.class,
                new Intent(app, RPCBarcodeActivity.class)).setup().get();
        shadowOf(card).clickMenuItem(R.id.action_campaigns);
        // The click only records the started intent, so the next screen has to be built from it by
        // hand.
        Intent open = shadowOf(card).getNextStartedActivity();
        assertEquals(RPCServiceCampaignActivity.class.getName(), open.getComponent().getClassName());

        RPCServiceCampaignActivity campaigns = Robolectric.buildActivity(RPCServiceCampaignActivity.class, open).setup().get();
        CampaignsFragment fragment = (CampaignsFragment) campaigns.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapter is set only once the campaigns have arrived, so a non-null adapter marks the
        // list as loaded; await polls for up to 60 s and idles the main looper between checks.
        RecyclerView list = await("the campaigns", () -> fragment.recyclerView.getAdapter() != null ? fragment.recyclerView : null);
        // The seed also holds a campaign for iOS only that starts in 2030: it is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates its rows only in a layout pass, so the list is measured and laid
        // out at 1080x1920 before getChildAt(0) can return a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Spring rounds earn triple points",
                ((TextView) row.findViewById(R.id.rpcsdk_campaign_title)).getText().toString());
        // A hidden error view shows that the load succeeded rather than failed after filling the
        // list.
        assertEquals(View.GONE, fragment.errorView.getVisibility());

        row.performClick();
        Intent page = shadowOf(campaigns).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the path is checked, since the host comes from the app's configuration; the data
        // string is also the failure message.
        assertTrue(page.getDataString(), page.getDataString().endsWith("/web/campaign2"));
    }
}
