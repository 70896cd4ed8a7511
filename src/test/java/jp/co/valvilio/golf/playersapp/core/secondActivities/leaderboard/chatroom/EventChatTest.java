/*
 * Creates an event with one extra member on the local server and posts one message as each of its
 * two participants. It then sets up a shared LEADERBOARD round whose only player is the first
 * participant, and opens the chat screen. The test expects the other participant's message on the
 * incoming side with its author's name, and the first participant's message on the outgoing side.
 * Its await advances the main looper by 10 ms of virtual time on each pass, so tasks posted with a
 * delay also run.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.common.NetworkUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.EventServer;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.NewProcess;

/** The event's chat room (job 37): the messages of the event's players, the user's own on their side. */
@RunWith(RobolectricTestRunner.class)
public class EventChatTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            // idleFor moves the looper's clock forward and runs tasks due within that time, which
            // a plain idle() would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** The shown texts of the views with this id, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(id);
            // A label counts only if it and its parent are visible and it has text, so each row is
            // counted on the side it actually shows.
            if (label != null && ((View) label.getParent()).getVisibility() == View.VISIBLE
                    && label.getVisibility() == View.VISIBLE && label.length() > 0) {
                out.add(label.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void messagesOfTheEventAreShownWithTheirAuthors() throws Exception {
        JsonObject event = EventServer.create("Winter Cup", "Hanako Sato");
        String id = event.get("leaderboard_id").getAsString();
        // Participant 0 is treated as the user's own and participant 1 as the named member; the
        // assertions below rely on that order.
        String taro = event.getAsJsonArray("participants").get(0).getAsJsonObject().get("participant_id").getAsString();
        String hanako = event.getAsJsonArray("participants").get(1).getAsJsonObject().get("participant_id").getAsString();
        EventServer.call("POST", "leaderboards/" + id + "/chats/messages", "{\"participant_id\":\"" + hanako + "\",\"message\":\"Nice birdie!\"}");
        EventServer.call("POST", "leaderboards/" + id + "/chats/messages", "{\"participant_id\":\"" + taro + "\",\"message\":\"Thanks, lucky putt\"}");

        // The user's round in the event: the first player is the user's participant.
        GolfRound.setInstance(null);
        GolfRound round = GolfRound.sharedInstance();
        round.setGolfRoundMode(Constants.GolfRoundMode.LEADERBOARD);
        // The event's JSON is parsed with the app's own Gson into a Leaderboard, so the screen
        // sees the same id and title the server returned.
        round.setLeaderboardInfo(NetworkUtils.getGson().fromJson(event, Leaderboard.class));
        List<Player> players = new ArrayList<>();
        // The player's participant id decides which messages count as the user's own and so appear
        // on the outgoing side.
        players.add(Player.createPlayerFromParticipant("Taro Yamada", taro));
        round.setPlayers(players);

        ActivityController<RakLeaderboardChatActivity> screen = Robolectric.buildActivity(RakLeaderboardChatActivity.class).setup();
        RakLeaderboardChatActivity chat = screen.get();
        RecyclerView list = chat.chatFragment.recyclerView;
        // Two rows, one for each posted message.
        await("the messages", () -> list.getChildCount() == 2);

        assertEquals(List.of("Nice birdie!"), texts(list, R.id.incoming_message_text));
        assertEquals(List.of("Hanako Sato"), texts(list, R.id.userName_incoming_message_label));
        assertEquals(List.of("Thanks, lucky putt"), texts(list, R.id.outgoing_message_text));
        // The chat room shows the history only: there is no field to write in.
        assertEquals(View.GONE, chat.chatFragment.writeCommentContainer.getVisibility());
        assertEquals("Winter Cup", ((TextView) chat.findViewById(R.id.titleChatLabel)).getText().toString());
        // The screen is torn down inside the test, before the server stops in the @After method.
        screen.pause().stop().destroy();
    }
}
