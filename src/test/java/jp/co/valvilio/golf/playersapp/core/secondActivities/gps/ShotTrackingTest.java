/*
 * Opens the hole map with the device at the tee through HoleMapDistanceTest's helpers. It starts
 * the shot tracker with the first club in the choice dialog, moves the device to the fairway,
 * stops the tracker and confirms the distance dialog. Finally it reads the round back through
 * RakDBRepository and checks the stored shot. The first tap on shotTrackerContainer starts
 * tracking and the second stops it, so the two taps must come in that order, with the device moved
 * between them.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import app.dialogs.ClubChoiceDialogFragment;
import app.dialogs.ClubDistanceDialogFragment;

import java.util.concurrent.atomic.AtomicReference;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.Shot;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/**
 * The shot tracker of the hole map (job 21): started at the tee with a club, stopped where the ball
 * lies, the walked distance is confirmed and the shot is kept in the round's database.
 */
@RunWith(RobolectricTestRunner.class)
public class ShotTrackingTest {

    /**
     * The shot's start point. Its distance to the fairway point is what the tracker should show,
     * measured by HoleMapDistanceTest.yards.
     */
    static final double[] TEE = {35.607232, 140.106104};

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        GolfRound.setInstance(null);
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void trackedShotIsStoredWithClubAndDistance() throws Exception {
        // The guidelines flag is switched off, and the test then expects the first tap to open the
        // club choice dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("ProPrefs", 0).edit()
                .putBoolean("USER_WANTS_TO_SEE_SHOT_TRACKER_GUIDELINES_PERSISTANCE_KEY", false).apply();
        GpsCourseFragment map = HoleMapDistanceTest.openMap(TEE);

        map.shotTrackerContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is reached through the static holder's INSTANCE, so the test reads the same
        // dialog object the map showed.
        ClubChoiceDialogFragment clubs = ClubChoiceDialogFragment.ClubChoiceInstanceHolder.INSTANCE;
        // The grid may still be empty or hidden when the dialog is added, so the wait also
        // requires a visible first cell.
        ScoreEntryTest.await("the club choice", () -> clubs.isAdded() && clubs.clubGrid != null
                && clubs.clubGrid.getChildAt(0).getVisibility() == View.VISIBLE);
        CheckBox driver = (CheckBox) clubs.clubGrid.getChildAt(0);
        String club = driver.getText().toString();
        driver.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(club, map.clubSelectedLabel.getText().toString());

        // The player walks to the ball: the tracker shows the distance from the tee.
        HoleMapDistanceTest.deviceAt(HoleMapDistanceTest.FAIRWAY[0], HoleMapDistanceTest.FAIRWAY[1]);
        int walked = HoleMapDistanceTest.yards(TEE, HoleMapDistanceTest.FAIRWAY);
        // The label is empty until the first distance is shown; checking the length first keeps
        // parseInt from throwing on an empty string.
        ScoreEntryTest.await("the shot distance", () -> map.distanceLabel.getText().length() > 0
                && Math.abs(Integer.parseInt(map.distanceLabel.getText().toString()) - walked) <= 3);

        map.shotTrackerContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClubDistanceDialogFragment confirm = ClubDistanceDialogFragment.ClubDistanceInstanceHolder.INSTANCE;
        assertTrue("no distance confirmation", confirm.isAdded());
        int shown = Integer.parseInt(confirm.distanceInput.getText().toString());
        // The confirm dialog must open prefilled with the distance the tracker last showed.
        assertEquals(map.distanceLabel.getText().toString(), String.valueOf(shown));
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The shot is kept on hole 1 of the round in the database.
        GolfRound read = new GolfRound();
        // A new GolfRound carrying only the database id lets the query fill a separate object, so
        // the shared round's shots cannot make the test pass.
        read.setRoundIdOnDB(GolfRound.sharedInstance().getRoundIdOnDB());
        AtomicReference<GolfRound> answer = new AtomicReference<>();
        // The whole query is repeated until hole 1 has a shot, because saving may finish after the
        // confirm click has returned.
        ScoreEntryTest.await("the stored shot", () -> {
            answer.set(null);
            // Shots from an earlier attempt are cleared, so each query result stands on its own.
            read.getHoleInfoList().get(0).getRoundShots().clear();
            RakDBRepository.getInstance(RuntimeEnvironment.getApplication()).getRoundScoresAndShots(read,
                    new RakDBRepository.OnQueryListener<GolfRound>() {
                        @Override
                        public void onStartQuery() {
                        }

                        @Override
                        public void onFinishQuery(GolfRound result) {
                            answer.set(result);
                        }
                    });
            try {
                // The inner wait lets the query's listener deliver its result. BooleanSupplier
                // cannot throw a checked exception, so an interrupt is rethrown unchecked.
                ScoreEntryTest.await("the database", () -> answer.get() != null);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return !answer.get().getHoleInfoList().get(0).getRoundShots().isEmpty();
        });
        Shot shot = answer.get().getHoleInfoList().get(0).getRoundShots().get(0);
        assertEquals(club, shot.getClub());
        // The stored distance must equal the value the confirm dialog held.
        assertEquals(shown, (int) shot.getShotDistance());
        // Coordinates are compared within 1e-6 degrees.
        assertEquals(TEE[0], shot.getLatStartLocation(), 1e-6);
        assertEquals(HoleMapDistanceTest.FAIRWAY[0], shot.getLatStopLocation(), 1e-6);
    }
}
