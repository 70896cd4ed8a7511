/*
 * Tests the home screen with a round left unfinished: setup stores an open round, opens home and
 * waits for the in-progress banner and icon. One test selects the round tab and expects the score
 * entry screen to reopen that round. The other sets the static discard flag, selects the same tab
 * and expects the New round page, a hidden banner and no unfinished round left in the database.
 * Teardown waits for answers, stops the server and releases GuestHome, in that order.
 */
package app.golf.screens;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** A round left open: the home banner, then the round tab resumes or discards it (job 7). */
@RunWith(RobolectricTestRunner.class)
public class OpenRoundTest {

    Application app;
    RakMainActivity main;
    HomeFragment home;
    /**
     * The database ID of the round stored in setup, compared with the shared GolfRound after it
     * resumes.
     */
    long roundId;

    @Before
    public void openHomeWithOpenRound() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        GuestHome.prepare(app);
        // Earlier rounds are cleared so the round stored next is the only unfinished one the
        // screens can find.
        GuestHome.clearRounds(app);
        roundId = GuestHome.storeRound(app, false);
        main = GuestHome.open(app);
        home = main.homeFragment;
        // The banner appears only after an asynchronous look-up of open rounds, so setup waits for
        // it before checking its label.
        await("the round banner", () -> home.inProgressBanner.getVisibility() == View.VISIBLE);
        // The label is taken to be the banner's first child.
        TextView word = (TextView) ((ViewGroup) home.inProgressBanner).getChildAt(0);
        assertTrue(word.isShown());
        assertEquals(app.getString(R.string.score_is_in_progress), word.getText().toString());
        assertEquals(View.VISIBLE, main.roundInProgressIcon.getVisibility());
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
        GuestHome.release();
    }

    @Test
    public void roundTabResumesTheOpenRound() throws Exception {
        main.bottomNav.setSelectedItemId(R.id.bottom_nav_round);
        // peekNextStartedActivity leaves the intent in place for the getNextStartedActivity on the
        // next line.
        await("the score entry screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RakPrileNiaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAnIncompleteRound", false));
        assertTrue(next.getBooleanExtra("guestMode", false));
        // The shared round must carry the same database ID as the one stored in setup.
        assertEquals(roundId, GolfRound.sharedInstance().getRoundIdOnDB());
    }

    @Test
    public void discardedRoundIsDeletedAndNewRoundTabOpens() throws Exception {
        // The banner also sent the round to the watch; that sync reads the round a moment later.
        await("the watch sync", () -> !main.pendingWearSync);
        // Thirty passes of 10 ms, about 300 ms, with the looper idled each time, give the watch
        // sync's delayed read time to finish before the round is discarded.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The static flag is set before the tab is selected, so selecting it takes the discard
        // path.
        RakMainActivity.discardOpenRound = true;
        main.bottomNav.setSelectedItemId(R.id.bottom_nav_round);
        // Page 1 of the pager is the New round tab.
        await("the new round tab", () -> main.viewPager.getCurrentItem() == 1);
        await("the banner to hide", () -> home.inProgressBanner.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.roundInProgressIcon.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        AtomicReference<Long> last = new AtomicReference<>();
        // The query for user "XXXX" answers through a callback, so the test waits for a value to
        // arrive.
        RakDBRepository.getInstance(app).getLastUnfinishedRoundId("XXXX", GuestHome.into(last));
        await("the round query", () -> last.get() != null);
        // A result of zero or below means no unfinished round; a positive ID means the discarded
        // round is still stored.
        assertTrue("the open round is still stored", last.get() <= 0);
    }
}
