/*
 * Places the device at a fixed point through Robolectric's location shadows, then opens the map
 * tab of the score tracker for a guest round. It compares the landmark distances the map lists
 * with distances computed here by Location.distanceBetween. The app's formula and rounding may
 * differ, so assertNear allows 3 yards either way. openMapOfSharedRound works on whatever round
 * GolfRound.sharedInstance holds, so openMap creates a guest round first. ShotTrackingTest reuses
 * deviceAt, yards, openMap and FAIRWAY, which is why they are public or static.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/**
 * The hole map of a round (job 22): the course's landmarks come from the server, and the distances
 * to the green's front, centre and back are measured from where the device is.
 */
@RunWith(RobolectricTestRunner.class)
public class HoleMapDistanceTest {

    // Hole 1 of Valvilio Country Club (seed): green A, and a point on the fairway.
    static final double[] GREEN_FRONT = {35.610013, 140.10749};
    /**
     * Front, centre and back step by the same amounts, 0.000118 in latitude and 0.000053 in
     * longitude, so the centre lies midway between the other two.
     */
    static final double[] GREEN_CENTER = {35.610131, 140.107543};
    static final double[] GREEN_BACK = {35.610249, 140.107596};
    public static final double[] FAIRWAY = {35.608901, 140.106851};

    /** The device's position, as its GPS reports it. */
    public static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the fix is sent, so the app's location
        // request is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        // The fix carries the current wall-clock and elapsed-realtime stamps, so an age check
        // against either clock treats it as new.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // simulateLocation stores the fix as the provider's last known location and sends it to
        // registered listeners; idling the looper then runs the callbacks it posted.
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Yards from the device to a point, measured independently of the app (WGS84, then yards). */
    static int yards(double[] from, double[] to) {
        float[] metres = new float[1];
        Location.distanceBetween(from[0], from[1], to[0], to[1], metres);
        // Metres are divided by 0.9144 to get yards, then rounded. For example, 100 m gives
        // 109.36, which rounds to 109.
        return Math.round(metres[0] / 0.9144f);
    }

    /** The score tracker of a guest round on course 101, its map tab opened, the device on the fairway. */
    public static GpsCourseFragment openMap(double[] device) throws Exception {
        ScoreEntryTest.guestRound("101");
        return openMapOfSharedRound(device);
    }

    public static GpsCourseFragment openMapOfSharedRound(double[] device) throws Exception {
        deviceAt(device[0], device[1]);
        RakPrileNiaActivity activity = ScoreEntryTest.startScoreTracker();
        // The map finds no landmarks in the new round and loads the course from the server.
        ScoreEntryTest.await("the course's landmarks", () -> {
            GolfRound round = GolfRound.sharedInstance();
            return round.getHoleInfoList().get(0).getLocations() != null
                    && !round.getHoleInfoList().get(0).getLocations().isEmpty();
        });
        activity.bottomNavigation.setSelectedItemId(R.id.bottom_nav_gps);
        shadowOf(Looper.getMainLooper()).idle();
        // Back to the score and to the map again: the map now has the device's fix and follows it.
        activity.bottomNavigation.setSelectedItemId(R.id.bottom_nav_score);
        shadowOf(Looper.getMainLooper()).idle();
        activity.bottomNavigation.setSelectedItemId(R.id.bottom_nav_gps);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.gpsMapContainer.getVisibility());
        GpsCourseFragment map = activity.findGpsFragment();
        assertNotNull(map);
        return map;
    }

    /** The distance list: each landmark's name and the distance under it. */
    static Map<String, Integer> distances(GpsCourseFragment map) {
        Map<String, Integer> shown = new LinkedHashMap<>();
        // The list's children alternate between a name label and a distance label. The i + 1 bound
        // skips a trailing child with no partner, and parseInt throws if a distance label is
        // blank.
        for (int i = 0; i + 1 < map.elementsList.getChildCount(); i += 2) {
            String name = ((TextView) map.elementsList.getChildAt(i)).getText().toString();
            String distance = ((TextView) map.elementsList.getChildAt(i + 1)).getText().toString();
            // LinkedHashMap keeps the list's order; a repeated name keeps only its last distance.
            shown.put(name, Integer.parseInt(distance));
        }
        return shown;
    }

    static void assertNear(String what, int expected, Integer shown) {
        assertNotNull("no " + what + " in the list", shown);
        // For an expected 150 yards, any shown value from 147 to 153 passes.
        if (Math.abs(expected - shown) > 3) {
            throw new AssertionError(what + ": expected about " + expected + " yards, shown " + shown);
        }
    }

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        // Clearing the shared round makes the next test's openMap start a new one rather than
        // reuse this round's landmarks.
        GolfRound.setInstance(null);
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void greenDistancesAreMeasuredFromTheDevice() throws Exception {
        GpsCourseFragment map = openMap(FAIRWAY);

        // Three entries means the front, centre and back of the green have all been listed.
        ScoreEntryTest.await("the distance list", () -> distances(map).size() == 3);
        Map<String, Integer> shown = distances(map);
        assertNear("green_front", yards(FAIRWAY, GREEN_FRONT), shown.get("green_front"));
        assertNear("green_center", yards(FAIRWAY, GREEN_CENTER), shown.get("green_center"));
        assertNear("green_back", yards(FAIRWAY, GREEN_BACK), shown.get("green_back"));

        // The player walks on: the list follows the device.
        double[] nearGreen = {35.6095, 140.1072};
        deviceAt(nearGreen[0], nearGreen[1]);
        // Only the centre is waited on as the sign that the list has been recomputed; the front is
        // then checked once against the same new position.
        ScoreEntryTest.await("the distances from the new position",
                () -> Math.abs(distances(map).get("green_center") - yards(nearGreen, GREEN_CENTER)) <= 3);
        assertNear("green_front", yards(nearGreen, GREEN_FRONT), distances(map).get("green_front"));
    }
}
