/*
 * Checks the event detail and member screens for a user who has already joined an event, against a
 * local server. Setup creates an event and sets the shared round as an event-ID join leaves it,
 * including the round date taken from the event. The tests then change the server's member list
 * behind the screen's back, or through the screen. They wait until the new data has been loaded or
 * saved, and compare both the screen and the server's stored participants.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** The event's details and members (job 35), opened from the round's settings after joining it. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    /**
     * The created event and its id, set before each test and used to address the server's
     * endpoints.
     */
    JsonObject event;
    String eventId;

    @Before
    public void joinedEvent() throws Exception {
        LocalServer.start();
        event = EventServer.create("Winter Cup", "Hanako Sato");
        eventId = event.get("leaderboard_id").getAsString();
        // The round of the joined event, as the event ID join leaves it.
        GolfRound.setInstance(null);
        GolfRound round = GolfRound.sharedInstance();
        round.setGolfRoundMode(Constants.GolfRoundMode.LEADERBOARD);
        Leaderboard leaderboard = NetworkUtils.getGson().fromJson(event, Leaderboard.class);
        round.setLeaderboardInfo(leaderboard);
        // The round date is copied from the event, as the join does, so screens that show or save
        // the date have one.
        round.getRound().getZenraVia().setRoundDate(leaderboard.getLeaderboardDate());
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /**
     * Polls every 10 ms for up to 60 seconds, idling the main looper so main-thread callbacks with
     * server answers run, then asserts the condition with the awaited description.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    static EventDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("editModeActive", false).putExtra("allowAdvancingToTheNextScreen", false);
        return Robolectric.buildActivity(EventDetailActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    static List<String> members(EventDetailActivity detail) {
        List<String> names = new ArrayList<>();
        // The member names are the TextView children of the container held in back9Container, in
        // server order.
        for (int i = 0; i < detail.back9Container.getChildCount(); i++) {
            names.add(((TextView) detail.back9Container.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void showsTheEventAsTheServerHasItAndCopiesItsId() throws Exception {
        // The organiser has added a member since the user joined.
        EventServer.call("POST", "leaderboards/" + eventId + "/participants", "[{\"name\":\"Ken Ito\"}]");
        EventDetailActivity detail = open();
        // The member added after the join appears only once the screen has fetched the list from
        // the server, hence the wait for three names.
        await("the members", () -> members(detail).size() == 3);

        assertEquals(List.of("Taro Yamada", "Hanako Sato", "Ken Ito"), members(detail));
        assertEquals("3", detail.totalMembersLabel.getText().toString());
        assertEquals("Winter Cup", detail.eventNameLabel.getText().toString());
        String password = event.get("password").getAsString();
        // The field the screen shows and copies as the event ID is the event's password value.
        assertEquals(password, detail.periodLabel.getText().toString());
        // This event was created without a handicap setting, and for it the handicap label reads
        // the stats_penalties_minus string.
        assertEquals(detail.getString(R.string.stats_penalties_minus), detail.handicapLabel.getText().toString());

        // Tapping the event ID copies it, to be passed on to the players who join.
        detail.eventIdView.performClick();
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        assertEquals(password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }


    @Test
    public void memberAddedInTheMemberListIsKeptByTheServer() throws Exception {
        // Opened as the round's member settings open it, to pick the player of slot 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberListActivity.class)
                .putExtra("currentPlayerIndex", 1);
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, intent).setup().get();
        // The adapter starts with the event's two participants from the joined event.
        assertEquals(2, list.adapter.getItemCount());

        list.addMemberViewHolder.nameEditText.setText("Ken Ito");
        list.addMemberViewHolder.updateButton.performClick();
        await("the new member", () -> list.adapter.getItemCount() == 3);
        // A successful add empties the name field, ready for another entry.
        assertEquals("", list.addMemberViewHolder.nameEditText.getText().toString());

        JsonObject kept = EventServer.call("GET", "leaderboards/" + eventId + "/participants", null);
        // The server appends the new participant after the two existing ones, at index 2.
        assertEquals("Ken Ito", kept.getAsJsonArray("data").get(2).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void memberDeletedInEditModeIsDroppedByTheServer() throws Exception {
        EventServer.call("POST", "leaderboards/" + eventId + "/participants", "[{\"name\":\"Ken Ito\"}]");
        // Opened as the round's settings open it for the organiser, with the edit button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class)
                .putExtra("editModeActive", true).putExtra("allowAdvancingToTheNextScreen", false);
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        await("the members", () -> members(detail).size() == 3);
        // In edit mode the next action opens the create screen for a result, here holding all
        // three server members as rows.
        shadowOf(detail).clickMenuItem(R.id.action_next);
        RakCreateLeaderboardActivity edit = Robolectric.buildActivity(RakCreateLeaderboardActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(3, edit.memberListContainer.getChildCount());
        MemberViewHolder ken = new MemberViewHolder(edit.memberListContainer.getChildAt(2), true);
        assertEquals("Ken Ito", ken.addedNameText.getText().toString());

        ken.deleteButton.performClick();
        // The row is removed only after the server's answer, so the wait is on the row count
        // dropping to 2.
        await("the deletion", () -> edit.memberListContainer.getChildCount() == 2);
        JsonArray kept = EventServer.call("GET", "leaderboards/" + eventId + "/participants", null).getAsJsonArray("data");
        assertEquals(2, kept.size());
        // Only the third participant is dropped; the second one stays at index 1.
        assertEquals("Hanako Sato", kept.get(1).getAsJsonObject().get("name").getAsString());
    }
}
