/*
 * Walks the course info flow against the local server. A facility found by keyword is made the
 * shared FacilityInfo, and the set screen lists its three nines. Two checked nines load course
 * 201's GPS data and switch the list to tees, and a picked tee opens the hole map. Each test needs
 * the setup's shared state (gender, cleared GPS data, published facility) in place before the
 * screen is built, and await lets the server's answers reach the main looper.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiclient.ApiClientProvider;
import app.common.CourseDataHolder;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.RakGPSHoleActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.NewProcess;

/** Course info (job 12): a facility with three nines, two of them picked, a tee, then the hole map. */
@RunWith(RobolectricTestRunner.class)
public class CourseInfoTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
        // Set on the shared user before any screen reads it.
        RakUserInfo.sharedInstance().getUserInfo().setGender("men");
        // Cleared so the tee checked later must come from this run's GPS data.
        CourseDataHolder.getInstance().courseGPSInfo = null;
        // The course finder publishes the facility it was given by the server (keyword "Lakeside").
        FacilityInfo lakeside = ApiClientProvider.getRestApi(RuntimeEnvironment.getApplication())
                .getCourseList(Map.of("name", "Lakeside")).execute().body().getFacilityList().get(0);
        FacilityInfo.setInstance(lakeside);
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 60 seconds, running main looper tasks between checks; the
        // final check decides pass or fail.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    static List<String> rows(RakSetAndTeeSelectionActivity screen) {
        // Reads the rows that setList has laid out as children, using each one's content label.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.setList.getChildCount(); i++) {
            names.add(((TextView) screen.setList.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return names;
    }

    @Test
    public void twoNinesAndATeeOpenTheHoleMap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakSetAndTeeSelectionActivity.class)
                .putExtra("Mode", 1);
        RakSetAndTeeSelectionActivity screen =
                Robolectric.buildActivity(RakSetAndTeeSelectionActivity.class, intent).setup().get();
        assertEquals(List.of("East", "West", "South"), rows(screen));
        // The display button stays hidden until a tee list is shown.
        assertEquals(View.GONE, screen.displayButton.getVisibility());

        ((CheckBox) screen.setList.getChildAt(1).findViewById(R.id.check)).performClick();
        ((CheckBox) screen.setList.getChildAt(0).findViewById(R.id.check)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The counter shows the two checked nines.
        assertEquals(screen.getString(R.string.course_selection_count, 2), screen.counterView.getText().toString());

        // The pair East+West is course 201; its GPS data comes from the server, then the tees show.
        await("the tee list", () -> screen.mode == 2 && !rows(screen).isEmpty());
        FacilityInfo facility = FacilityInfo.sharedInstance();
        // West was checked before East, yet East is the front nine, so the click order does not
        // decide which nine is front.
        assertEquals("East", facility.getFront9Selected().getTeeSetName());
        assertEquals("West", facility.getBack9Selected().getTeeSetName());
        assertEquals("201", CourseDataHolder.getInstance().courseId);
        assertEquals(List.of("Regular", "Forward"), rows(screen));
        assertEquals(View.VISIBLE, screen.displayButton.getVisibility());

        // Row 1 is Forward, the second tee listed.
        screen.setList.getChildAt(1).performClick();
        screen.displayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Forward",
                CourseDataHolder.getInstance().courseGPSInfo.getCourse().getSelectedTeebox().getTeeboxName());
        // The started activity is captured so the map can be built from that same intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RakGPSHoleActivity.class.getName(), next.getComponent().getClassName());

        RakGPSHoleActivity map = Robolectric.buildActivity(RakGPSHoleActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The nine titles are already set after setup, while the header needs the await below.
        assertEquals(map.getString(R.string.front_course_name_out, "East"), map.frontTitleLabel.getText().toString());
        assertEquals(map.getString(R.string.back_course_name_in, "West"), map.backTitleLabel.getText().toString());
        await("the first hole's header", () -> map.headerFragment.holeParLabel.getText().length() > 0);
        assertEquals("Lakeside Golf Links", map.headerFragment.facilityCourseNameLabel.getText().toString());
        assertEquals("East", map.headerFragment.courseNameLabel.getText().toString());
        // The front list holds the nine holes of East.
        assertEquals(9, map.frontAdapter.getItemCount());
    }

    @Test
    public void aThirdNineIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakSetAndTeeSelectionActivity.class)
                .putExtra("Mode", 1);
        RakSetAndTeeSelectionActivity screen =
                Robolectric.buildActivity(RakSetAndTeeSelectionActivity.class, intent).setup().get();
        // All three nines are checked in list order; the third click is the one refused.
        for (int row = 0; row < 3; row++) {
            ((CheckBox) screen.setList.getChildAt(row).findViewById(R.id.check)).performClick();
        }

        assertEquals(screen.getString(R.string.select_two_courses_only), ShadowToast.getTextOfLatestToast());
        // The refused checkbox is unchecked again, and the screen's tee sets and counter stay at
        // two.
        assertFalse(((CheckBox) screen.setList.getChildAt(2).findViewById(R.id.check)).isChecked());
        assertEquals(2, screen.teeSets.size());
        assertEquals(screen.getString(R.string.course_selection_count, 2), screen.counterView.getText().toString());
    }
}
