/*
 * Lets the user pick course or tee sets for the current facility in one RecyclerView, in either
 * course-selection mode (1) or tee-selection mode (2). onCreate takes the shared FacilityInfo and
 * CourseDataHolder singletons, or restores them from JSON written by onSaveInstanceState. It then
 * reads the "Mode" extra and calls showCourseSelection or showTeeSelection. Each of these rebuilds
 * the title, counter, button and adapter for its mode. Back from tee mode returns to course mode
 * only when the facility has more than two tee sets; otherwise the activity closes. onResume sends
 * the analytics event for the current mode.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.clicks.CheckInCloseListener;
import app.common.CourseDataHolder;
import app.common.NetworkUtils;
import app.callbacks.CallbackDispatcher;
import app.courses.TeeSetAdapter;
import app.courses.TeeboxAdapter;

import apiclient.ApiClientProvider;

import timber.log.Timber;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

import retrofit2.Call;

public class RakSetAndTeeSelectionActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public TextView titleView;
    public TextView counterView;
    public RecyclerView setList;
    public Button displayButton;
    public TeeboxAdapter teeAdapter;
    public RestFulInterface restApi;
    public ArrayList<TeeSet> teeSets;
    public FacilityInfo facility;
    public CourseInfo selectedCourse;
    /**
     * Holds 1 for course selection or 2 for tee selection; it decides the onResume event and the
     * back behaviour.
     */
    public int mode;
    public ProgressBar progressBar;
    public AnalyticsTracker analytics;
    public Call<?> courseCall;
    public CourseDataHolder courseData;

    public RakSetAndTeeSelectionActivity() {

        // Starts in course mode; onCreate overwrites this from the intent before any view is
        // shown.
        mode = 1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(jp.co.valvilio.golf.playersapp.R.layout.activity_rak_set_selection);
        Toolbar toolbar = findViewById(jp.co.valvilio.golf.playersapp.R.id.toolbar);
        setSupportActionBar(toolbar);
        analytics = new AnalyticsTracker();

        if (getSupportActionBar() != null) {

            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //Retrieve RestApi
        restApi = ApiClientProvider.getRestApi(this);

        TextView facilityTitleView = findViewById(jp.co.valvilio.golf.playersapp.R.id.activityTitle);
        titleView = findViewById(jp.co.valvilio.golf.playersapp.R.id.selectCoursesLabel);
        counterView = findViewById(jp.co.valvilio.golf.playersapp.R.id.selectionCounter);
        setList = findViewById(jp.co.valvilio.golf.playersapp.R.id.setList);
        displayButton = findViewById(jp.co.valvilio.golf.playersapp.R.id.displayButton);
        progressBar = findViewById(jp.co.valvilio.golf.playersapp.R.id.progressBar);
        // Both singletons are taken first, so they stay in use when nothing was saved or when
        // restoring fails part way.
        facility = FacilityInfo.sharedInstance();
        courseData = CourseDataHolder.getInstance();

        //Recover Objects
        if (savedInstanceState != null && savedInstanceState.containsKey("saved_course_data")) {

            try {
                String savedCourseData = savedInstanceState.getString("saved_course_data");
                // The keys read here must match the ones written in onSaveInstanceState.
                courseData = NetworkUtils.getJsonParser().parse(CourseDataHolder.class, savedCourseData);

                String savedFacilityData = savedInstanceState.getString("saved_facility_data");
                facility = NetworkUtils.getJsonParser().parse(FacilityInfo.class, savedFacilityData);

                // The parsed holder is written back into the static instance under the class lock,
                // so later getInstance callers see the restored data. FacilityInfo is updated the
                // same way.
                CourseDataHolder restoredData = courseData;
                synchronized (CourseDataHolder.class) {
                    CourseDataHolder.instance = restoredData;
                }
                FacilityInfo.setInstance(facility);
            } catch(Exception ex) {
                // After a failure, each field keeps whatever was assigned before the exception.
                // For example, if the course JSON parses but the facility JSON throws, courseData
                // is restored but neither singleton is replaced.
                Timber.e("Failed to recover data /n%s", ex.toString());
            }
        }

        teeSets = new ArrayList<>();
        // Needs facility to be non-null, whether it came from the singleton or from restored JSON.
        facilityTitleView.setText(facility.getName());

        // Any value other than 1 leads to tee selection. A missing extra gives 1, while 2 or
        // DEFAULT_MODE (0) both show tees.
        mode = getIntent().getIntExtra("Mode", 1);
        if (mode == 1) {

            showCourseSelection();

        } else {

            showTeeSelection();
        }

        // The button is only visible in tee mode; showTeeSelection makes it VISIBLE and
        // showCourseSelection hides it.
        displayButton.setOnClickListener(new CheckInCloseListener(6, this));
    }

    /**
     * Resets the counter to 0 and drops teeSets and selectedCourse, so an earlier pick is
     * discarded when the user comes back from tee mode. The list shows the facility's tee sets,
     * and a CallbackDispatcher is the adapter's listener.
     */
    public final void showCourseSelection() {

        mode = 1;
        titleView.setText(getString(jp.co.valvilio.golf.playersapp.R.string.please_select_courses_for_gps_map));
        counterView.setVisibility(View.VISIBLE);
        counterView.setText(getString(jp.co.valvilio.golf.playersapp.R.string.course_selection_count, 0));
        displayButton.setVisibility(View.GONE);
        teeSets.clear();
        selectedCourse = null;

        TeeSetAdapter setAdapter = new TeeSetAdapter(facility.getTeeSetsList());
        setAdapter.listener = new CallbackDispatcher(14, this);
        setList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setList.setAdapter(setAdapter);
    }

    public final void showTeeSelection() {

        // Switches to the tee layout: the counter is hidden, the button is shown, and the list is
        // rebuilt from the course held in courseData.
        mode = 2;
        titleView.setText(getString(jp.co.valvilio.golf.playersapp.R.string.please_select_tee));
        counterView.setVisibility(View.GONE);
        displayButton.setVisibility(View.VISIBLE);
        // This requires courseData.courseGPSInfo to already hold a course.
        teeAdapter = new TeeboxAdapter(courseData.courseGPSInfo.getCourse(), setList);
        setList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setList.setAdapter(teeAdapter);
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Only modes 1 and 2 send an event; any other value sends nothing.
        if (mode == 2) {
            analytics.trackSelectTee();
        } else {
            if (mode == 1) {
                analytics.trackSelectCourse();
            }
        }
    }

    @Override
    public final void onBackPressed() {

        // A course request still in flight is cancelled before the screen changes or closes.
        if (courseCall != null && courseCall.isExecuted()) {
            courseCall.cancel();
        }

        // Uses the same "more than two tee sets" rule that decides whether this screen is opened
        // in course mode. For example, with 3 tee sets, back goes to the course list; with 2, the
        // activity finishes.
        if (mode == 2 && facility.getTeeSetsList().size() > 2) {

            showCourseSelection();
            // The event is sent here because switching modes in place does not trigger onResume.
            analytics.trackSelectCourse();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Save CourseData
        String savedCourseData = NetworkUtils.toJson(courseData);
        // Both objects are saved as JSON strings so onCreate can rebuild the shared singletons
        // after the process is recreated.
        String savedFacilityData = NetworkUtils.toJson(facility);

        outState.putString("saved_course_data", savedCourseData);
        outState.putString("saved_facility_data", savedFacilityData);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        // The toolbar up arrow goes through onBackPressed, so it behaves exactly like the back
        // button, including the return to course mode.
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
