/*
 * Drives the club detail screen end to end against the local server. Setup starts the server, logs
 * a member in and stores two sent rounds. The test then opens the stats screen, taps the first
 * club in its club-analysis list, and builds ClubDetailActivity from the intent that tap started.
 * Loading happens off the main thread, so every check goes through await, which sleeps and drains
 * the main looper until a condition holds or 60 seconds pass. Rows are read through holder, which
 * scrolls to a row first. Adapter positions are fixed: 0 is the header, 3 the tee-shot figures, 5
 * the heat map, 6 the history title, and 7 onward the shots.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.club.detail.BindingViewHolder;
import app.stats.ui.ClubAnalysisHolder;
import app.ui.binding.ClubHeaderBinding;
import app.ui.binding.ClubHeatMapBinding;
import app.ui.binding.ClubHeatMapLayoutBinding;
import app.ui.binding.ClubHistoryItemBinding;
import app.ui.binding.TeeShotPar45ItemBinding;

import java.util.function.BooleanSupplier;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.NewProcess;

/** One club's distances, heat map and shot history, opened from the stats screen; deleting a shot (job 40). */
@RunWith(RobolectricTestRunner.class)
public class ClubDetailTest {

    /**
     * Set in setup and used by the test to build intents and look up strings.
     */
    Application app;

    @Before
    public void memberWithShots() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        MemberLogin.install(app).logIn();
        // Each trailing array is one shot, with the club as its second value and the yards as its
        // third. Across both rounds the driver has 230, 250 and 210, and the 7I has one shot.
        SentRounds.save(app, "2026-10-04", 1, 2, new Object[]{1, "1W", 230}, new Object[]{2, "1W", 250}, new Object[]{4, "7I", 150});
        SentRounds.save(app, "2026-11-08", 1, 2, new Object[]{1, "1W", 210});
    }

    @After
    public void serverDown() throws Exception {
        // Clearing the static login instance keeps the next test from starting with this member
        // already logged in.
        LoginManager.instance = null;
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void driverDistancesHistoryAndDeletedShot() throws Exception {
        // The member taps the driver's row in the stats screen's club analysis.
        RakStatsActivity stats = Robolectric.buildActivity(RakStatsActivity.class, new Intent(app, RakStatsActivity.class)).setup().get();
        // indexOfViewType(6) gives the club analysis row's position and is negative until the
        // adapter has added that row, hence the >= 0 check.
        await("the club analysis", () -> stats.statsAdapter.clubs != null && stats.statsAdapter.indexOfViewType(6) >= 0);
        RecyclerView clubs = ((ClubAnalysisHolder) holder(stats.binding.mainRecyclerView, stats.statsAdapter.indexOfViewType(6))).binding.recyclerView;
        holder(clubs, 0).itemView.performClick();
        // The shadow hands back the intent the tap started without running it, so the test starts
        // ClubDetailActivity itself from that same intent.
        Intent intent = shadowOf(stats).getNextStartedActivityForResult().intent;
        assertEquals("1W", intent.getStringExtra("extra_club"));

        ActivityController<ClubDetailActivity> screen = Robolectric.buildActivity(ClubDetailActivity.class, intent)
                .create().start().postCreate(null).resume();
        ClubDetailActivity detail = screen.get();
        ClubDetailAdapter adapter = detail.viewModel;
        await("the driver's distances", () -> adapter.chartData.first != null && adapter.clubItems != null);
        // As on a phone, the history's loading row comes into view below the figures: it loads the shots.
        screen.visible();
        await("the driver's shots", () -> adapter.loaded);
        ClubHeaderBinding header = ((BindingViewHolder<ClubHeaderBinding>) holder(detail.binding.recyclerView, 0)).binding;
        assertEquals("1W", header.modelTextView.getText().toString());
        assertEquals("\u30a6\u30c3\u30c9", header.nameTextView.getText().toString());
        assertEquals(R.drawable.club_driver, shadowOf(header.clubImageView.getDrawable()).getCreatedFromResId());
        ClubHeatMapLayoutBinding heatMap = heatMap(detail);
        // The driver's three shots give an average of (230 + 250 + 210) / 3 = 230, a minimum of
        // 210 and a maximum of 250. Each is shown with a space on both sides and a trailing "y".
        assertEquals(" 230y ", heatMap.averageText.getText().toString());
        assertEquals(" 210y ", heatMap.minValueText.getText().toString());
        assertEquals(" 250y ", heatMap.maxValueText.getText().toString());
        // Each figure has its word, and the history its header.
        View teeShots = holder(detail.binding.recyclerView, 3).itemView;
        assertEquals(app.getString(R.string.left), ((TextView) teeShots.findViewById(R.id.leftTitleLabel)).getText().toString());
        // "More" unfolds the par 4 and par 5 figures; the stats screen's comparison stays folded away.
        await("the driver's tee shots", () -> adapter.clubData != null);
        TeeShotPar45ItemBinding par45 = ((BindingViewHolder<TeeShotPar45ItemBinding>) holder(detail.binding.recyclerView, 3)).binding;
        assertFalse(par45.par4DetailValueView.isShown());
        assertFalse(par45.obValueView.isShown());       // the spec row has no OB figure, nor keep rate to compare
        assertFalse(par45.fairwayKeepRateLayout.isShown());
        par45.moreDetailsButton.performClick();
        // The binding is fetched again after the click, because unfolding can rebind or replace
        // the row, which would leave the old reference stale.
        par45 = ((BindingViewHolder<TeeShotPar45ItemBinding>) holder(detail.binding.recyclerView, 3)).binding;
        assertTrue(par45.par4DetailValueView.isShown());
        assertEquals("100.0", par45.par5DetailValueView.getText().toString());
        assertFalse(par45.par4ValueView.isShown());
        assertFalse(par45.fairwayKeepRateTextView.isShown());
        TextView historyTitle = holder(detail.binding.recyclerView, 6).itemView.findViewById(R.id.header_title_text);
        assertEquals(View.VISIBLE, historyTitle.getVisibility());
        assertEquals(app.getString(R.string.club_detail_history_title), historyTitle.getText().toString());
        // Newest first, 7I's shot left out.
        assertEquals(3, adapter.clubItems.size());
        ClubHistoryItemBinding newest = shot(detail, 0);
        // The newest shot comes from the later round, and its date is shown with slashes and no
        // leading zeros.
        assertEquals("2026/11/8", newest.dateView.getText().toString());
        assertEquals("210", newest.distanceView.getText().toString());
        assertEquals("Valvilio Country Club", newest.facilityNameView.getText().toString());

        // Removing the 250-yard shot, confirmed in the dialog.
        ClubHistoryItemBinding longest = shot(detail, 1);
        assertEquals("250", longest.distanceView.getText().toString());
        longest.removeView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both conditions are needed: the list shrinks on the delete, and loaded turns true again
        // only after the refill finishes.
        await("the history without it", () -> adapter.clubItems.size() == 2 && adapter.loaded);
        await("the distances without it", () -> " 230y ".equals(heatMap(detail).maxValueText.getText().toString()));
        // With 250 removed, the remaining 230 and 210 give an average of 220 and a maximum of 230.
        assertEquals(" 220y ", heatMap(detail).averageText.getText().toString());
        // The older 230-yard shot moves up into the deleted shot's place.
        assertEquals("230", shot(detail, 1).distanceView.getText().toString());
        // The stats screen is told to reload its clubs.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("result_has_history_change", false));
    }

    static ClubHeatMapLayoutBinding heatMap(ClubDetailActivity detail) {
        // The heat map row holds a layout with its own binding, reached through the row's binding.
        return ((BindingViewHolder<ClubHeatMapBinding>) holder(detail.binding.recyclerView, 5)).binding.heatMapLayout.binding;
    }

    static ClubHistoryItemBinding shot(ClubDetailActivity detail, int index) {
        // Shots start right after the seven rows above them, so index 0 is at position 7 and is
        // the newest shot.
        return ((BindingViewHolder<ClubHistoryItemBinding>) holder(detail.binding.recyclerView, 7 + index)).binding;
    }

    /** The row at the position, scrolled to as the member does: a list binds the rows that it shows. */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // A RecyclerView binds only the rows it lays out. Scrolling and then idling the main
        // looper runs that layout pass; otherwise findViewHolderForAdapterPosition returns null
        // for an off-screen row.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row at " + position, holder != null);
        return holder;
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is tested before any sleep, so a wait that is already met returns at once.
        // Each call has its own 60-second deadline.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails with the name of
        // the wait that ran out.
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }
}
