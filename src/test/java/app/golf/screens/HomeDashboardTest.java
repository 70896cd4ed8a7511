/*
 * Checks a guest's dashboard. Setup clears every stored round; the test then stores one uploaded
 * 18-hole guest round, opens the home screen and waits for the chart data to arrive. The averages
 * show dashes, and the chart still has seven points for score and putts, with the middle putt
 * point carrying the guest's no-data message. Teardown stops the server before release closes the
 * screens.
 */
package app.golf.screens;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import jp.co.valvilio.golf.playersapp.R;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** The home tab's dashboard of a guest: score and putt chart, average and best score (job 6). */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    Application app;

    @Before
    public void guest() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        GuestHome.prepare(app);
        // Rounds left by earlier tests in this JVM would change the dashboard, so they are deleted
        // before each test.
        GuestHome.clearRounds(app);
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
        GuestHome.release();
    }

    @Test
    public void guestDashboardChartsNoDataAndAsksToLogIn() throws Exception {
        // true marks the round as uploaded, which is the case the guest's no-data message below
        // covers.
        GuestHome.storeRound(app, true);
        HomeFragment home = GuestHome.open(app).homeFragment;

        // The chart data is set asynchronously, so the data sets at index 0 and 1 are read only
        // after it exists.
        await("the score chart", () -> home.scoreChart.getData() != null);
        ILineDataSet scores = home.scoreChart.getData().getDataSetByIndex(0);
        ILineDataSet putts = home.scoreChart.getData().getDataSetByIndex(1);
        assertEquals(app.getString(R.string.guest), home.userNameLabel.getText().toString());
        assertEquals("---", home.avgScoreValue.getText().toString());
        assertEquals("---", home.bestScoreValue.getText().toString());
        assertEquals("---", home.avgPuttValue.getText().toString());
        assertEquals(app.getString(R.string.score), scores.getLabel());
        assertEquals(app.getString(R.string.putt), putts.getLabel());
        assertEquals(7, scores.getEntryCount());
        // No recent round: the middle point tells a guest who has uploaded rounds to log in.
        Entry middle = putts.getEntryForIndex(3);
        assertEquals(app.getString(R.string.no_data_guest), middle.getData());
        assertEquals(View.GONE, home.reservedInfoContainer.getVisibility());
    }
}
