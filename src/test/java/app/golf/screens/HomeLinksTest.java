/*
 * Taps the home tab's booking, course map and My page links and checks the intent each one starts.
 * Setup opens the home screen as a guest. Whether the booking app counts as installed decides the
 * target: with no launcher for it, the links open the in-app browser on a web page. Once a
 * launcher ResolveInfo for its package is added to the shadow package manager, booking and map
 * open the app's custom scheme instead.
 */
package app.golf.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;


import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** The home tab's links: booking app or site, course map, My page (job 9). */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {

    /**
     * The package the shadow package manager is given a launcher activity for, which makes the app
     * count as installed.
     */
    static final String BOOKING_APP = "jp.co.valvilio.golf.gora2";

    Application app;
    HomeFragment home;

    @Before
    public void openHome() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        GuestHome.prepare(app);
        home = GuestHome.open(app).homeFragment;
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
        GuestHome.release();
    }

    /**
     * Idles the main looper after the click so posted work can start its activity, then takes that
     * intent off the started-activity queue; a tap that opens nothing fails.
     */
    Intent tap(int id) {
        home.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        return next;
    }

    static void assertBrowser(String url, Intent intent) {
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void bookingOpensTheBookingSiteOrTheBookingApp() {
        // Before the launcher is registered, booking falls back to the browser page.
        assertBrowser("https://golfbooking.example/smart/iphone_top.html", tap(R.id.bookingButton));

        // The booking app is installed: the phone can launch it.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = BOOKING_APP;
        launcher.activityInfo.name = BOOKING_APP + ".MainActivity";
        // The ResolveInfo is registered for a MAIN intent with the LAUNCHER category, limited to
        // the booking package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BOOKING_APP), launcher);

        Intent search = tap(R.id.bookingButton);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("gora-reservation://jp.co.valvilio.golf.gora2?to=search_top", search.getDataString());
        // Only the new-task bit is tested; other flags may be set as well.
        assertTrue((search.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent map = tap(R.id.dominationMapButton);
        assertEquals("gora-reservation://jp.co.valvilio.golf.gora2?to=dominate_map", map.getDataString());
    }

    @Test
    public void withoutTheBookingAppMapAndMyPageOpenInTheBrowser() {
        Intent map = tap(R.id.dominationMapButton);
        assertBrowser("https://golfbooking.example/doc/guide/app/domination_map/", map);
        // The title extra is a string resource id compared as an int; the default 0 would mean it
        // was missing.
        assertEquals(R.string.domination_map_singleline, map.getIntExtra("title", 0));

        assertEquals(app.getString(R.string.my_page), ((TextView) home.getView().findViewById(R.id.myPageLink)).getText().toString());
        // Unlike booking and map, My page is only checked here, with no booking app registered.
        assertBrowser("https://manager.golfbooking.example/", tap(R.id.myPageLink));
    }
}
