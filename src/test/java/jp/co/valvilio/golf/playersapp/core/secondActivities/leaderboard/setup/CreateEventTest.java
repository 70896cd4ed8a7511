/*
 * Covers creating an event as a logged-in member and then editing its date, with the local server
 * as the event store. Helpers open the create screen as the event intro does and run the course
 * search as a child activity whose result is handed back by hand. They also choose the front nine
 * from a dialog and add a member whose name the server checks. After saving, the tests read the
 * event back from the server to compare what was stored. The edit test reopens the same screen in
 * edit mode, which reads the event from the shared round the first save left.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.EventServer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testsupport.NewProcess;

/** A member creates an event (job 32): name, course and nines from the search, a member, then save; then edits its date. */
@RunWith(RobolectricTestRunner.class)
public class CreateEventTest {

    @Before
    public void memberLoggedIn() throws Exception {
        LocalServer.start();
        // Logs a member in before each test; that member later shows up as the event's first
        // participant.
        MemberLogin.install(RuntimeEnvironment.getApplication()).logIn();
        GolfRound.setInstance(null);
    }

    @After
    public void serverDown() throws Exception {
        // Clears the login singleton so the next test starts logged out, then waits for answers
        // before stopping the server.
        LoginManager.instance = null;
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** Opened as the event intro's create button opens it. */
    static RakCreateLeaderboardActivity open() {
        // The null is cast to String so the String overload of putExtra is chosen. The game type
        // is passed as the enum's ordinal.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakCreateLeaderboardActivity.class)
                .putExtra("gameType", Constants.GolfRoundMode.LEADERBOARD.ordinal())
                .putExtra("isReservation", false).putExtra("reservationId", (String) null);
        RakCreateLeaderboardActivity activity = Robolectric.buildActivity(RakCreateLeaderboardActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Picks the facility in the course search that the facility button opens, and hands its answer back. */
    static void pickFacility(RakCreateLeaderboardActivity create, String name) throws Exception {
        // The button with this field name opens the course search, as the label assertions in the
        // first test show.
        create.periodSelectButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(create).getNextStartedActivityForResult();
        RakSyveVanActivity search = Robolectric.buildActivity(RakSyveVanActivity.class, started.intent).setup().get();
        // Passing true submits the query, which starts the search against the local server.
        search.searchView.setQuery(name, true);
        shadowOf(Looper.getMainLooper()).idle();
        await("the facilities found", () -> search.currentFragment.contentList.getChildCount() > 0);
        search.currentFragment.contentList.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the search's result code is passed back, with a null data intent. The picked
        // facility therefore reaches the create screen by some route other than the result's data.
        shadowOf(create).receiveResult(started.intent, shadowOf(search).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a member row, types the name and confirms it; the server's name check answers. */
    static MemberViewHolder addMember(RakCreateLeaderboardActivity create, String name) throws Exception {
        // Clicking this container appends a new member row, so the last child is the row just
        // added.
        create.teeboxContainer.performClick();
        View row = create.memberListContainer.getChildAt(create.memberListContainer.getChildCount() - 1);
        MemberViewHolder holder = new MemberViewHolder(row, true);
        holder.nameEditText.setText(name);
        holder.updateButton.performClick();
        // The progress bar going back to GONE is taken as the sign that the server's name check
        // has answered.
        await("the name check", () -> create.progressBar.getVisibility() == View.GONE);
        return holder;
    }

    /** The event's name, Valvilio Country Club with OUT then IN (the back nine follows the front), member Hanako. */
    static MemberViewHolder fillIn(RakCreateLeaderboardActivity create) throws Exception {
        create.eventNameEditText.setText("Spring Cup");
        pickFacility(create, "Valvilio");
        create.front9SelectButton.performClick();
        // Item 1 of the front-nine dialog is picked. The later assertions show it sets the front
        // to OUT and fills the back with IN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return addMember(create, "Hanako Sato");
    }

    @Test
    public void eventIsCreatedOnTheServerAndItsDetailsOpen() throws Exception {
        RakCreateLeaderboardActivity create = open();
        // Each button reads what it opens, beside what it fills in: the course search, then the date.
        assertEquals(create.getString(R.string.golf_course_title), create.periodSelectButton.getText().toString());
        assertEquals(create.getString(R.string.unselected), create.periodSelectedLabel.getText().toString());
        assertEquals(create.getString(R.string.date), create.courseSelectButton.getText().toString());
        MemberViewHolder hanako = fillIn(create);
        assertEquals("Valvilio Country Club", create.periodSelectedLabel.getText().toString());
        assertEquals("OUT", create.front9SelectedLabel.getText().toString());
        assertEquals("IN", create.back9SelectedLabel.getText().toString());
        assertEquals(View.VISIBLE, hanako.addedContainer.getVisibility());
        assertEquals("Hanako Sato", hanako.addedNameText.getText().toString());
        assertEquals(create.getString(R.string.edit), hanako.actionButton.getText().toString());

        // This button saves the event; the screen finishes once the server has created it, and
        // then starts the event detail.
        create.memberSettingButton.performClick();
        await("the new event", () -> create.isFinishing());
        assertEquals(EventDetailActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        // The saved event's id is read from the shared round, where the save stores the created
        // event.
        String id = GolfRound.sharedInstance().getLeaderboardInfo().getLeaderboardID();
        JsonObject kept = EventServer.call("GET", "leaderboards/" + id, null).getAsJsonObject("data");
        assertEquals("Spring Cup", kept.get("name").getAsString());
        // The course id expected here comes from the local server's facility data for the chosen
        // search result.
        assertEquals("101", kept.getAsJsonObject("course").get("course_id").getAsString());
        // The round keeps its date with slashes and the server with dashes, so yyyy/MM/dd is
        // compared as yyyy-MM-dd.
        assertEquals(create.golfRound.getRound().getZenraVia().getRoundDate().replace('/', '-'), kept.get("date").getAsString());
        JsonArray people = kept.getAsJsonArray("participants");
        // The logged-in member is stored first, ahead of the member added by hand.
        assertEquals("Taro Yamada", people.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Hanako Sato", people.get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void editedDateIsSavedOnTheServer() throws Exception {
        RakCreateLeaderboardActivity create = open();
        fillIn(create);
        create.memberSettingButton.performClick();
        await("the new event", () -> create.isFinishing());

        // The event detail screen's edit button opens the same screen in edit mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakCreateLeaderboardActivity.class).putExtra("editModeActive", true);
        RakCreateLeaderboardActivity edit = Robolectric.buildActivity(RakCreateLeaderboardActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        assertEquals("Spring Cup", edit.eventNameEditText.getText().toString());
        edit.courseSelectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January and the server is expected to
        // store month 01.
        picker.updateDate(2027, 0, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.memberSettingButton.performClick();
        await("the saved event", () -> edit.isFinishing());

        // In edit mode, a successful save ends the screen with RESULT_OK rather than starting the
        // detail screen.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String id = edit.golfRound.getLeaderboardInfo().getLeaderboardID();
        assertEquals("2027-01-10", EventServer.call("GET", "leaderboards/" + id, null).getAsJsonObject("data").get("date").getAsString());
    }
}
