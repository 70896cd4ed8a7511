/*
 * Tests the screens after a round is finished. For a guest, the finish screen leads to the
 * leaderboard result screen with the totals, a log-in prompt in place of the scorecard details,
 * and a home button that drops the shared round. For a member, an event round is finished through
 * the score tracker's confirm dialog, and the score is checked both on the local server and on the
 * result screen. A back-nine total entry is also checked. Each test starts the local server and
 * registers picasso first. Afterwards it clears the shared round and waits for any outstanding
 * answers before the server stops.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult;

import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.await;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.EventServer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.EventScoringTest;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.ScoreHistoryTest;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import localserver.LocalServer;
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

/**
 * The round's result screen after the finish (job 26): for a guest, the totals, members-only parts
 * that ask to log in, and the way home that closes the round; for a member, an event round's.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundResultScreenTest {

    @Before
    public void serverUp() throws Exception {
        // The server is started before the picasso provider is registered, and both happen before
        // any activity is built.
        LocalServer.start();
        RoundFinishTest.startPicasso();
    }

    @After
    public void serverDown() throws Exception {
        // The shared round is dropped first, then pending answers are awaited, and only then is
        // the server stopped, so no request is left without a server.
        GolfRound.setInstance(null);
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void guestResultShowsTotalsAsksToLogInAndGoesHome() throws Exception {
        GolfRound round = RoundFinishTest.playedGuestRound();
        RakRoundResult finish = RoundFinishTest.openResult();
        // Finishing on the result screen starts the leaderboard result activity, and that intent
        // is used to build the next screen.
        finish.finishButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(finish).getNextStartedActivity();
        RoundResultLeaderboardActivity result =
                Robolectric.buildActivity(RoundResultLeaderboardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The same 81 and 27 as in RoundFinishTest, now read from the leaderboard result screen.
        assertEquals("81", result.totalScoreNumber.getText().toString());
        assertEquals("27", result.totalPuttsNumber.getText().toString());

        // The scorecard details are for members: a guest is asked to log in.
        result.findViewById(R.id.scoreCardDetailContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt is found as a fragment under the tag login_dialog. Its typePopup argument is
        // compared with the value the screen passes.
        Fragment prompt = result.getSupportFragmentManager().findFragmentByTag("login_dialog");
        assertNotNull("no log-in prompt", prompt);
        assertEquals(1000, prompt.getArguments().getInt("typePopup"));

        result.findViewById(R.id.goToHomeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going home should start the main activity.
        Intent home = shadowOf(result).getNextStartedActivity();
        assertNotNull("going home opened nothing", home);
        assertEquals(RakMainActivity.class.getName(), home.getComponent().getClassName());
        // The finished round is closed: the next round starts from a new shared instance.
        assertNotSame(round, GolfRound.sharedInstance());
        // The round is read back by its row id to show that closing it left it submitted in the
        // database.
        GolfRound kept = RoundFinishTest.stored(round.getRoundIdOnDB());
        assertTrue(kept.isSubmitted());
    }

    @Test
    public void memberEventRoundIsSavedWithItsEventAndItsResultOpens() throws Exception {
        // The event setup is run by calling its @Before method directly, because JUnit runs it
        // only for EventScoringTest's own tests. This class's @After still clears the round and
        // stops the server.
        EventScoringTest event = new EventScoringTest();
        event.memberJoinedAnEvent();
        RakPrileNiaActivity tracker = Robolectric.buildActivity(RakPrileNiaActivity.class, event.setUpRound()).setup().get();
        // The tracker creates its database row asynchronously, and scores should only be set once
        // that row exists.
        await("the round's database row", () -> tracker.golfRound.getRoundIdOnDB() > 0);
        // Every player on every hole gets 4 strokes and 2 putts, so each 18-hole total is 4×18 =
        // 72.
        for (HoleInfo hole : tracker.golfRound.getHoleInfoList()) {
            for (ScoreInfo score : hole.getHoleScores()) {
                score.setScore(4);
                score.setPutts(2);
            }
        }
        // Every hole scored: the tracker's finish asks, and the answer opens the finish screen.
        tracker.finishRoundButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // nextScreen gives the intent the tracker started after the dialog's positive answer. The
        // finish screen is built from it.
        RakRoundResult finish = Robolectric.buildActivity(RakRoundResult.class, nextScreen(tracker)).setup().get();
        // Drops earlier started intents, so the poll below sees only the one the finish button
        // starts.
        shadowOf(finish).clearNextStartedActivities();
        finish.finishButton.performClick();
        // The member's finish starts the next screen only after a server round trip, so the test
        // polls instead of idling once.
        await("the event result screen", () -> shadowOf(finish).peekNextStartedActivity() != null);
        Intent intent = shadowOf(finish).getNextStartedActivity();
        assertEquals(RoundResultLeaderboardActivity.class.getName(), intent.getComponent().getClassName());

        // The score id passed to the result screen is used to fetch the saved score from the event
        // server. The first entry of data is the one checked.
        JsonObject saved = EventServer.call("GET", "scoring/history?score_id=" + intent.getStringExtra("scoreId"), null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(event.eventId, saved.getAsJsonObject("leaderboard").get("leaderboard_id").getAsString());
        // 72 is the 18 × 4 strokes entered above.
        assertEquals(72, saved.getAsJsonObject("stats").get("score").getAsInt());

        RoundResultLeaderboardActivity result =
                Robolectric.buildActivity(RoundResultLeaderboardActivity.class, intent).setup().get();
        assertEquals("Winter Cup", result.eventNameLabel.getText().toString());
        assertEquals("72", result.totalScoreNumber.getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.chatHistoryContainer).getVisibility());
    }

    @Test
    public void memberBackNineTotalIsSubmittedWithOnlyItsBackScore() throws Exception {
        // A back-nine total at Lakeside, as the add-past-score setup leaves it for the result screen.
        MemberLogin.install(RuntimeEnvironment.getApplication()).logIn();
        // Stores a member round on a back-nine course dated yesterday, then switches it to
        // total-score mode, the state the result screen reads in totalScoreMode.
        ScoreHistoryTest.memberRound("201", LocalDate.now().minusDays(1), Constants.RoundType.BACK9, 0)
                .setGolfRoundMode(Constants.GolfRoundMode.TOTAL);
        // windowFocusChanged(true) is sent after setup so the screen acts as if it has window
        // focus.
        RakRoundResult entry = Robolectric.buildActivity(RakRoundResult.class,
                new Intent(RuntimeEnvironment.getApplication(), RakRoundResult.class).putExtra("totalScoreMode", true)).setup().windowFocusChanged(true).get();
        // The front half is not played: it shows a dash and takes no input.
        assertEquals(entry.getString(R.string.stats_penalties_minus), entry.frontScoreInput.getText().toString());
        // Only back-nine fields are filled in. The front half stays as the dash checked above.
        entry.backScoreInput.setText("44");
        entry.backPuttsInput.setText("16");
        entry.finishButton.performClick();
        // The finish answers with a dialog after the upload, so the test waits for a dialog to
        // appear.
        await("the screen's answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals(entry.getString(R.string.score_successfully_uploaded_title),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The screen's own golfRound is checked, not a database row.
        assertTrue(entry.golfRound.isSubmitted());
    }
}
