/*
 * Exercises the add-past-score flow. From the start screen, either the hole-by-hole or the total
 * button leads to the round setup screen, where a course is picked and confirmed against a local
 * server. setUpFrom holds the shared steps and returns only after GolfRound reports the setup
 * complete. Each test then checks which screen the setup screen starts next, with which boolean
 * extra, and what the shared GolfRound now holds. Setup runs as a guest with a set user id, and
 * teardown waits for pending answers before stopping the server.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.pastScores;

import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.await;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.nextScreen;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.pickCourse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** A past score (job 17): its round is set up, then entered hole by hole or as a total. */
@RunWith(RobolectricTestRunner.class)
public class AddPastScoreTest {

    @Before
    public void userAndServer() throws Exception {
        LocalServer.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setGuestMode(true);
        // This id is the one later expected as the round's only player.
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** Opens the round setup from the add-past-score screen's button, and sets up a round on Lakeside. */
    static RakZenraViaActivity setUpFrom(int button) throws Exception {
        RakAddPastScoreActivity start = Robolectric.buildActivity(RakAddPastScoreActivity.class).setup().get();
        // The button clicked here decides the mode the tests expect afterwards: PAST_SCORE for
        // hole by hole, TOTAL for the total button.
        start.findViewById(button).performClick();
        RakZenraViaActivity setup = Robolectric.buildActivity(RakZenraViaActivity.class, nextScreen(start)).setup().get();
        // Past rounds have no date until one is picked, and the decision button says so.
        assertNull(GolfRound.sharedInstance().getRound().getZenraVia().getRoundDate());
        assertEquals(setup.getString(R.string.decision), setup.binding.centerView.getText().toString());
        // pickCourse selects the course and its options by their shown names. The tee name passed
        // here is what the player's teebox is later checked against.
        pickCourse(setup, "Lakeside", "East", "West", "Regular", "Main");
        // Confirming starts the course-details load; the await polls until GolfRound marks the
        // setup complete, so callers can read the round straight away.
        setup.binding.centerView.performClick();
        await("the course details", () -> GolfRound.sharedInstance().isZenraViaCompleted());
        return setup;
    }

    @Test
    public void holeByHoleOpensTheScoreInputForTheUser() throws Exception {
        RakZenraViaActivity setup = setUpFrom(R.id.holeByHoleButton);

        Intent next = nextScreen(setup);
        assertEquals(RakPrileNiaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("pastScoreMode", false));
        GolfRound round = GolfRound.sharedInstance();
        assertEquals(Constants.GolfRoundMode.PAST_SCORE, round.getGolfRoundMode());
        // The course id and the 18 holes are what loading the picked course is expected to fill
        // in.
        assertEquals("201", round.getRound().getCourseInfo().getCourseID());
        assertEquals(18, round.getHoleInfoList().size());
        // The user is the round's only player, on the chosen tee.
        assertEquals(1, round.getPlayers().size());
        assertEquals("XXXX", round.getPlayers().get(0).getBasicInfo().getUserInfo().getUserId());
        assertEquals("Regular", round.getPlayers().get(0).getTeebox().getTeeboxName());
    }

    @Test
    public void totalOpensTheResultInTotalMode() throws Exception {
        RakZenraViaActivity setup = setUpFrom(R.id.totalScoreButton);
        // Lets the visibility changes posted after setup apply before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The per-hole options are not offered for a total.
        assertEquals(View.GONE, setup.binding.contentLayout.getVisibility());
        assertEquals(View.GONE, setup.binding.thirdLayout.getVisibility());
        // nextScreen returns the intent the setup screen started once the setup was complete.
        Intent next = nextScreen(setup);
        assertEquals(RakRoundResult.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("totalScoreMode", false));
        assertEquals(Constants.GolfRoundMode.TOTAL, GolfRound.sharedInstance().getGolfRoundMode());
        assertEquals(1, GolfRound.sharedInstance().getPlayers().size());
    }
}
