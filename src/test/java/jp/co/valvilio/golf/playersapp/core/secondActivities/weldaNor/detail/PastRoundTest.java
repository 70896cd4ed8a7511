/*
 * Opens a saved hole-by-hole round from the score history on the local server and checks what the
 * detail screen shows, where its buttons lead, and that edits and deletion reach the server. Each
 * test starts from one saved round of 18 holes at 4 strokes and 2 putts, built in
 * memberWithARound. It reaches the detail through history and openRow, which wait for the table
 * rows and the loaded scorecard. Screens are started by hand with Robolectric from the intents the
 * previous screen leaves behind, which nextScreen and click pull. Results are read back from the
 * server through the API on a background thread.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import apiclient.ApiClientProvider;
import com.squareup.picasso.PicassoProvider;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreCard.RakScoreCardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.ScoreHistoryTest;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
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
import org.robolectric.shadows.ShadowDialog;

import testsupport.NewProcess;

import static jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest.await;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.ScoreHistoryTest.texts;

/** One past round opened from the score history (job 29), edited hole by hole or deleted (job 30). */
@RunWith(RobolectricTestRunner.class)
public class PastRoundTest {

    Application app;
    /**
     * Id the server gave the saved round; the stats intent and the server reads are checked
     * against it.
     */
    String scoreId;

    /** The member's 18 holes at Valvilio (4 strokes, 2 putts each), one OB and one bunker on hole 1, with a memo. */
    @Before
    public void memberWithARound() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.start();
        // Android starts the manifest's providers with the process; Robolectric leaves that to us.
        Robolectric.setupContentProvider(PicassoProvider.class, "jp.co.valvilio.golf.playersapp.com.squareup.picasso");
        MemberLogin.install(app).logIn();
        // The locally saved rounds list is cleared here; the delete test later expects it still
        // empty.
        AppPreferences.getInstance(app).saveRoundsList(null);
        GolfRound round = ScoreHistoryTest.memberRound("101", LocalDate.now().minusDays(3), Constants.RoundType._18HOLES, 4);
        // With penalties enabled, hole 1's penalty string gives the one OB and one bunker the
        // detail screen counts.
        round.getRound().getZenraVia().setPenaltyEnable(true);
        round.getHoleInfoList().get(0).getScoreInfoForPlayer(RakUserInfo.sharedInstance().getUserInfo().getUserId()).setPenalties("OS");
        round.getRound().setRoundMemo("Windy on the back nine");
        scoreId = ScoreHistoryTest.save(round);
    }

    @After
    public void down() throws Exception {
        // Both the login manager and the round are held statically, so nulling them keeps one
        // test's member and round from leaking into the next.
        LoginManager.instance = null;
        GolfRound.setInstance(null);
        // Pending answers are awaited before the server stops, so a late request still gets its
        // reply.
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** The history as the score menu opens it, with this many rows. */
    WeldaNorActivity history(int rows) throws Exception {
        WeldaNorActivity history = Robolectric.buildActivity(WeldaNorActivity.class, new Intent(app, WeldaNorActivity.class)).setup().get();
        // The row count is the sign the history has loaded; the detail tests expect 1 row, the
        // total-score test 2.
        await("the history", () -> history.weldaNorTable.getRowHeaderRecyclerView().getChildCount() == rows);
        return history;
    }

    WeldaNorDetailActivity openFromHistory() throws Exception {
        return openRow(history(1), 0);
    }

    /** A hole-by-hole round's row tapped, and the detail it opens once loaded. */
    WeldaNorDetailActivity openRow(WeldaNorActivity history, int row) throws Exception {
        history.weldaNorTable.getRowHeaderRecyclerView().getChildAt(row).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // The row must open the hole-by-hole detail; a total-score row opens a different screen,
        // as the total-score test shows.
        assertEquals(WeldaNorDetailActivity.class.getName(), open.getComponent().getClassName());
        WeldaNorDetailActivity detail = Robolectric.buildActivity(WeldaNorDetailActivity.class, open).setup().get();
        await("the scorecard", () -> detail.golfRound != null && detail.progressBar.getVisibility() == View.GONE);
        NewProcess.awaitAnswers();      // onResume loads it a second time
        return detail;
    }

    static void idle() {
        // Runs the main looper's queued tasks, so click handlers and posted work finish before the
        // test looks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    Intent click(WeldaNorDetailActivity detail, int id) {
        detail.findViewById(id).performClick();
        idle();
        // Null when the click started nothing.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void pastRoundShowsItsFiguresAndOpensScorecardStatsAndPhotoCard() throws Exception {
        WeldaNorDetailActivity detail = openFromHistory();
        // 72 is 18 holes at 4 strokes, and 36 is 18 holes at 2 putts.
        assertEquals("72", detail.totalScoreNumber.getText().toString());
        assertEquals("36", detail.totalPuttsNumber.getText().toString());
        assertEquals("Valvilio Country Club", detail.golfCourseNameLabel.getText().toString());
        assertEquals("1", detail.obValue.getText().toString());
        assertEquals("1", detail.bunkerValue.getText().toString());
        assertEquals("Windy on the back nine", detail.roundMemoText.getText().toString());
        assertEquals(View.GONE, detail.leaderboardContainer.getVisibility());
        assertEquals(View.VISIBLE, detail.editScoreContainer.getVisibility());
        // Hole 1's row shows its strokes.
        RecyclerView.ViewHolder row = detail.roundHoleDetails.findViewHolderForAdapterPosition(0);
        TextView hole1Strokes = row.itemView.findViewById(R.id.lbl_score_out);
        assertEquals("4", hole1Strokes.getText().toString());
        Intent scorecard = click(detail, R.id.scoreCardDetailContainer);
        assertEquals(RakScoreCardActivity.class.getName(), scorecard.getComponent().getClassName());
        RakScoreCardActivity card = Robolectric.buildActivity(RakScoreCardActivity.class, scorecard).setup().get();
        // Idling lets the scorecard fill its columns before they are read.
        idle();
        // Out and in are 9 holes at 4 each, 36 apiece, and 72 together.
        assertEquals(List.of("36", "36", "72"), texts(card.scoreColumnList, R.id.total_score));
        Intent stats = click(detail, R.id.statsContainer);
        assertEquals(RakStatsActivity.class.getName(), stats.getComponent().getClassName());
        assertTrue(stats.getBooleanExtra("justOneRoundStats", false));
        assertEquals(scoreId, stats.getStringExtra("scoreId"));
        // The round's 18-hole type travels as the number 18; the default of -1 would mean the
        // extra was missing.
        assertEquals(18, stats.getIntExtra("scoreType", -1));
        Intent photo = click(detail, R.id.photoScoreCardContainer);
        // The photo scorecard asks the system for an image picker rather than for a screen of the
        // app.
        assertEquals(Intent.ACTION_PICK, photo.getAction());
        assertEquals("image/*", photo.getType());
        // Bound again to hole 2 without a score, as a recycled row, it shows none.
        detail.golfRound.getHoleInfoList().get(1).getScoreInfoForPlayer(RakUserInfo.sharedInstance().getUserInfo().getUserId()).setScore(0);
        // The same holder and its TextView are rebound to position 1, so the empty text shows that
        // a zero score clears what hole 1 left there.
        detail.roundHoleDetails.getAdapter().onBindViewHolder(row, 1);
        assertEquals("", hole1Strokes.getText().toString());
    }

    /** The next screen the activity starts, once its requests have answered. */
    static Intent nextScreen(android.app.Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        await("the next screen", () -> {
            // Intents without a component, such as implicit ones, are skipped; returning false
            // leaves await to try again while the queue is empty.
            while (next[0] == null || next[0].getComponent() == null) {
                if ((next[0] = shadowOf(activity).getNextStartedActivity()) == null) {
                    return false;
                }
            }
            return true;
        });
        return next[0];
    }

    @Test
    public void holeByHoleEditSendsTheNewScoresToTheServer() throws Exception {
        WeldaNorDetailActivity detail = openFromHistory();
        detail.editScoreContainer.performClick();
        Intent setupIntent = nextScreen(detail);
        // The edit button must mark the setup intent as a hole-by-hole history edit.
        assertTrue(setupIntent.getBooleanExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", false));
        RakZenraViaActivity setup = Robolectric.buildActivity(RakZenraViaActivity.class, setupIntent).setup().get();
        idle();
        setup.binding.centerView.performClick();
        Intent trackerIntent = nextScreen(setup);
        assertEquals(RakPrileNiaActivity.class.getName(), trackerIntent.getComponent().getClassName());
        // The tracker opens the same saved round, identified by scoreId.
        assertEquals(scoreId, trackerIntent.getStringExtra("scoreId"));
        // Both flags are set before the tracker is built, so they are in place when its setup
        // runs.
        AppPreferences.getInstance(app).prefs.edit().putBoolean("prilenia_showcase", false).apply();
        RakPrileNiaActivity.scoreInputReady = true;
        // The screen in front has the window focus (the finish prompt asks for it).
        RakPrileNiaActivity tracker = Robolectric.buildActivity(RakPrileNiaActivity.class, trackerIntent).setup().windowFocusChanged(true).get();
        idle();
        // The pager's fragment at position 0 is hole 1.
        DynamicScoreFragment hole1 = (DynamicScoreFragment) RakPrileNiaActivity.HolePagerAdapter
                .findFragmentAt(tracker.getSupportFragmentManager(), 0);
        hole1.scoreButton6.performClick();           // strokes, then putts
        idle();
        hole1.scoreButton3.performClick();
        tracker.finishRoundButton.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent resultIntent = nextScreen(tracker);
        assertEquals(RakRoundResult.class.getName(), resultIntent.getComponent().getClassName());
        RakRoundResult result = Robolectric.buildActivity(RakRoundResult.class, resultIntent).setup().get();
        idle();
        // 74 is the old 72 with hole 1 going from 4 strokes to 6.
        assertEquals("74", result.totalScoreLabel.getText().toString());
        result.finishButton.performClick();
        // The result screen closing after finish is taken as the edit having been sent.
        await("the edit to be saved", result::isFinishing);

        // The scorecard is read back from the server off the main thread, because the call runs
        // synchronously.
        GolfRound saved = MemberLogin.offMain(() -> ApiClientProvider.getApi(app).getScorecard(Integer.parseInt(scoreId), "18", "0").execute().body().getData());
        String userId = RakUserInfo.sharedInstance().getUserInfo().getUserId();
        assertEquals(6, saved.getHoleInfoList().get(0).getScoreInfoForPlayer(userId).getScore());
        assertEquals(3, saved.getHoleInfoList().get(0).getScoreInfoForPlayer(userId).getPutts());
        assertEquals(74, saved.getTotalScoreForPlayer(userId, Constants.RoundType._18HOLES));
        // Tee accuracy was tracked but never touched: it stays unset, not a kept fairway.
        assertEquals(Constants.TeeAccuracy.NULL, saved.getHoleInfoList().get(1).getScoreInfoForPlayer(userId).getTeeAccuracyEnum());
    }

    @Test
    public void totalScoreRowOpensItsOwnRoundAfterAnotherRoundWasOpened() throws Exception {
        // Yesterday's total at Lakeside (47 + 44), in the body the result screen builds in total-score mode.
        LocalDate day = LocalDate.now().minusDays(1);
        // Dated yesterday, the total is newer than the round saved three days back, so it takes
        // row 0 of the history.
        ScoreHistoryTest.memberRound("201", day, Constants.RoundType._18HOLES, 0).getRound().getZenraVia().setPuttEnable(false);
        RakRoundResult entry = Robolectric.buildActivity(RakRoundResult.class, new Intent(app, RakRoundResult.class).putExtra("totalScoreMode", true)).setup().get();
        entry.frontScoreInput.setText("47");
        entry.backScoreInput.setText("44");
        // The body comes from the total-mode result screen's own request builder, with 47 and 44
        // in its inputs.
        String body = entry.getScoreRequestJson();
        // The total is saved straight through the API off the main thread; isStatus must be true
        // for it to exist on the server.
        assertTrue(MemberLogin.offMain(() -> ApiClientProvider.getApi(app).saveScores(body).execute().body()).isStatus());

        // Newest first: the total, then the hole-by-hole round, which is opened first and leaves its round shared.
        WeldaNorActivity history = history(2);
        // Opening the older hole-by-hole round first leaves its round as the shared instance; the
        // total row must still show its own course, date and scores, not Valvilio's.
        openRow(history, 1);
        history.weldaNorTable.getRowHeaderRecyclerView().getChildAt(0).performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // A total-score row opens the result screen in total mode, not the detail screen.
        assertTrue(open.getBooleanExtra(Constants.EXTRA_ROUND_HISTORY_TOTAL_MODE, false));
        RakRoundResult result = Robolectric.buildActivity(RakRoundResult.class, open).setup().get();
        await("the total's scorecard", () -> result.progressBar.getVisibility() == View.GONE);
        assertEquals("Lakeside Golf Links", result.courseNameLabel.getText().toString());
        assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), result.roundDateLabel.getText().toString());
        assertEquals("47", result.frontScoreInput.getText().toString());
        assertEquals("44", result.backScoreInput.getText().toString());
        // 91 is 47 plus 44.
        assertEquals("91", result.totalScoreLabel.getText().toString());
    }

    @Test
    public void deleteRemovesTheRoundFromTheServer() throws Exception {
        WeldaNorDetailActivity detail = openFromHistory();
        click(detail, R.id.deleteContainer);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog title confirms this is the delete prompt before it is accepted.
        assertEquals(detail.getString(R.string.delete_score_title), String.valueOf(shadowOf(confirm).getTitle()));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("the screen to close", detail::isFinishing);
        int code = MemberLogin.offMain(() -> ApiClientProvider.getApi(app).getScorecard(Integer.parseInt(scoreId), "18", "0").execute().code());
        // 404 shows the round is gone from the server.
        assertEquals(404, code);
        // The local rounds list, cleared in setup, is still empty after the deletion.
        assertTrue(AppPreferences.getInstance(app).getRoundsList().isEmpty());
    }
}
