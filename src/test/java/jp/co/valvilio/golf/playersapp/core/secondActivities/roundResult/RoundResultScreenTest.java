package jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The round's result screen after the finish (job 26), for a guest: the totals, members-only parts
 * that ask to log in, and the way home that closes the round.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundResultScreenTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
        RoundFinishTest.startPicasso();
    }

    @After
    public void serverDown() {
        GolfRound.setInstance(null);
        LocalServer.stop();
    }

    @Test
    public void guestResultShowsTotalsAsksToLogInAndGoesHome() throws Exception {
        GolfRound round = RoundFinishTest.playedGuestRound();
        RakRoundResult finish = RoundFinishTest.openResult();
        finish.finishButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(finish).getNextStartedActivity();
        RoundResultLeaderboardActivity result =
                Robolectric.buildActivity(RoundResultLeaderboardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("81", result.totalScoreNumber.getText().toString());
        assertEquals("27", result.totalPuttsNumber.getText().toString());

        // The scorecard details are for members: a guest is asked to log in.
        result.findViewById(R.id.scoreCardDetailContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment prompt = result.getSupportFragmentManager().findFragmentByTag("login_dialog");
        assertNotNull("no log-in prompt", prompt);
        assertEquals(1000, prompt.getArguments().getInt("typePopup"));

        result.findViewById(R.id.goToHomeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertNotNull("going home opened nothing", home);
        assertEquals(RakMainActivity.class.getName(), home.getComponent().getClassName());
        // The finished round is closed: the next round starts from a new shared instance.
        assertNotSame(round, GolfRound.sharedInstance());
        GolfRound kept = RoundFinishTest.stored(round.getRoundIdOnDB());
        assertTrue(kept.isSubmitted());
    }
}
