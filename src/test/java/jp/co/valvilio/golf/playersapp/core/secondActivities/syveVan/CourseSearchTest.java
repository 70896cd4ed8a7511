/*
 * Steps through the course search screen against the local server, reading the current step's list
 * by its row labels and clicking rows by their text. The menu, area, prefecture and facility steps
 * each replace currentFragment, so rows and click always read whichever fragment is current. Lists
 * fed by the server are awaited, since the step changes before its rows arrive.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.courses.SyveVanAdapter;
import app.syvevan.SyveVanFragment;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.NewProcess;

/** The course search (job 11): area, then prefecture, then the facilities; a keyword that finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {

    /**
     * Built fresh before each test with the round-settings extra.
     */
    RakSyveVanActivity activity;

    @Before
    public void open() throws Exception {
        LocalServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakSyveVanActivity.class)
                .putExtra("isRoundSettings", true);
        activity = Robolectric.buildActivity(RakSyveVanActivity.class, intent).setup().get();
        // Idled so the first step's rows are laid out before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Sleeps 10 ms at a time up to a 60 second deadline; the last check after the loop decides
        // pass or fail.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** The texts of the rows that the current step's list shows. */
    List<String> rows() {
        List<String> names = new ArrayList<>();
        SyveVanFragment fragment = activity.currentFragment;
        for (int i = 0; i < fragment.contentList.getChildCount(); i++) {
            TextView label = fragment.contentList.getChildAt(i).findViewById(jp.co.valvilio.golf.playersapp.R.id.content_lbl);
            // Children without the label are skipped rather than recorded as empty text.
            if (label != null) {
                names.add(label.getText().toString());
            }
        }
        return names;
    }

    void click(String row) {
        SyveVanFragment fragment = activity.currentFragment;
        for (int i = 0; i < fragment.contentList.getChildCount(); i++) {
            View child = fragment.contentList.getChildAt(i);
            TextView label = child.findViewById(jp.co.valvilio.golf.playersapp.R.id.content_lbl);
            // contentEquals compares the label's CharSequence by its characters, whatever its
            // type.
            if (label != null && row.contentEquals(label.getText())) {
                child.performClick();
                // Idled so the next step is shown before the caller reads the list.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no laid-out row matches; the message lists the rows that were there.
        throw new AssertionError("no row \"" + row + "\" in " + rows());
    }

    @Test
    public void areaThenPrefectureListsItsFacilities() throws Exception {
        // The first step's two choices are read without any await.
        assertEquals(List.of(activity.getString(jp.co.valvilio.golf.playersapp.R.string.nearby_courses),
                activity.getString(jp.co.valvilio.golf.playersapp.R.string.search_region_prefecture)), rows());
        click(activity.getString(jp.co.valvilio.golf.playersapp.R.string.search_region_prefecture));

        // The step changes at once; its rows come later from the server, hence the await.
        assertEquals(SyveVanAdapter.SyveVanMode.AREA, activity.currentStep);
        await("the areas", () -> rows().size() > 1);
        assertEquals(List.of("Hokkaido", "Kanto", "Kansai", activity.getString(jp.co.valvilio.golf.playersapp.R.string.overseas)), rows());
        click("Kanto");

        assertEquals(SyveVanAdapter.SyveVanMode.PREFECTURE, activity.currentStep);
        // The title follows the choice made on the previous step.
        assertEquals("Kanto", activity.titleView.getText().toString());
        await("the prefectures", () -> !rows().isEmpty());
        assertEquals(List.of("Chiba", "Tokyo", "Kanagawa"), rows());
        click("Chiba");

        assertEquals(SyveVanAdapter.SyveVanMode.FACILITY, activity.currentStep);
        assertEquals("Chiba", activity.titleView.getText().toString());
        await("the facilities", () -> !rows().isEmpty());
        assertEquals(List.of("Valvilio Country Club"), rows());
        // The no-results label stays hidden when facilities are found.
        assertEquals(View.GONE, activity.currentFragment.noResultsLabel.getVisibility());
    }

    @Test
    public void keywordThatMatchesNothingShowsNoResults() throws Exception {
        // Submitting the query (true) goes straight to the results step, skipping area and
        // prefecture.
        activity.searchView.setQuery("Nonexistent Links", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SyveVanAdapter.SyveVanMode.RESULTS, activity.currentStep);
        assertEquals("Nonexistent Links", activity.titleView.getText().toString());
        SyveVanFragment results = activity.currentFragment;
        // The label exists at once, so the await below only waits for it to become visible.
        assertNotNull(results.noResultsLabel);
        await("the search answer", () -> results.noResultsLabel.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(jp.co.valvilio.golf.playersapp.R.string.no_results_found),
                results.noResultsLabel.getText().toString());
        // Both the data list and the shown rows are empty, not only the label that is shown.
        assertTrue(results.facilityList.isEmpty());
        assertTrue(rows().isEmpty());
    }
}
