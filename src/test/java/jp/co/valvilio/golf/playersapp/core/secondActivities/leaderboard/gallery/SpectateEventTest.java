/*
 * Drives the event-watching flow end to end against the local server. The test seeds an event with
 * one hole of scores and one chat message, and sets the shared round as a guest's event-ID join
 * would leave it. It then picks the gallery option, follows the started intent into the gallery
 * screen and reads the ranking and chat rows. Finally it leaves through the exit tab's dialog. The
 * helpers poll the main looper, because server answers reach the screens only as posted
 * main-thread work.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.common.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.EventServer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.JoinedToLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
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

/** Watching an event as gallery (job 38): joined by event ID, the guest follows its ranking and chat. */
@RunWith(RobolectricTestRunner.class)
public class SpectateEventTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        // Outstanding answers are awaited while the server is still running, and only then is the
        // server stopped.
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /**
     * Polls the condition every 10 ms for up to 60 seconds, idling the main looper each round so
     * posted callbacks can run. The condition is checked before any idling, so it returns at once
     * if it already holds. The final assert evaluates the condition again, so a timeout fails with
     * the awaited thing's name.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /**
     * Collects the non-empty texts of one label id from the list's attached child rows, top to
     * bottom. It counts only views laid out as children, not adapter items. A null list or a row
     * without that label adds nothing, and empty labels are dropped so half-bound rows don't
     * count.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(id);
            if (label != null && label.length() > 0) {
                out.add(label.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void galleryFollowsTheRankingAndTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject event = EventServer.create("Winter Cup", "Hanako Sato");
        String id = event.get("leaderboard_id").getAsString();
        String taro = event.getAsJsonArray("participants").get(0).getAsJsonObject().get("participant_id").getAsString();
        String hanako = event.getAsJsonArray("participants").get(1).getAsJsonObject().get("participant_id").getAsString();
        // Hole 1 gets 5 strokes for the first participant and 3 for the second, which is why the
        // second is expected at the top of the ranking below.
        EventServer.call("POST", "leaderboards/" + id + "/holes", "{\"participants\":[{\"participant_id\":\"" + taro
                + "\",\"holes\":[{\"hole\":1,\"score\":5}]},{\"participant_id\":\"" + hanako + "\",\"holes\":[{\"hole\":1,\"score\":3}]}]}");
        EventServer.call("POST", "leaderboards/" + id + "/chats/messages", "{\"participant_id\":\"" + hanako + "\",\"message\":\"Birdie on 1!\"}");

        // The round of the event as the event ID join leaves it for a guest.
        GolfRound.setInstance(null);
        // The reset above makes this a fresh shared round, and it is the instance the activities
        // will read.
        GolfRound round = GolfRound.sharedInstance();
        round.setGolfRoundMode(Constants.GolfRoundMode.LEADERBOARD);
        // The event JSON is parsed with the app's own Gson into the model the join would store.
        round.setLeaderboardInfo(NetworkUtils.getGson().fromJson(event, Leaderboard.class));
        Intent joined = new Intent(app, JoinedToLeaderboardActivity.class).putExtra("guestMode", true);
        JoinedToLeaderboardActivity choice = Robolectric.buildActivity(JoinedToLeaderboardActivity.class, joined).setup().get();
        choice.findViewById(R.id.joinAsGalleryButton).performClick();

        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so it is kept in the
        // one-slot array. Without that, the await's final re-check would poll again, find nothing
        // and fail.
        await("the gallery", () -> next[0] != null || (next[0] = shadowOf(choice).getNextStartedActivity()) != null);
        assertEquals(LeaderboardGalleryActivity.class.getName(), next[0].getComponent().getClassName());
        // The server made the viewer the round's only player.
        assertEquals(1, round.getPlayers().size());
        assertTrue(round.getPlayers().get(0).getParticipantID().startsWith("g"));

        ActivityController<LeaderboardGalleryActivity> screen = Robolectric.buildActivity(LeaderboardGalleryActivity.class, next[0]).setup()
                .windowFocusChanged(true);
        LeaderboardGalleryActivity gallery = screen.get();
        // The gallery opens on page index 1, the ranking page.
        assertEquals(1, gallery.mainViewPager.getCurrentItem());
        await("the ranking", () -> texts(gallery.commentsFragment.playerList, R.id.userFullNameLabel).size() == 2);
        assertEquals(List.of("Hanako", "Taro"), texts(gallery.commentsFragment.playerList, R.id.userFullNameLabel));

        // Selecting the chat tab moves the pager at once, so index 2 is asserted without waiting.
        gallery.bottomNavigation.setSelectedItemId(R.id.bottom_nav_chat);
        assertEquals(2, gallery.mainViewPager.getCurrentItem());
        await("the chat", () -> !texts(gallery.chatFragment.recyclerView, R.id.incoming_message_text).isEmpty());
        assertEquals(List.of("Birdie on 1!"), texts(gallery.chatFragment.recyclerView, R.id.incoming_message_text));

        // Leaving the event: the leave button's word, and the exit tab, which asks first; leaving closes the gallery.
        assertEquals(app.getString(R.string.exit_confirmation), gallery.finishRoundButton.getText().toString());
        gallery.bottomNavigation.setSelectedItemId(R.id.bottom_nav_exit);
        // The exit tab shows its confirmation synchronously, so the latest dialog is the one just
        // opened.
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(gallery.getString(R.string.exit_description), shadowOf(leave).getTitle().toString());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's click handling, which is what finishes the gallery.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.isFinishing());
        // Walks the gallery through the rest of its lifecycle so it is destroyed before the @After
        // step stops the server.
        screen.pause().stop().destroy();
    }
}
