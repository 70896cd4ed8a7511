/*
 * Drives a booked reservation from the list screen to a prepared round, under Robolectric against
 * the local server. The @Before method starts the server, marks the user as a member, clears the
 * shared GolfRound and installs a login manager that reports nobody logged in. The @After method
 * undoes that manager, waits for outstanding answers and stops the server. The test feeds a token
 * from memberToken into the list and taps the first row. It follows the intro screen past its skip
 * button into the setup screen, then checks the course shown and the date and facility written
 * into the shared round.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.await;
import static jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.golf.screens.GuestHome;
import app.location.AppPreferences;
import callbacks.DispatchCallback;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import localserver.LocalServer;
import login.LoginManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/**
 * A round from a booking (job 14): the member's reservations come from the reservation API with
 * the member's token, and a tapped reservation sets up the round on its course and date. The
 * log-in SDK can't be built here, so the token that it hands to the list is fetched from the ID
 * service with the seed member's password, and the SDK is a plain one that is not logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationRoundTest {

    @Before
    public void memberAndServer() throws Exception {
        // Started first because memberToken and every screen below call it through URLs read from
        // the app's string resources.
        LocalServer.start();
        // Set before any activity is built, so the screens under test read a non-guest setting
        // from these preferences.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setGuestMode(false);
        RakUserInfo.sharedInstance().getUserInfo().setUserId("1001");
        // Clears the shared round, so the date and facility asserted at the end can only come from
        // this test's setup screen.
        GolfRound.setInstance(null);
        // A static field; it is reset to null in @After so later test classes in the same JVM
        // don't inherit it.
        LoginManager.instance = new GuestHome.NobodyLoggedIn();
    }

    @After
    public void serverDown() throws Exception {
        LoginManager.instance = null;
        // Waits for answers still in flight before the server goes down, so late requests don't
        // hit a stopped server.
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    static String memberToken() throws Exception {
        // The token endpoint is derived from the reservation API base URL by swapping its "/rak/"
        // segment for the ID service path. If the base URL has no "/rak/", replace leaves it
        // unchanged.
        String url = RuntimeEnvironment.getApplication().getString(R.string.reservation_api_base_url)
                .replace("/rak/", "/id/engine/token");
        // An OAuth-style password grant for the seed member; the form is posted as
        // application/x-www-form-urlencoded.
        FormBody form = new FormBody.Builder().add("grant_type", "password").add("client_id", "golf-players-app")
                .add("username", "golfer01").add("password", "Fairway-2468").build();
        // try-with-resources closes the response body. A non-JSON body makes parseString throw,
        // and a reply without access_token makes get return null and getAsString throw.
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute()) {
            return JsonParser.parseString(answer.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
    }

    @Test
    public void reservationSetsUpTheRoundOnItsCourse() throws Exception {
        // setup() takes the activity through create, start and resume, so the list is showing
        // before it receives the token.
        ReservationsListActivity list = Robolectric.buildActivity(ReservationsListActivity.class).setup().get();
        new DispatchCallback(7, list).accept(memberToken());
        // The reservation answer arrives on OkHttp's threads; await idles the main looper until
        // the adapter has laid out at least one row.
        await("the reservations", () -> list.reservationRecycler.getChildCount() > 0);
        // Once rows exist, the empty-list label must be hidden.
        assertEquals(View.GONE, list.noReservationLabel.getVisibility());
        View row = list.reservationRecycler.getChildAt(0);
        assertEquals("Valvilio Country Club", ((TextView) row.findViewById(R.id.courseName)).getText().toString());

        row.performClick();
        // nextScreen drops intents without a component, such as location permission requests, and
        // returns the first real screen.
        Intent introIntent = nextScreen(list);
        assertTrue(introIntent.getBooleanExtra("isReservation", false));
        assertEquals("R-0001", introIntent.getStringExtra("reservationId"));
        // The intro is built from the captured intent, so the isReservation and reservationId
        // extras reach it as the app would pass them.
        RakLeaderboardIntroActivity intro = Robolectric.buildActivity(RakLeaderboardIntroActivity.class, introIntent).setup().get();
        intro.findViewById(R.id.skipButton).performClick();

        // The setup looks the course up by the booking's facility code and keeps the booked date.
        RakZenraViaActivity setup = Robolectric.buildActivity(RakZenraViaActivity.class, nextScreen(intro)).setup().get();
        assertTrue(setup.isReservation);
        // The facility lookup is asynchronous; the view and the shared round are read only after
        // the screen reports it applied the facility.
        await("the booked course", () -> setup.facilityApplied);
        assertEquals("Valvilio Country Club", setup.binding.centerValueView.getText().toString());
        assertEquals(View.GONE, setup.binding.centerTitleView.getVisibility());
        assertEquals("2030/05/18", GolfRound.sharedInstance().getRound().getZenraVia().getRoundDate());
        assertEquals("80001", GolfRound.sharedInstance().getRound().getZenraVia().getFacilityInfo().getFacilityExternalID());
    }
}
