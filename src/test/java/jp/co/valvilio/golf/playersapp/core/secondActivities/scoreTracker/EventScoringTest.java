/*
 * Tests live scoring of an event round by a logged-in member. The @Before starts the local server,
 * logs in, creates an event on the event server, and posts one hole and one chat message for the
 * second participant. It then sets the shared GolfRound to leaderboard mode with that event.
 * setUpRound drives the round setup and the player selection screens and returns the intent for
 * the score tracker. The test enters a hole, waits for the upload, and checks the server ranking,
 * the chat count and the ranking tab's order. RoundResultScreenTest reuses the setup methods, so
 * they and the id fields are public.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker;

import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.await;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.choose;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.common.NetworkUtils;
import app.leaderboard.rankings.LeaderboardFragment;
import app.location.AppPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.EventServer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.LeaderboardMemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import localserver.LocalServer;
import login.LoginManager;
import login.MemberLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** A member scores an event round live (job 20): hole scores go to the event, its ranking and chat count show. */
@RunWith(RobolectricTestRunner.class)
public class EventScoringTest {

    /**
     * Ids read from the created event: the event's leaderboard id and the participant ids of the
     * first and second participants, in that order.
     */
    public String eventId, taro, hanako;

    @Before
    public void memberJoinedAnEvent() throws Exception {
        LocalServer.start();
        MemberLogin.install(RuntimeEnvironment.getApplication()).logIn();
        // No current round id and no showcase, the same starting preferences that
        // ScoreEntryTest.guestRound sets.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putLong("currentRoundIdOnDB", -1L).putBoolean("prilenia_showcase", false).apply();
        JsonObject event = EventServer.create("Winter Cup", "Hanako Sato");
        eventId = event.get("leaderboard_id").getAsString();
        JsonArray people = event.getAsJsonArray("participants");
        taro = people.get(0).getAsJsonObject().get("participant_id").getAsString();
        hanako = people.get(1).getAsJsonObject().get("participant_id").getAsString();
        // Hanako's phone has sent her first hole (with her tee shot) and a chat message.
        EventServer.call("POST", "leaderboards/" + eventId + "/holes", "{\"participants\":[{\"participant_id\":\"" + hanako
                + "\",\"holes\":[{\"hole\":1,\"score\":4,\"putts\":2,\"fairway\":3}]}]}");
        // This one message is what the chat notice is expected to count as "1" in the test.
        EventServer.call("POST", "leaderboards/" + eventId + "/chats/messages", "{\"participant_id\":\"" + hanako + "\",\"message\":\"Birdie chance!\"}");
        // The round of the joined event, as the event ID join leaves it.
        GolfRound.setInstance(null);
        // The round is rebuilt from a new shared instance in leaderboard mode, carrying the event
        // parsed from the server's create response.
        GolfRound.sharedInstance().setGolfRoundMode(Constants.GolfRoundMode.LEADERBOARD);
        GolfRound.sharedInstance().setLeaderboardInfo(NetworkUtils.getGson().fromJson(event, Leaderboard.class));
        // These are static fields, so they keep their values across activities and tests in the
        // same process. They are reset so every run starts alike.
        RakPrileNiaActivity.pendingHoleAction = 0;
        RakPrileNiaActivity.scoreInputReady = true;
        RakPrileNiaActivity.guestMode = false;
    }

    @After
    public void serverDown() throws Exception {
        // The static login instance is cleared, so a later test does not start already logged in.
        LoginManager.instance = null;
        GolfRound.setInstance(null);
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** The event's round set up ("join as player"), then its two players picked from the event's members. */
    public Intent setUpRound() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakZenraViaActivity.class)
                .putExtra("gameType", Constants.GolfRoundMode.LEADERBOARD.ordinal())
                .putExtra("joinedToLeaderboard", true).putExtra("guestMode", false);
        RakZenraViaActivity setup = Robolectric.buildActivity(RakZenraViaActivity.class, intent).setup().get();
        // Waits for the setup screen to apply the event's facility before choosing a tee.
        await("the event's course", () -> setup.facilityApplied);
        setup.binding.fourthLayout.performClick();
        // choose is a shared setup helper. It is given "Regular" after the fourth layout is
        // tapped.
        choose("Regular");
        setup.binding.centerView.performClick();
        // The shared round reports its setup complete only once the course details have loaded
        // asynchronously.
        await("the course details", () -> GolfRound.sharedInstance().isZenraViaCompleted());
        LeaderboardMemberSettingActivity players = Robolectric.buildActivity(LeaderboardMemberSettingActivity.class,
                nextScreen(setup)).setup().get();
        String[][] picks = {{"Taro", taro}, {"Hanako", hanako}};
        for (int slot = 0; slot < 2; slot++) {
            // Tapping a slot starts a picker for a result. The test answers it directly with the
            // slot index, display name and participant id, instead of running the picker.
            players.playerViews[slot].performClick();
            shadowOf(players).receiveResult(shadowOf(players).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("currentPlayerIndex", slot)
                    .putExtra("participantName", picks[slot][0]).putExtra("participantId", picks[slot][1]));
        }
        players.findViewById(R.id.continueButton).performClick();
        return nextScreen(players);
    }

    /** The texts of the ranking rows' views with this id, top to bottom. */
    static List<String> column(LeaderboardFragment board, int id) {
        List<String> texts = new ArrayList<>();
        // An empty list comes back when the fragment or its list is missing, so callers can keep
        // polling. Rows without the id are skipped.
        for (int i = 0; board != null && board.playerList != null && i < board.playerList.getChildCount(); i++) {
            TextView label = board.playerList.getChildAt(i).findViewById(id);
            if (label != null) {
                texts.add(label.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void holeScoresGoToTheEventRankingAndChatCountShow() throws Exception {
        RakPrileNiaActivity tracker = Robolectric.buildActivity(RakPrileNiaActivity.class, setUpRound()).setup()
                .windowFocusChanged(true).get();
        // The event's ranking loads (Hanako's tee shot with it); the chat totals poll counts her message.
        await("the chat notice", () -> tracker.chatNoticeIcon.getVisibility() == View.VISIBLE);
        // pending holds the chat count as text. "1" matches the single message posted in the
        // setup.
        assertEquals("1", tracker.liveScoreComments.pending);
        await("the round's database row", () -> tracker.golfRound.getRoundIdOnDB() > 0);
        DynamicScoreFragment hole1 = (DynamicScoreFragment) RakPrileNiaActivity.HolePagerAdapter
                .findFragmentAt(tracker.getSupportFragmentManager(), 0);
        // As in ScoreEntryTest, the first tap sets strokes (5) and the second sets putts (2).
        hole1.scoreButton5.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hole1.scoreButton2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On to hole 2: the new score goes to the event.
        tracker.rightArrowImage.performClick();
        // The member's score entry is looked up under the participant id from setup, not the
        // member's user id.
        ScoreInfo mine = tracker.golfRound.getHoleInfoList().get(0).getScoreInfoForPlayer(taro);
        await("the uploaded score", mine::isScoreUploadedToServer);
        JsonObject ranking = EventServer.call("GET", "leaderboards/" + eventId + "/ranking", null).getAsJsonObject("data");
        // Reads the first hole's first hole score from the server's ranking. The test expects it
        // to be the 5 strokes and 2 putts entered above.
        JsonObject sent = ranking.getAsJsonArray("holes").get(0).getAsJsonObject().getAsJsonArray("hole_scores").get(0).getAsJsonObject();
        assertEquals(5, sent.get("score").getAsInt());
        assertEquals(2, sent.get("putts").getAsInt());

        // The ranking tab reloads 3 s later: Hanako (par) before the member (one over).
        tracker.bottomNavigation.setSelectedItemId(R.id.bottom_nav_leaderboard);
        // Advances the looper clock by 3 s, so the ranking tab's delayed reload runs without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LeaderboardFragment board = (LeaderboardFragment) tracker.getSupportFragmentManager().findFragmentByTag("f_lebd_ranking");
        // The other participant scored 4 on a par 4 and the member scored 5, so the reloaded
        // ranking shows "+1" and puts the participant at par first.
        await("the reloaded ranking", () -> column(board, R.id.lbl_score).contains("+1"));
        assertEquals(List.of("Hanako", "Taro"), column(board, R.id.userFullNameLabel));
    }
}
