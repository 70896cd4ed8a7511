/*
 * Checks the event ranking screen opened as a past round's ranking, fed by a local server seeded
 * per test. Setup creates an event and posts two holes of scores. It fills the shared round with
 * the event and picks tee sets 0 and 1 as the front and back nines, so per-hole par is known. Each
 * test opens the screen, waits until the player rows are laid out, then reads columns by view id.
 * The tests cover the gross ranking, the net ranking with handicaps, unscored players and an event
 * deleted before a refresh.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.common.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.EventServer;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.NewProcess;

/** The event's ranking (job 36), as a past round's leaderboard button opens it. */
@RunWith(RobolectricTestRunner.class)
public class EventRankingTest {

    /**
     * The created event, kept so the tests can read its id and its participants' ids.
     */
    JsonObject event;

    @Before
    public void eventWithScores() throws Exception {
        LocalServer.start();
        event = EventServer.create("Winter Cup", "Hanako Sato");
        JsonArray people = event.getAsJsonArray("participants");
        String taro = people.get(0).getAsJsonObject().get("participant_id").getAsString();
        String hanako = people.get(1).getAsJsonObject().get("participant_id").getAsString();
        // The first participant scores 6 and 6 and the second 4 and 4, giving totals of 12 and 8.
        EventServer.call("POST", "leaderboards/" + event.get("leaderboard_id").getAsString() + "/holes",
                "{\"participants\":[{\"participant_id\":\"" + taro + "\",\"holes\":[{\"hole\":1,\"score\":6},{\"hole\":2,\"score\":6}]},"
                        + "{\"participant_id\":\"" + hanako + "\",\"holes\":[{\"hole\":1,\"score\":4},{\"hole\":2,\"score\":4}]}]}");
        GolfRound.setInstance(null);
        GolfRound round = GolfRound.sharedInstance();
        round.setGolfRoundMode(Constants.GolfRoundMode.LEADERBOARD);
        round.setLeaderboardInfo(NetworkUtils.getGson().fromJson(event, Leaderboard.class));
        // The user's round was played on the event's nines.
        FacilityInfo facility = round.getLeaderboardInfo().getFacilityInfo();
        // Tee set 0 becomes the front nine and tee set 1 the back nine, which fixes the par used
        // for the over/under column.
        facility.setFront9Selected(facility.getTeeSetsList().get(0));
        facility.setBack9Selected(facility.getTeeSetsList().get(1));
        // The chosen nines are also stored on the round itself, not only on the event info read
        // above.
        round.getRound().getZenraVia().setFacilityInfo(facility);
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /**
     * Polls the condition every 10 ms for up to 60 seconds, idling the main looper between tries
     * so server answers delivered to the main thread get applied. The closing assert fails with
     * the awaited description on timeout.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /**
     * isPastScore marks the screen as opened from a past round. Window focus and an idle main
     * looper let the first load and layout run before the caller starts polling.
     */
    static RakRankingLeaderboardActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakRankingLeaderboardActivity.class)
                .putExtra("isPastScore", true);
        RakRankingLeaderboardActivity activity = Robolectric.buildActivity(RakRankingLeaderboardActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the player rows' views with this id, top to bottom. */
    static List<String> column(RakRankingLeaderboardActivity activity, int id) {
        // Unlike a filter on length, this keeps empty labels, so every attached row contributes
        // one entry when it has the view.
        List<String> texts = new ArrayList<>();
        RecyclerView list = activity.rankingsFragment.playerList;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(id);
            if (label != null) {
                texts.add(label.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void playersAreRankedByTheirScores() throws Exception {
        RakRankingLeaderboardActivity activity = open();
        await("the ranking", () -> column(activity, R.id.userFullNameLabel).size() == 2);

        assertEquals(List.of("Hanako", "Taro"), column(activity, R.id.userFullNameLabel));
        // Lower totals rank higher: 8 strokes ranks 1 and 12 ranks 2.
        assertEquals(List.of("1", "2"), column(activity, R.id.lbl_rank));
        // Holes 1 and 2 are par 4 and 5: 8 strokes is one under, 12 is three over.
        assertEquals(List.of("-1", "+3"), column(activity, R.id.lbl_score));
        // The lbl_putts view holds the gross stroke total in parentheses, 4+4=8 and 6+6=12.
        assertEquals(List.of("(8)", "(12)"), column(activity, R.id.lbl_putts));
        assertEquals("Winter Cup", activity.rankingsFragment.leaderboardTitle.getText().toString());
    }

    @Test
    public void netRankingShowsTheNetScoresOverPar() throws Exception {
        String id = event.get("leaderboard_id").getAsString();
        // The handicap system is turned on before any scores are posted, so the ranking has what
        // it needs for net figures.
        EventServer.call("PUT", "leaderboards/" + id, "{\"handicap_setting\":{\"handicap_system\":true}}");
        JsonArray people = event.getAsJsonArray("participants");
        StringBuilder taro = new StringBuilder();
        StringBuilder hanako = new StringBuilder();
        // Builds 18 hole entries per participant, with a comma before every entry but the first.
        // Five per hole makes 90 and four per hole makes 72.
        for (int hole = 1; hole <= 18; hole++) {
            taro.append(hole == 1 ? "" : ",").append("{\"hole\":").append(hole).append(",\"score\":5}");
            hanako.append(hole == 1 ? "" : ",").append("{\"hole\":").append(hole).append(",\"score\":4}");
        }
        EventServer.call("POST", "leaderboards/" + id + "/holes", "{\"participants\":["
                + "{\"participant_id\":\"" + people.get(0).getAsJsonObject().get("participant_id").getAsString() + "\",\"holes\":[" + taro + "]},"
                + "{\"participant_id\":\"" + people.get(1).getAsJsonObject().get("participant_id").getAsString() + "\",\"holes\":[" + hanako + "]}]}");
        RakRankingLeaderboardActivity activity = open();
        await("the ranking", () -> column(activity, R.id.userFullNameLabel).size() == 2);

        // The user turns the net ranking on.
        activity.rankingsFragment.netSwitch.performClick();
        // Switching to net reloads asynchronously, so the test waits for the first participant's
        // net value, 90 − 14.4 = 75.6, to appear.
        await("the net ranking", () -> column(activity, R.id.lbl_net).contains("75.6"));
        // Par 72. Taro's 90 less his Peoria handicap of 14.4 is 75.6, four over; Hanako's 72 has none.
        assertEquals(List.of("Hanako", "Taro"), column(activity, R.id.userFullNameLabel));
        assertEquals(List.of("0.0", "14.4"), column(activity, R.id.lbl_hdcp));
        // Net over par: 72 − 0 − 72 is even, shown as E, and 75.6 − 72 = 3.6 is shown as +4.
        assertEquals(List.of("E", "+4"), column(activity, R.id.lbl_score));
        assertEquals(List.of("(72)", "(90)"), column(activity, R.id.lbl_putts));
    }

    @Test
    public void playersWithoutAScoreFollowTheScoredOnes() throws Exception {
        // This participant has no hole scores at all.
        EventServer.call("POST", "leaderboards/" + event.get("leaderboard_id").getAsString() + "/participants", "[{\"name\":\"Ken Ito\"}]");
        RakRankingLeaderboardActivity activity = open();
        await("the ranking", () -> column(activity, R.id.userFullNameLabel).size() == 3);

        // The unscored participant is placed after both scored ones and still gets the next rank,
        // 3.
        assertEquals(List.of("Hanako", "Taro", "Ken"), column(activity, R.id.userFullNameLabel));
        assertEquals(List.of("1", "2", "3"), column(activity, R.id.lbl_rank));
    }

    @Test
    public void eventDeletedMeanwhileIsReportedOnRefresh() throws Exception {
        RakRankingLeaderboardActivity activity = open();
        await("the ranking", () -> column(activity, R.id.userFullNameLabel).size() == 2);
        // The deletion happens after the first load, so only a later refresh can notice it.
        EventServer.call("DELETE", "leaderboards/" + event.get("leaderboard_id").getAsString(), null);

        // The user pulls the list down to refresh it.
        SwipeRefreshLayout pull = activity.rankingsFragment.swipeRefresh;
        // A synthetic pull: down at y=10, a move to y=900 100 ms later, then up 100 ms after that.
        // The 890-pixel drag is far enough to pass the layout's refresh trigger.
        long t = SystemClock.uptimeMillis();
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 900, 0));
        // The refresh answer arrives asynchronously, so the test polls until a dialog has been
        // shown.
        await("the report", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.leaderboard_event_already_deleted), message.getText().toString());
    }
}
