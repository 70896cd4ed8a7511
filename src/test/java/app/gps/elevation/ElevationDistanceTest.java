/*
 * Tests the hole map's elevation panel against the Elevation API of the local server, at a fixed
 * 411 by 891 dp screen. heights asks the same API directly for the tee and aim point, so the test
 * can work out the expected rise and "plays like" distance itself. The test opens the map, waits
 * for both markers and the icon, lets the map settle, opens the panel, then compares its texts
 * with the values computed from those heights and the straight-line distance.
 */
package app.gps.elevation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.HoleMapDistanceTest;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.NewProcess;

/**
 * The elevation button of the hole map (job 23): the Elevation API (/google/ of the local server)
 * gives the heights of the tee and the aim point, and the shot "plays like" its distance plus the rise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ElevationDistanceTest {

    /** The heights (metres) that the Elevation API gives for the points, asked directly. */
    static double[] heights(LatLng... points) throws Exception {
        // Builds the pipe-separated list of points, for example "35.1,139.2|35.3,139.4" for two
        // points, and URL-encodes it whole.
        StringBuilder locations = new StringBuilder();
        for (LatLng p : points) {
            locations.append(locations.length() == 0 ? "" : "|").append(p.latitude).append(',').append(p.longitude);
        }
        URL url = new URL(LocalServer.baseUrl() + "/google/maps/api/elevation/json?key=test&locations="
                + java.net.URLEncoder.encode(locations.toString(), StandardCharsets.UTF_8));
        try (InputStream in = url.openStream()) {
            JsonArray results = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("results");
            // One height per result, taken in the order the API returns them; the caller reads
            // h[0] as the tee and h[1] as the aim point.
            double[] h = new double[results.size()];
            for (int i = 0; i < h.length; i++) {
                h[i] = results.get(i).getAsJsonObject().get("elevation").getAsDouble();
            }
            return h;
        }
    }

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        GolfRound.setInstance(null);
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void elevationPanelShowsTheRiseAndThePlaysLikeDistance() throws Exception {
        GpsCourseFragment map = HoleMapDistanceTest.openMap(HoleMapDistanceTest.FAIRWAY);
        // The markers are static fields on GpsCourseFragment, so all four conditions are polled
        // together.
        ScoreEntryTest.await("the map and its elevation button", () -> map.googleMap != null
                && GpsCourseFragment.teeboxMarker != null && GpsCourseFragment.aimMarker != null
                && map.elevationIcon.getVisibility() == View.VISIBLE);
        // The map settles: its second refresh and the icon's layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        map.elevationIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The icon's y position is put in the failure message because a click that lands on no
        // visible icon leaves the panel closed.
        assertEquals("the elevation panel did not open (icon at y " + map.elevationIcon.getY() + ")",
                View.VISIBLE, map.elevationContainer.getVisibility());
        ScoreEntryTest.await("the elevation answer", () -> map.elevationSuccessfulLayout.getVisibility() == View.VISIBLE);

        LatLng tee = GpsCourseFragment.teeboxMarker.getPosition();
        LatLng aim = GpsCourseFragment.aimMarker.getPosition();
        double[] h = heights(tee, aim);
        // The rise in metres is turned into yards and rounded. For example, heights of 10.0 and
        // 14.5 metres give 4.5 × 1.0936133 ≈ 4.92, which rounds to 5 and is shown as "+5"; a fall
        // keeps its own minus sign, and zero is shown as "0".
        int rise = (int) Math.round((h[1] - h[0]) * 1.0936133);
        assertEquals((rise > 0 ? "+" : "") + rise, map.altitudeDiffText.getText().toString());
        float[] metres = new float[1];
        Location.distanceBetween(tee.latitude, tee.longitude, aim.latitude, aim.longitude, metres);
        int playsLike = Integer.parseInt(map.predictedDistanceText.getText().toString());
        // The straight-line metres become yards through 0.9144, and the rise is added: 137.16 m
        // gives 150 yards, plus a rise of 5 makes 155.
        int expected = Math.round(metres[0] / 0.9144f) + rise;
        // A gap of up to 3 yards is allowed between the app's figure and the one computed here; a
        // larger gap fails with both numbers.
        if (Math.abs(playsLike - expected) > 3) {
            throw new AssertionError("plays like " + playsLike + " yards, expected about " + expected);
        }
        // Once the answer is shown, the progress bar must be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, map.elevationProgressBar.getVisibility());
    }
}
