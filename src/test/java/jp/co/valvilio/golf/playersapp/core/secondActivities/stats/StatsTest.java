/*
 * Drives the stats screen against the local server after three rounds are put in as the logged-in
 * member, then reads the figures from the bound rows of its RecyclerView. Each test builds the
 * activity, polls with await until the adapter's data arrives, and fetches a row by its view type
 * through holder, which scrolls to the row so it gets bound. Setup clears the cached stats so a
 * test can tell whether a run stores them.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.StatsAdapter;
import app.stats.ui.BindingViewHolder;
import app.ui.binding.ClubAdapterItemBinding;
import app.ui.binding.GirRateBinding;
import app.ui.binding.PuttsStatsBinding;
import app.ui.binding.RecyclerBinding;
import app.ui.binding.ScoreGraphBinding;
import app.ui.binding.SelectionItemBinding;
import app.ui.binding.TeeShotPar45ItemBinding;
import app.ui.binding.ValueRowBinding;
import app.location.AppPreferences;

import java.util.function.BooleanSupplier;

import jp.co.valvilio.golf.playersapp.R;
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

import testsupport.NewProcess;

/** The member's stats over all rounds or one round, as the server computes them from the rounds sent (job 39). */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    Application app;
    String lastRound;

    @Before
    public void memberWithRounds() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        MemberLogin.install(app).logIn();
        // Cleared so the stored stats checked later are only what this run writes.
        AppPreferences.getInstance(app).prefs.edit().remove("stats_data").commit();
        // 90 in 2025 with three putts a hole (every green hit), then 90 and 108 with two.
        SentRounds.save(app, "2025-10-04", 1, 3, new Object[]{1, "1W", 230}, new Object[]{2, "1W", 250}, new Object[]{4, "7I", 150});
        SentRounds.save(app, "2026-11-08", 1, 2, new Object[]{1, "1W", 210});
        lastRound = SentRounds.save(app, "2026-12-06", 2, 2, new Object[]{5, "PW", 100});
    }

    @After
    public void serverDown() throws Exception {
        // Reset so the next test does not find this test's login instance.
        LoginManager.instance = null;
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void allRoundsThenOneYearShowScoresGreensClubsAndHandicap() throws Exception {
        // As the score tab's stats row opens it.
        RakStatsActivity stats = Robolectric.buildActivity(RakStatsActivity.class, new Intent(app, RakStatsActivity.class)).setup().get();
        StatsAdapter adapter = stats.statsAdapter;
        // All three fields are awaited, since the rows read below draw on each of them.
        await("stats, clubs and handicap", () -> adapter.statsData != null && adapter.clubs != null && adapter.handicap != null);

        ScoreGraphBinding score = row(stats, 2);
        // (90 + 90 + 108) / 3 = 96.0; the putts average is (54 + 36 + 36) / 3 = 42.0, from three
        // or two putts on each of 18 holes.
        assertEquals("96.0", score.avgScoreView.getText().toString());
        assertEquals("90", score.bestScoreView.getText().toString());
        assertEquals("42.0", score.avgPuttsView.getText().toString());
        // One chart entry per round sent.
        assertEquals(3, score.scoreChart.getData().getDataSetByIndex(0).getEntryCount());
        GirRateBinding greens = row(stats, 8);
        // Only the 2025 round reaches the greens in regulation: par + 1 strokes less 3 putts is
        // par - 2 to the green, while the other rounds take par - 1 or par, so 1 of 3 rounds gives
        // 33.3.
        assertEquals("33.3", greens.par3ValueView.getText().toString());
        // JGA member with three rounds: the index of the best differential, (90 - 70.6) * 113 / 124 - 2.
        ValueRowBinding handicap = row(stats, 3);
        assertEquals(app.getString(R.string.jga), handicap.valueView.getText().toString());
        // 19.4 * 113 / 124 is about 17.68; less 2 that is 15.68, shown as 15.7.
        assertEquals("15.7", handicap.titleView.getText().toString());
        RecyclerView clubs = clubs(stats);
        assertEquals(3, clubs.getAdapter().getItemCount());
        ClubAdapterItemBinding driver = ((BindingViewHolder<ClubAdapterItemBinding>) clubs.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("1W", driver.clubName.getText().toString());
        // The driver went 230, 250 and 210 yards across the rounds, so 210 is the shortest and 250
        // the longest.
        assertEquals("210", driver.shortestYard.getText().toString());
        assertEquals("250", driver.longestYard.getText().toString());
        assertEquals(app.getString(R.string.y), driver.yardage.getText().toString());
        // The unfiltered stats are kept for the next start.
        assertTrue(AppPreferences.getInstance(app).prefs.getString("stats_data", "").contains("96.0"));

        // Filtered to the year 2025, picked in the period dialog: its one round and its clubs.
        ((BindingViewHolder<SelectionItemBinding>) holder(stats, 0)).binding.selectView.performClick();
        // The row of type 0 holds the period selector whose click opened this dialog; the item is
        // picked by its place in adapter.periods.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(adapter.periods.indexOf("2025"));
        // In 2025 only the 90 round counts, and only 1W and 7I were used in it.
        await("the year's stats", () -> "90.0".equals(adapter.statsData.getScoreStats().avgScore) && adapter.clubs.size() == 2);
        // Three putts on each of 18 holes gives 54; every green was hit, so the par 3 rate is
        // 100.0, and the driver's shortest becomes 230.
        assertEquals("54.0", ((ScoreGraphBinding) row(stats, 2)).avgPuttsView.getText().toString());
        assertEquals("100.0", ((GirRateBinding) row(stats, 8)).par3ValueView.getText().toString());
        assertEquals("230", ((BindingViewHolder<ClubAdapterItemBinding>) clubs(stats).findViewHolderForAdapterPosition(0)).binding.shortestYard.getText().toString());
    }

    @Test
    public void oneRoundShowsOnlyThatRoundWithoutFilters() throws Exception {
        // As a past round's detail screen opens it.
        Intent intent = new Intent(app, RakStatsActivity.class).putExtra("justOneRoundStats", true)
                .putExtra("scoreId", lastRound).putExtra("scoreType", 18);
        RakStatsActivity stats = Robolectric.buildActivity(RakStatsActivity.class, intent).setup().get();
        StatsAdapter adapter = stats.statsAdapter;
        await("the round's stats and clubs", () -> adapter.statsData != null && adapter.clubs != null);

        // Neither the period selector (type 0) nor the score graph (type 2) is in the list for one
        // round.
        assertEquals(-1, adapter.indexOfViewType(0));
        assertEquals(-1, adapter.indexOfViewType(2));
        assertEquals("108.0", adapter.statsData.getScoreStats().avgScore);
        GirRateBinding greens = row(stats, 8);
        // Par + 2 strokes less 2 putts reaches the green in par, one stroke too many for
        // regulation, so no par 4 green counts.
        assertEquals("0.0", greens.par4ValueView.getText().toString());
        RecyclerView clubs = clubs(stats);
        assertEquals(1, clubs.getAdapter().getItemCount());
        assertEquals("PW", ((BindingViewHolder<ClubAdapterItemBinding>) clubs.findViewHolderForAdapterPosition(0)).binding.clubName.getText().toString());
        // The single round's stats leave the cache untouched, still empty from setup.
        assertEquals("", AppPreferences.getInstance(app).prefs.getString("stats_data", ""));
    }

    @Test
    public void moreUnfoldsAndFoldsTheTeeShotAndPuttDetails() throws Exception {
        RakStatsActivity stats = Robolectric.buildActivity(RakStatsActivity.class, new Intent(app, RakStatsActivity.class)).setup().get();
        await("the stats", () -> stats.statsAdapter.statsData != null);

        TeeShotPar45ItemBinding teeShots = row(stats, 4);
        assertFalse(teeShots.par4DetailValueView.isShown());
        teeShots.moreDetailsButton.performClick();
        // The binding is fetched again after each click so the checks read the row as the list now
        // holds it.
        teeShots = row(stats, 4);
        assertTrue(teeShots.par5DetailValueView.isShown());
        assertFalse(teeShots.par4ValueView.isShown());
        // The keep rate row unfolds the comparison figures in turn.
        assertTrue(teeShots.fairwayKeepRateLayout.isShown());
        // A second click, on the keep rate row, is needed before the par 4 figure shows.
        teeShots.fairwayKeepRateLayout.performClick();
        teeShots = row(stats, 4);
        assertTrue(teeShots.par4ValueView.isShown());
        // Every hole was sent with the fairway hit, so the keep rate is 100.0.
        assertEquals("100.0", teeShots.par4ValueView.getText().toString());
        // A second press on the button folds the row back, hiding both the details and the
        // comparison figures.
        teeShots.moreDetailsButton.performClick();
        teeShots = row(stats, 4);
        assertFalse(teeShots.par5DetailValueView.isShown());
        assertFalse(teeShots.par4ValueView.isShown());

        PuttsStatsBinding putts = row(stats, 7);
        assertFalse(putts.girPuttsValueView.isShown());
        putts.moreButton.performClick();
        assertTrue(((PuttsStatsBinding) row(stats, 7)).girPuttsValueView.isShown());
        ((PuttsStatsBinding) row(stats, 7)).moreButton.performClick();
        assertFalse(((PuttsStatsBinding) row(stats, 7)).puttRoundValueView.isShown());
    }

    static RecyclerView.ViewHolder holder(RakStatsActivity stats, int viewType) {
        // indexOfViewType gives -1 for a type the list lacks, and that fails here with the type
        // named.
        int position = stats.statsAdapter.indexOfViewType(viewType);
        assertTrue("no row of type " + viewType, position >= 0);
        // Scrolled to, as the member does: the list binds the rows that it shows.
        stats.binding.mainRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return stats.binding.mainRecyclerView.findViewHolderForAdapterPosition(position);
    }

    static RecyclerView clubs(RakStatsActivity stats) {
        // The row of type 6 wraps its own RecyclerView, which lists the clubs.
        return ((BindingViewHolder<RecyclerBinding>) holder(stats, 6)).binding.recyclerView;
    }

    static <B> B row(RakStatsActivity stats, int viewType) {
        // Unchecked: the caller's declared type picks B, so asking for the wrong view type fails
        // with a ClassCastException at the caller.
        return (B) ((BindingViewHolder<?>) holder(stats, viewType)).binding;
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 60 seconds, idling the main looper each time so work posted
        // to it runs; the last check after the loop decides pass or fail.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }
}
