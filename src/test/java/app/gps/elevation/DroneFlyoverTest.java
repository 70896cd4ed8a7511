/*
 * Tests that the hole map's drone button opens a flyover video in the in-app browser. Setup copies
 * the local server's seed, marks every set of the first facility as having a flyover, writes the
 * result to a temporary file and points the server at it through a system property before starting
 * it. The test builds a guest round on the facility's first two tee sets, opens the map and checks
 * the browser intent. Teardown clears the shared round and the property, so later tests get the
 * default seed.
 */
package app.gps.elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiclient.ApiClientProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.HoleMapDistanceTest;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** The drone flyover button of the hole map opens the hole's video in the in-app browser (job 24). */
@RunWith(RobolectricTestRunner.class)
public class DroneFlyoverTest {

    /** The seed data, with a drone flyover filmed for each nine of Valvilio Country Club. */
    @Before
    public void serverWithFlyovers() throws Exception {
        // The seed path is relative, so the test must run with the project root as its working
        // directory.
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/localserver/seed.json").toPath()))
                .getAsJsonObject();
        // Only the first facility's sets get the flag; all other facilities stay as seeded.
        for (JsonElement set : seed.getAsJsonArray("facilities").get(0).getAsJsonObject().getAsJsonArray("sets")) {
            set.getAsJsonObject().addProperty("drone_flyover", true);
        }
        // The temporary copy is removed when the JVM exits, and the property must be set before
        // LocalServer.start for the server to use it.
        File file = File.createTempFile("seed-drone", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), seed.toString(), StandardCharsets.UTF_8);
        System.setProperty("localserver.seed", file.getPath());
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        // The shared round is cleared so the next test does not see this one's facility.
        GolfRound.setInstance(null);
        NewProcess.awaitAnswers();
        LocalServer.stop();
        System.clearProperty("localserver.seed");
    }

    @Test
    public void droneButtonOpensTheHolesVideo() throws Exception {
        // The round is set up on the facility's two nines, as tee selection leaves it.
        GolfRound round = ScoreEntryTest.guestRound("101");
        // The facility list comes synchronously through the app's own API client from the local
        // server, and the first facility is taken.
        FacilityInfo facility = ApiClientProvider.getApi(RuntimeEnvironment.getApplication())
                .getCourseList(Map.of("facility_id", "1")).execute().body().getFacilityList().get(0);
        // The first two tee sets become the front and back nine; both carry the flyover flag added
        // in setup.
        facility.setFront9Selected(facility.getTeeSetsList().get(0));
        facility.setBack9Selected(facility.getTeeSetsList().get(1));
        round.getRound().getZenraVia().setFacilityInfo(facility);
        GpsCourseFragment map = HoleMapDistanceTest.openMapOfSharedRound(HoleMapDistanceTest.FAIRWAY);

        // The button is checked for visibility before the click, so a hidden button fails here
        // with a clear cause.
        assertEquals(View.VISIBLE, map.droneButton.getVisibility());
        map.droneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent video = shadowOf(map.getActivity()).getNextStartedActivity();
        assertNotNull("the drone button opened nothing", video);
        assertEquals(BrowserActivity.class.getName(), video.getComponent().getClassName());
        // A missing backTarget extra reads as 0, so it fails this check.
        assertEquals(1000, video.getIntExtra("backTarget", 0));
        assertEquals("https://players.brightcove.net/ACCOUNT_ID/PLAYER_ID_default/index.html?videoId=ref:VCC-OUT-01",
                video.getStringExtra("url"));
    }
}
