/*
 * Tests joining an event by its ID from the New round tab, as a guest, against the local server
 * under Robolectric. Setup starts the server, turns guest mode on, sets the user ID and hosts a
 * lone NewRoundFragment in a plain FragmentActivity. Each test types an ID through join, then
 * polls with await until the outcome appears: a started activity, the shared GolfRound or an alert
 * dialog. Teardown waits for NewProcess answers before it stops the server, so nothing still in
 * flight reaches a server that is gone.
 */
package app.golf.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import app.location.AppPreferences;

import java.util.function.BooleanSupplier;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.EventServer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.JoinedToLeaderboardActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.NewProcess;

/** Joining an event by its event ID from the New round tab (job 34), as a guest. */
@RunWith(RobolectricTestRunner.class)
public class JoinEventByIdTest {

    Application app;
    NewRoundFragment newRound;

    @Before
    public void openNewRoundTab() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        // Guest mode and the user ID are set before the fragment is created, so they are already
        // in place for anything the fragment reads as it starts.
        AppPreferences.getInstance(app).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
        // The New round tab's fragment, in an activity of its own (home's other tabs need the push SDK).
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        newRound = new NewRoundFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, newRound).commitNow();
        // Giving the window focus and then idling the main looper lets posted layout work run
        // before a test touches the views.
        host.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls for up to 60 seconds in 10 ms steps and idles the main looper on each pass so that
        // callbacks posted by background work get to run. The condition is checked once more after
        // the loop, so one that turns true right at the deadline still passes; otherwise the
        // failure message names what was awaited.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    void join(String eventId) {
        // The text goes straight into the field before the click; the idle then runs main-thread
        // work posted by the click before the caller looks for dialogs or intents.
        newRound.eventIdField.setText(eventId);
        newRound.getView().findViewById(R.id.joinButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the dialog's standard message view; a dialog without that view would make findViewById
     * return null and throw here.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eventIdOpensTheEventAndStartsItsRound() throws Exception {
        JsonObject event = EventServer.create("Winter Cup", "Hanako Sato");
        String id = event.get("password").getAsString();
        // The ID is typed with a space inside and spaces at both ends, for example " 123 4567 "
        // for "1234567". The next assertion expects the field to hold the bare ID, so the
        // whitespace must be stripped in the field itself.
        join(" " + id.substring(0, 3) + " " + id.substring(3) + " ");
        assertEquals(id, newRound.eventIdField.getText().toString());

        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the one-element array keeps it
        // once caught instead of fetching it again on a later poll and getting null.
        await("the joined screen", () -> next[0] != null || (next[0] = shadowOf(newRound.getActivity()).getNextStartedActivity()) != null);
        assertEquals(JoinedToLeaderboardActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("guestMode", false));

        GolfRound round = GolfRound.sharedInstance();
        assertEquals(Constants.GolfRoundMode.LEADERBOARD, round.getGolfRoundMode());
        assertEquals(event.get("leaderboard_id").getAsString(), round.getLeaderboardInfo().getLeaderboardID());
        assertEquals("Winter Cup", round.getLeaderboardInfo().getLeaderboardName());
        assertEquals(2, round.getLeaderboardInfo().getParticipantList().size());
        // The event's round is stored on the phone as the current round.
        await("the stored round", () -> round.getRoundIdOnDB() > 0);
        assertEquals(round.getRoundIdOnDB(), app.getSharedPreferences("ProPrefs", 0).getLong("currentRoundIdOnDB", -1));
    }

    @Test
    public void emptyOrUnknownEventIdIsRefused() throws Exception {
        // Blank input is refused by a dialog that already exists after join's idle, so no polling
        // is needed here.
        join("   ");
        AlertDialog empty = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(empty);
        assertEquals(app.getString(R.string.please_input_event_id), message(empty));

        // Dismissing the first dialog lets the next check tell a new latest dialog apart from this
        // one.
        empty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        join("0000000");
        // An unknown ID needs a round trip to the server, so the test waits until the latest
        // dialog is a different object from the empty-input dialog, compared by identity.
        await("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != empty);
        assertEquals(app.getString(R.string.join_leaderboard_error_text), message(ShadowAlertDialog.getLatestAlertDialog()));
        // No screen may start after a refused ID.
        assertNull(shadowOf(newRound.getActivity()).getNextStartedActivity());
    }
}
