/*
 * Feeds JSON requests to the wear service as if from a connected watch and checks the replies and
 * their effects. Each test registers a watch node on WearableLink, opens the course search screen
 * in round-settings mode, builds the service and sends a "/request" message whose JSON type picks
 * the handling. The node is removed in finally, so a failed assertion doesn't leave it for the
 * next test. The local server runs around each test. The score-submit test first stores a
 * two-player round that has a score for one player, then checks the round the service leaves in
 * the shared instance.
 */
package jp.co.valvilio.golf.playersapp.watch;

import static jp.co.valvilio.golf.playersapp.base.activity.WatchSyncTest.await;
import static jp.co.valvilio.golf.playersapp.base.activity.WatchSyncTest.lastMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.golf.screens.GuestHome;

import com.google.android.gms.wearable.internal.WearableLink;
import com.google.android.gms.wearable.internal.zzgm;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RoundResultLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** Job 57: the watch asks for the elevation between the player and the target; the open screen answers. */
@RunWith(RobolectricTestRunner.class)
public class WatchRequestTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void elevationRequestIsAnswered() throws Exception {
        // The node must exist before the service is built and before the answer is sent, since the
        // answer is looked for among messages addressed to it.
        WearableLink.addNode(new zzgm(0, "watch-57", "Watch", true), "playersapp_watch_compat_watch_v1");
        try {
            // The open screen is the course search, which has used the golf backend.
            Intent search = new Intent(RuntimeEnvironment.getApplication(), RakSyveVanActivity.class)
                    .putExtra("isRoundSettings", true);
            // The built activity is not kept; it stays resumed as the app's open screen for the
            // service to use.
            Robolectric.buildActivity(RakSyveVanActivity.class, search).setup();
            WearTransportPhoneService service = Robolectric.buildService(WearTransportPhoneService.class).create().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Messages already sent are counted, so the answer is looked for only among messages
            // sent after this request.
            int before = WearableLink.messages().size();

            // Tee and green of the first hole of "Valvilio Country Club".
            String request = "{\"requestId\":\"1\",\"type\":\"REQUEST_ELEVATION\",\"timestamp\":1,\"data\":{},"
                    + "\"session\":{\"playerProfile\":{\"userID\":\"XXXX\",\"averageScore\":\"0\",\"gender\":\"MALE\"},"
                    + "\"currentLocation\":{\"latitude\":35.607,\"longitude\":140.106},"
                    + "\"targetLocation\":{\"latitude\":35.608,\"longitude\":140.107}}}";
            // The request goes over the same "/request" path and byte payload that the watch uses.
            service.onMessageReceived(WatchMessageTest.message("/request", request.getBytes(StandardCharsets.UTF_8)));

            // Waits for a RESULT_ELEVATION message to this node past the earlier count.
            JSONObject answer = await("the elevation answer", () -> lastMessage("watch-57", "RESULT_ELEVATION", before));
            JSONObject target = answer.getJSONObject("session").getJSONObject("targetLocation");
            // The target location in the answer must now carry an elevation field.
            assertTrue(target.toString(), target.has("elevation"));
        } finally {
            WearableLink.removeNode("watch-57");
        }
    }

    @Test
    public void scoreSubmitLeavesOneScorePerPlayerOnAHoleOnlyOneOfThemScored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuestHome.clearRounds(app);
        // The guest and Hanako at course 101; only the guest has a score on hole 1, as the phone stored it.
        GolfRound round = ScoreEntryTest.guestRound("101");
        Player hanako = new Player();
        hanako.setBasicInfo(RakUserInfo.createBasicInfo("Hanako", "playerHanako"));
        // Player number 2 matches the playerNumber the request gives for this player id.
        hanako.setPlayerNumber(2);
        round.getPlayers().add(hanako);
        round.initializeScoresForPlayer("playerHanako");
        // Only the first player gets a score on hole 1, so the hole holds one scored and one
        // unscored player.
        round.getHoleInfoList().get(0).getScoreInfoForPlayer("XXXX").setScore(4);
        // The database id is set before updateScores, so the scores are written to this stored
        // row. The same id is sent in the request below.
        round.setRoundIdOnDB(RoundSetupSteps.storeRound(round));
        RakDBRepository.getInstance(app).updateScores(round);
        // Clears the shared round, so the one read at the end can only be the round the service
        // built for the request.
        GolfRound.setInstance(null);

        WearableLink.addNode(new zzgm(0, "watch-57", "Watch", true), "playersapp_watch_compat_watch_v1");
        try {
            Robolectric.buildActivity(RakSyveVanActivity.class, new Intent(app, RakSyveVanActivity.class).putExtra("isRoundSettings", true)).setup();
            WearTransportPhoneService service = Robolectric.buildService(WearTransportPhoneService.class).create().get();
            shadowOf(Looper.getMainLooper()).idle();
            // roundId carries the stored round's database id, and the players list names both
            // players with their numbers.
            String request = "{\"requestId\":\"2\",\"type\":\"REQUEST_SCORE_SUBMIT\",\"timestamp\":2,"
                    + "\"session\":{\"playerProfile\":{\"userID\":\"XXXX\",\"averageScore\":\"0\",\"gender\":\"MALE\"}},"
                    + "\"data\":{\"roundConfig\":{\"ownerId\":\"XXXX\",\"roundId\":\"" + round.getRoundIdOnDB() + "\",\"roundType\":\"NORMAL\","
                    + "\"roundStatus\":\"IN_PROGRESS\",\"playSettings\":{\"playCourseInReverse\":false,\"putEnabled\":true,"
                    + "\"players\":[{\"id\":\"XXXX\",\"name\":\"Guest\",\"playerNumber\":1},{\"id\":\"playerHanako\",\"name\":\"Hanako\",\"playerNumber\":2}]}}}}";
            service.onMessageReceived(WatchMessageTest.message("/request", request.getBytes(StandardCharsets.UTF_8)));

            // The guest's round ends on the result screen.
            await("the result screen", () -> {
                Intent next = shadowOf(app).getNextStartedActivity();
                boolean result = next != null && next.getComponent() != null
                        && RoundResultLeaderboardActivity.class.getName().equals(next.getComponent().getClassName());
                return result ? next : null;
            });
            List<String> hole1 = new ArrayList<>();
            for (ScoreInfo score : GolfRound.sharedInstance().getHoleInfoList().get(0).getHoleScores()) {
                hole1.add(score.getUserID());
            }
            // Hole 1 holds exactly one score per player, in player order, even though only the
            // first player had scored there.
            assertEquals(List.of("XXXX", "playerHanako"), hole1);
        } finally {
            WearableLink.removeNode("watch-57");
            // Cleared again, so later tests don't start with this round in the shared instance.
            GolfRound.setInstance(null);
        }
    }
}
