/*
 * Tests that a guest's finished round is kept on the device as submitted. playedGuestRound writes
 * a fully scored 18-hole round to the database through the shared GolfRound. openResult opens the
 * result screen the way the score tracker does. stored reads the row back for the assertions. The
 * test types a memo and finishes, then checks both the screen that opens next and the stored row.
 * The other result-screen tests reuse these helpers.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.location.AppPreferences;

import java.util.concurrent.atomic.AtomicReference;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A guest finishes a round on the result screen: it is kept on the phone as submitted (job 25). */
@RunWith(RobolectricTestRunner.class)
public class RoundFinishTest {

    /**
     * Adapts a database query callback to an AtomicReference: the start callback does nothing and
     * the result is stored. Callers poll the reference with ScoreEntryTest.await, so a query that
     * answers null never ends the wait and times out instead.
     */
    static <T> RakDBRepository.OnQueryListener<T> into(AtomicReference<T> answer) {
        return new RakDBRepository.OnQueryListener<T>() {
            @Override
            public void onStartQuery() {
            }

            @Override
            public void onFinishQuery(T result) {
                answer.set(result);
            }
        };
    }

    /** A guest round of 18 holes, all scored (4 strokes and 2 putts on the front, 5 and 1 on the back), in the database. */
    public static GolfRound playedGuestRound() throws Exception {
        // guestRound resets the shared instance and sets guest mode, so this round becomes the one
        // the result screen reads.
        GolfRound round = ScoreEntryTest.guestRound("101");
        for (int hole = 0; hole < 18; hole++) {
            // Front nine 9×4 = 36 and back nine 9×5 = 45, so the screen should total 81 strokes.
            round.getHoleInfoList().get(hole).getScoreInfoForPlayer("XXXX").setScore(hole < 9 ? 4 : 5);
            // Putts are 9×2 + 9×1 = 27, the total the test expects on the screen.
            round.getHoleInfoList().get(hole).getScoreInfoForPlayer("XXXX").setPutts(hole < 9 ? 2 : 1);
        }
        RakDBRepository repository = RakDBRepository.getInstance(RuntimeEnvironment.getApplication());
        AtomicReference<Long> id = new AtomicReference<>();
        // The row id comes back through the listener on another thread, so it is polled for below
        // rather than read at once.
        repository.createNewRound(round, into(id));
        ScoreEntryTest.await("the new round's id", () -> id.get() != null);
        // The database's new id is set on the round before the scores are written, so updateScores
        // writes that row's scores.
        round.setRoundIdOnDB(id.get());
        repository.updateScores(round);
        return round;
    }

    /** The result screen as the score tracker opens it when a guest finishes the round. */
    public static RakRoundResult openResult() {
        // These extras mark a guest finish that is not an edit of past holes and not a leaderboard
        // or past-score flow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakRoundResult.class)
                .putExtra("guestMode", true)
                .putExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", false)
                .putExtra("extraWeldaNorLeaderBoard", false)
                .putExtra("pastScoreMode", false);
        RakRoundResult activity = Robolectric.buildActivity(RakRoundResult.class, intent).setup().get();
        // Runs the work that setup posted to the main looper, so the labels already hold their
        // totals when the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Looks the round up under the guest id and the given row id, then waits until the database
     * has answered.
     */
    static GolfRound stored(long roundId) throws Exception {
        AtomicReference<GolfRound> answer = new AtomicReference<>();
        RakDBRepository.getInstance(RuntimeEnvironment.getApplication()).getUnfinishedRound("XXXX", roundId, into(answer));
        ScoreEntryTest.await("the stored round", () -> answer.get() != null);
        return answer.get();
    }

    /** Android starts the manifest's providers with the process; Robolectric leaves that to us. */
    @Before
    public void processStart() {
        // The picasso provider has to be registered before any screen that loads images is built.
        startPicasso();
    }

    static void startPicasso() {
        // The provider is registered under this authority, the same one RoundResultScreenTest uses
        // through this helper.
        Robolectric.setupContentProvider(PicassoProvider.class, "jp.co.valvilio.golf.playersapp.com.squareup.picasso");
    }

    /**
     * Clears the shared round so that the next test gets a fresh instance from sharedInstance.
     */
    @After
    public void forgetRound() {
        GolfRound.setInstance(null);
    }

    @Test
    public void guestFinishKeepsTheRoundWithItsMemoAndOpensTheResult() throws Exception {
        GolfRound round = playedGuestRound();
        RakRoundResult result = openResult();
        // 81 strokes and 27 putts follow from the per-hole values set in playedGuestRound.
        assertEquals("81", result.totalScoreLabel.getText().toString());
        assertEquals("27", result.totalPuttsLabel.getText().toString());
        assertEquals(result.getString(R.string.round_completed_text), ((TextView) result.findViewById(R.id.activityTitle)).getText().toString());
        assertEquals(result.getString(R.string.btn_end_round), result.finishButton.getText().toString());

        // The memo has leading and trailing spaces, and the stored memo is expected without them.
        result.roundMemoInput.setText("  Windy on the back nine ");
        result.finishButton.performClick();
        // Lets the finish click's posted work run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(result).getNextStartedActivity();
        assertNotNull("finishing opened nothing", next);
        assertEquals(RoundResultLeaderboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("guestMode", false));
        // scoreType is expected to carry the 18 holes of the round.
        assertEquals(18, next.getIntExtra("scoreType", -1));
        // After the finish the stored current round id is -1. The default of 0 in this call would
        // show that the key was missing.
        assertEquals(-1L, AppPreferences.getInstance(result).prefs.getLong("currentRoundIdOnDB", 0L));

        // Reads the row from the database rather than the in-memory round, so the flags and memo
        // checked here are the ones that were saved.
        GolfRound kept = stored(round.getRoundIdOnDB());
        assertTrue(kept.isSubmitted());
        assertTrue(kept.isRoundUploaded());
        assertEquals("Windy on the back nine", kept.getRound().getRoundMemo());
    }
}
