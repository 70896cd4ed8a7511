/*
 * Drives the handicap rules screen as it is reached from the event setup screen, and checks that
 * every toggle writes straight into the leaderboard setup held by the GolfRound singleton. The
 * @Before builds the event screen from a leaderboard-mode intent and clicks its handicap button.
 * It then builds the rules screen from the intent that click started, so the tests cover the real
 * hand-off between the two screens. Each test clicks switches in a fixed order, reads the shared
 * setup back, leaves with back, and resumes the event screen to check that its handicap label was
 * rebuilt.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.LeaderboardSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The event's handicap rules (job 33): Peoria, its limit and the double-par cut, set from the event screen. */
@RunWith(RobolectricTestRunner.class)
public class EventHandicapRulesTest {

    /**
     * Held as a controller rather than an activity so the tests can pause and resume it after the
     * rules screen closes. The resume is what makes the label show the new choice.
     */
    ActivityController<RakCreateLeaderboardActivity> eventScreen;
    HandicapSettingActivity rules;

    @Before
    public void openFromTheEventScreen() {
        // The event screen is opened as the event intro does it, for a new event.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakCreateLeaderboardActivity.class)
                .putExtra("gameType", Constants.GolfRoundMode.LEADERBOARD.ordinal())
                .putExtra("isReservation", false);
        eventScreen = Robolectric.buildActivity(RakCreateLeaderboardActivity.class, intent).setup();
        eventScreen.get().handicapSelectButton.performClick();
        // The click only queues an intent. Checking its class first means a wrong target fails
        // here with a clear message instead of building the wrong screen.
        Intent next = shadowOf(eventScreen.get()).getNextStartedActivity();
        assertEquals(HandicapSettingActivity.class.getName(), next.getComponent().getClassName());
        rules = Robolectric.buildActivity(HandicapSettingActivity.class, next).setup().get();
        // Runs any work that setup posted to the main looper, so the switch states read by the
        // tests are final.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looked up through the singleton on every call rather than cached, so each assertion sees
     * whatever setup object the screen is writing to at that moment.
     */
    LeaderboardSetup setup() {
        return GolfRound.sharedInstance().getLeaderboardInfo().getLeaderboardSetup();
    }

    @Test
    public void peoriaWithLimitAndDoubleParAreKeptForTheEvent() {
        // Starting state for a new event: Peoria is off, and the limit switch refuses clicks until
        // Peoria is on.
        assertFalse(rules.puttsSwitch.isChecked());
        assertFalse(rules.handicapLimitSwitch.isClickable());

        // The order matters. Peoria must be on before the limit switch takes a click, and
        // switching the limit on selects 36 as its default amount before 54 is picked.
        rules.puttsSwitch.performClick();
        rules.handicapLimitSwitch.performClick();
        assertTrue(rules.option36Button.isChecked());
        assertEquals(36, setup().getHandicapLimit());
        rules.option54Button.performClick();
        rules.doubleParSwitch.performClick();

        assertTrue(setup().isPeoriaSelected());
        assertEquals(54, setup().getHandicapLimit());
        assertTrue(setup().isDoubleParSelected());
        // Back ends the rules screen; isFinishing confirms the screen closed itself rather than
        // waiting for the caller.
        rules.onBackPressed();
        assertTrue(rules.isFinishing());

        // Back on the event screen, the handicap row names the Peoria system.
        eventScreen.pause().resume();
        RakCreateLeaderboardActivity event = eventScreen.get();
        assertEquals(event.getString(R.string.new_peoria), event.handicapSelectedLabel.getText().toString());

        // Opened again, the rules screen shows what was chosen.
        HandicapSettingActivity again = Robolectric.buildActivity(HandicapSettingActivity.class).setup().get();
        assertTrue(again.puttsSwitch.isChecked());
        assertTrue(again.handicapLimitSwitch.isChecked());
        assertTrue(again.option54Button.isChecked());
        assertTrue(again.doubleParSwitch.isChecked());
    }

    @Test
    public void limitOffClearsTheAmountAndPeoriaOffLocksItsOptions() {
        rules.puttsSwitch.performClick();
        rules.handicapLimitSwitch.performClick();
        rules.option54Button.performClick();

        // A second click turns the limit off. For example, a limit of 54 drops to 0, and both
        // amount options are unchecked and disabled.
        rules.handicapLimitSwitch.performClick();
        assertEquals(0, setup().getHandicapLimit());
        assertFalse(rules.option36Button.isChecked());
        assertFalse(rules.option54Button.isChecked());
        assertFalse(rules.option54Button.isEnabled());

        // Turning Peoria off also makes the limit and double-par switches unclickable again.
        rules.puttsSwitch.performClick();
        assertFalse(setup().isPeoriaSelected());
        assertFalse(rules.handicapLimitSwitch.isClickable());
        assertFalse(rules.doubleParSwitch.isClickable());

        // Without Peoria the event screen shows no handicap system.
        rules.onBackPressed();
        eventScreen.pause().resume();
        RakCreateLeaderboardActivity event = eventScreen.get();
        // The label falls back to the stats_penalties_minus string in place of a system name.
        assertEquals(event.getString(R.string.stats_penalties_minus), event.handicapSelectedLabel.getText().toString());
    }
}
