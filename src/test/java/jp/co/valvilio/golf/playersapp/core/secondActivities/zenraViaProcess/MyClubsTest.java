/*
 * Opens the club selection screen as a guest against the local server, toggles club switches
 * through the real list rows, and checks the choice handed back and the limit of 14 clubs. Setup
 * puts the app in guest mode, clears the shared GolfRound, builds the screen the way round setup
 * does, and waits for the club list to load. flip finds a club's position in the adapter's list,
 * scrolls it into view so a view holder exists, and clicks its switch; isOn reads the checked
 * state from the same list.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.await;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.showsMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubView;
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

/**
 * Choosing my clubs (job 15), as a guest: the club list comes from the server with its defaults
 * switched on, and the choice stays with the round. (A member's choice is sent with PUT
 * api/clubs/my_clubs, which needs the log-in SDK's token.)
 */
@RunWith(RobolectricTestRunner.class)
public class MyClubsTest {

    /**
     * Rebuilt in setup for each test; both helpers read the adapter's clubs list.
     */
    GolfClubSettingActivity screen;

    @Before
    public void open() throws Exception {
        LocalServer.start();
        // Guest state and a cleared shared round are put in place before the screen is built,
        // since the chosen clubs end up on the shared round.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
        GolfRound.setInstance(null);
        // As the round setup's club row opens it.
        screen = Robolectric.buildActivity(GolfClubSettingActivity.class,
                new Intent().putExtra("EXTRA_FROM_HISTORY", false)).setup().get();
        // Setup returns only after this binding view is gone, which the tests take as the clubs
        // being loaded.
        await("the clubs", () -> ((View) screen.binding.y).getVisibility() == View.GONE);
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** Flips the switch of the club's row, as the user does. */
    void flip(String club) {
        RecyclerView list = (RecyclerView) screen.binding.z;
        int position = 0;
        // Searches by name in list order; a name not in the list runs past the end and throws.
        while (!screen.clubAdapter.clubs.get(position).getClubName().equals(club)) {
            position++;
        }
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the row is
        // scrolled to and laid out before its switch is clicked.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        ((ClubSettingAdapter.ClubViewHolder) list.findViewHolderForAdapterPosition(position)).clubSwitch.performClick();
        // Idles again so the switch's handler, and any refusal message, have run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean isOn(String club) {
        for (ClubView view : screen.clubAdapter.clubs) {
            if (view.getClubName().equals(club)) {
                return view.isChecked();
            }
        }
        // An unknown name fails the test instead of reading as off.
        throw new AssertionError("no club " + club);
    }

    @Test
    public void guestChoiceGoesBackToTheRound() {
        // 18 clubs come from the server, 10 of them on by default.
        assertEquals(18, screen.clubAdapter.clubs.size());
        assertEquals(10, screen.clubAdapter.getCheckedCount());
        assertTrue(isOn("1W") && isOn("PT") && !isOn("5W"));

        // Turning 5W on and PT off gives 10 + 1 - 1 = 10 clubs, the ten listed below.
        flip("5W");
        flip("PT");
        // Back press is what hands the choice back and closes the screen.
        screen.onBackPressed();

        List<String> chosen = List.of("1W", "3W", "5W", "5I", "6I", "7I", "8I", "9I", "PW", "SW");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(chosen, shadowOf(screen).getResultIntent().getStringArrayListExtra("CLUB_NAMES"));
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("IS_MY_CLUBS_UPDATED", false));
        // The guest's choice is also written to the shared round.
        assertEquals(chosen, GolfRound.sharedInstance().getRound().getZenraVia().getGuestTempMyClubs());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFifteenthClubIsRefused() {
        // Four more clubs on top of the 10 defaults reach the limit of 14.
        for (String club : new String[]{"5W", "7W", "3U", "4U"}) {
            flip(club);
        }
        assertEquals(14, screen.clubAdapter.getCheckedCount());
        // The fifteenth switch is refused: it stays off, the count stays 14, and the over-limit
        // message shows.
        flip("5U");

        assertFalse(isOn("5U"));
        assertEquals(14, screen.clubAdapter.getCheckedCount());
        assertTrue(showsMessage(screen.getString(R.string.over_max_num_14_dialog_message)));
    }
}
