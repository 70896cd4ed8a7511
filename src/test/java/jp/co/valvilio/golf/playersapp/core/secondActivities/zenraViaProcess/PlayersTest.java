/*
 * Tests the players screen as a guest against the local server, starting from the state round
 * setup leaves: a normal-mode shared round with a course's GPS data, its holes and a selected tee.
 * The first test fills four names and expects the score tracker to open, with the players numbered
 * in field order. The second starts from a stored round that already has two players, with the
 * honor feature on. It adds a third player and goes through the order screen, whose result is
 * handed back by hand. names() reads the shared round's players as first name and number.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.nextScreen;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.storeRound;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import apiclient.ApiClientProvider;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Order;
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

/** Players of a round (job 16): up to four names, then the playing order of the honor feature. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    @Before
    public void roundOnACourse() throws Exception {
        LocalServer.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
        // As the round setup leaves it: a normal round on course 201 with its GPS data and a tee.
        GolfRound.setInstance(null);
        GolfRound round = GolfRound.sharedInstance();
        round.setGolfRoundMode(Constants.GolfRoundMode.NORMAL);
        // The course's GPS data is fetched synchronously with execute, and its course and hole
        // list become the round's.
        CourseGPSInfoData gps = ApiClientProvider.getRestApi(RuntimeEnvironment.getApplication())
                .getCourseGPS("201", false, "").execute().body().getCourseGPSInfo();
        // Tee number 1 is selected; its name is what player 1's teebox shows later.
        gps.getCourse().setSelectedTeebox(gps.getCourse().getTeeboxByTeeNumber("1"));
        round.getRound().setCourseInfo(gps.getCourse());
        round.setHoleInfoList(gps.getHoleInfoList());
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Player p : GolfRound.sharedInstance().getPlayers()) {
            // Joining the first name and number checks both in one string, for example "Ken#4".
            names.add(p.getBasicInfo().getUserInfo().getFirstName() + "#" + p.getPlayerNumber());
        }
        return names;
    }

    @Test
    public void fourNamesStartTheScoring() {
        MemberSettingActivity screen = Robolectric.buildActivity(MemberSettingActivity.class,
                new Intent().putExtra("guestMode", true)).setup().get();
        // The guest's own name is required first.
        screen.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextScreen(screen));
        assertFalse(screen.isFinishing());

        screen.player1EditText.setText("Taro");
        screen.player2EditText.setText("Hanako");
        screen.player3EditText.setText("Jiro");
        screen.player4EditText.setText("Ken");
        screen.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = nextScreen(screen);
        assertEquals(RakPrileNiaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("guestMode", false));
        // Players are numbered 1 to 4 in field order.
        assertEquals(List.of("Taro#1", "Hanako#2", "Jiro#3", "Ken#4"), names());
        // Player 1 takes the tee selected in setup.
        assertEquals("Regular", GolfRound.sharedInstance().getPlayers().get(0).getTeebox().getTeeboxName());
    }

    @Test
    public void aNewPlayerAsksForTheOrderOfPlay() throws Exception {
        // commit writes the preference synchronously, before the screen is built.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("honor_feature", true).commit();
        // Opened from the score input's menu, with two players already in the round.
        for (String name : new String[]{"Taro", "Hanako"}) {
            Player player = new Player();
            player.setBasicInfo(RakUserInfo.createBasicInfo(name, "player" + name));
            // Numbers follow the list size, so the two players get 1 and 2.
            player.setPlayerNumber(GolfRound.sharedInstance().getPlayers().size() + 1);
            GolfRound.sharedInstance().getPlayers().add(player);
        }
        // The score input has stored the round.
        GolfRound.sharedInstance().setCreaterId("XXXX");
        // storeRound returns the id the round is stored under, which is set as the round's
        // database id.
        GolfRound.sharedInstance().setRoundIdOnDB(storeRound(GolfRound.sharedInstance()));
        // scoreTrackerLateralMenuModeIsOFF set to false marks the screen as opened from that menu.
        MemberSettingActivity screen = Robolectric.buildActivity(MemberSettingActivity.class, new Intent()
                .putExtra("guestMode", true).putExtra("scoreTrackerLateralMenuModeIsOFF", false)).setup().get();
        // The existing players are filled into their fields.
        assertEquals("Hanako", screen.player2EditText.getText().toString());
        // Only the third field is new.
        screen.player3EditText.setText("Jiro");
        screen.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent orderIntent = nextScreen(screen);
        // With the honor feature on and a new player, continue leads to the order screen.
        assertEquals(RakOrderSettingActivity.class.getName(), orderIntent.getComponent().getClassName());
        RakOrderSettingActivity order = Robolectric.buildActivity(RakOrderSettingActivity.class, orderIntent).setup().get();
        TextView ok = (TextView) order.binding.x;
        // Disabled before any row is chosen.
        assertFalse(ok.isEnabled());
        // Rows are tapped in the order 2, 0, 1, so row 2 takes the honor and rows 0 and 1 follow
        // it.
        for (int row : new int[]{2, 0, 1}) {
            ((ViewGroup) order.binding.A).getChildAt(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok.isEnabled());
        ok.performClick();

        // The array is indexed by player: player 1 plays second, player 2 third, and player 3 has
        // the honor.
        assertArrayEquals(new Order[]{Order.Second, Order.Third, Order.Honor},
                GolfRound.sharedInstance().getRound().getZenraVia().getInitialOrder());
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        // Robolectric does not pass results between hand-built activities, so the order screen's
        // OK is delivered to the players screen by hand.
        shadowOf(screen).receiveResult(orderIntent, Activity.RESULT_OK, null);
        // On that result the players screen also finishes with OK.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
