/*
 * Walks the round setup as a guest against the local server. The intro screen's skip opens the
 * setup, and the date picker and the course, tee and green choices fill the shared GolfRound. The
 * decision control then leads on to the players screen once the course details have loaded. A
 * second test presses the decision control with no course chosen and expects a message and no next
 * screen. Each test starts from a cleared shared round and a guest user, and pending requests are
 * drained before the server stops.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.await;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.nextScreen;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.pickCourse;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.showsMessage;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;


import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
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
import org.robolectric.shadows.ShadowDialog;

import testsupport.NewProcess;

/** A new round (job 13): date, course, nines, tee and weather are set up, and the round goes on to its players. */
@RunWith(RobolectricTestRunner.class)
public class NewRoundTest {

    @Before
    public void guestAndServer() throws Exception {
        // The server must be running before any screen asks it for courses.
        LocalServer.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
        // Clearing the shared round keeps an earlier test's round from carrying over.
        GolfRound.setInstance(null);
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void setUpRoundThenGoOnToPlayers() throws Exception {
        // The intro screen's "skip" (no event) opens the round setup as the new round button leads there.
        RakLeaderboardIntroActivity intro = Robolectric.buildActivity(RakLeaderboardIntroActivity.class,
                new Intent().putExtra("isReservation", false)).setup().get();
        // The intro only records the setup intent; the setup is built from it below.
        intro.findViewById(R.id.skipButton).performClick();
        Intent setupIntent = shadowOf(intro).getNextStartedActivity();
        RakZenraViaActivity setup = Robolectric.buildActivity(RakZenraViaActivity.class, setupIntent).setup().get();
        // Skipping without an event leaves the shared round in normal mode.
        assertEquals(Constants.GolfRoundMode.NORMAL, GolfRound.sharedInstance().getGolfRoundMode());

        // centerLayout raises the date picker dialog, read back as the latest dialog.
        setup.binding.centerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is stored as 5.
        picker.updateDate(2030, 4, 18);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored date has no zero padding on the month.
        assertEquals("2030/5/18", GolfRound.sharedInstance().getRound().getZenraVia().getRoundDate());

        // Valvilio has two greens; the second is picked.
        pickCourse(setup, "Valvilio", "IN", "OUT", "Ladies", "B");
        // The chosen course's name shows in the center value.
        assertEquals("Valvilio Country Club", setup.binding.centerValueView.getText().toString());
        setup.binding.thirdIconView.performClick();
        assertEquals("Ladies", setup.binding.fourthValueView.getText().toString());
        assertEquals("B", setup.binding.leftValueView.getText().toString());

        // Pressing the decision control starts a wait on course details from the server.
        setup.binding.centerView.performClick();
        // The setup is polled until it reports complete, and only then is the next screen read.
        await("the course details", () -> GolfRound.sharedInstance().isZenraViaCompleted());
        Intent players = nextScreen(setup);
        assertEquals(MemberSettingActivity.class.getName(), players.getComponent().getClassName());
        // The guest flag is passed on to the players screen.
        assertTrue(players.getBooleanExtra("guestMode", false));

        GolfRound round = GolfRound.sharedInstance();
        // The id of the course picked by name above.
        assertEquals("102", round.getRound().getCourseInfo().getCourseID());
        assertEquals("IN", round.getRound().getZenraVia().getFacilityInfo().getFront9Selected().getTeeSetName());
        assertEquals("OUT", round.getRound().getZenraVia().getFacilityInfo().getBack9Selected().getTeeSetName());
        assertEquals("Ladies", round.getRound().getCourseInfo().getSelectedTeebox().getTeeboxName());
        assertEquals("B", round.getRound().getZenraVia().getSelectedGreen().getGreenName());
        // Green id 2 goes with the second green, B.
        assertEquals("2", round.getRound().getCourseInfo().getSelectedTeebox().getGreenId());
        // With both nines chosen, the round is 18 holes with 18 hole entries.
        assertEquals(Constants.RoundType._18HOLES, round.getRound().getZenraVia().getRoundType());
        // No weather was picked, so this checks the default.
        assertEquals(Constants.Weather.Sunny, round.getRound().getZenraVia().getWeather());
        assertEquals(18, round.getHoleInfoList().size());
    }

    @Test
    public void decisionWithoutACourseAsksForOne() {
        // The setup is built directly with the normal game type, skipping the intro.
        Intent intent = new Intent().putExtra("gameType", Constants.GolfRoundMode.NORMAL.ordinal());
        RakZenraViaActivity setup = Robolectric.buildActivity(RakZenraViaActivity.class, intent).setup().get();
        // The decision control is pressed with no course chosen.
        setup.binding.centerView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(showsMessage(setup.getString(R.string.enter_course)));
        // No screen is started and the setup stays incomplete.
        assertEquals(null, nextScreen(setup));
        assertFalse(GolfRound.sharedInstance().isZenraViaCompleted());
    }
}
