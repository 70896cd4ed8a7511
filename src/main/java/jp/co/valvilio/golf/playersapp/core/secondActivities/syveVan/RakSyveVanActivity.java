/*
 * Runs a step-by-step course finder with two routes. One is OPTIONS → AREA → PREFECTURE →
 * FACILITY; the other is OPTIONS → RESULTS through a text search or the nearby-courses option.
 * Each step shows a new SyveVanFragment through showCurrentFragment. currentStep decides the
 * title, the analytics event and what back does, and onBackPressed rewinds it as the fragment back
 * stack pops. Picking a facility in FACILITY or RESULTS makes it the shared FacilityInfo instance.
 * In round-settings mode the activity then returns RESULT_OK. Otherwise it opens
 * RakSetAndTeeSelectionActivity when there are more than two tee sets, or picks front and back tee
 * sets itself and requests the course's GPS data.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.e;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.measurement.v_2;

import app.location.LocationHelper;
import app.analytics.AnalyticsTracker;
import app.common.CourseDataHolder;
import app.syvevan.SyveVanFragment;
import app.syvevan.CourseInfoCallback;
import app.syvevan.SyveVanCourseInfoCallback;
import app.courses.SyveVanAdapter;
import app.dialogs.DialogUtils;
import app.tracking.RoundDataLogger;

import apiclient.ApiClientProvider;

import ui.dialog.callbacks.ActionDialogClickListener;

import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Area;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.City;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;

public class RakSyveVanActivity extends BaseActivity implements SyveVanAdapter.SyveVanListener {

    public static final int RESULT_NONE = 0;
    public AnalyticsTracker analytics;
    public RoundDataLogger facilityStore;
    public TextView titleView;
    public SearchView searchView;
    public ViewGroup searchContainer;
    public ViewGroup containerView;
    public RestFulInterface restApi;
    /**
     * The step on screen; it has to stay in line with the top entry of the fragment back stack.
     */
    public SyveVanAdapter.SyveVanMode currentStep;
    /**
     * selectedArea and selectedCity are kept across steps because updateTitle reads them for the
     * PREFECTURE and FACILITY titles.
     */
    public Area selectedArea;
    public City selectedCity;
    public FacilityInfo selectedFacility;
    public CourseInfo selectedCourse;
    public SyveVanFragment currentFragment;
    /**
     * The title for RESULTS; null or empty falls back to the generic search-results string.
     */
    public String resultsTitle;
    public boolean isRoundSettings;
    /**
     * The latest course GPS request, kept so that back or a new pick can cancel it.
     */
    public Call<?> courseCall;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(jp.co.valvilio.golf.playersapp.R.layout.activity_rak_course_finder);

        //Initialize
        analytics = new AnalyticsTracker();
        facilityStore = new RoundDataLogger();

        Toolbar toolbar = findViewById(jp.co.valvilio.golf.playersapp.R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        restApi = ApiClientProvider.getRestApi(this);
        // When the extra is missing this defaults to true, so picking a facility just finishes
        // with RESULT_OK.
        isRoundSettings = getIntent().getBooleanExtra("isRoundSettings", true);

        //Set up view variables
        titleView = findViewById(jp.co.valvilio.golf.playersapp.R.id.activityTitle);
        searchView = findViewById(jp.co.valvilio.golf.playersapp.R.id.searchInput);
        searchContainer = findViewById(jp.co.valvilio.golf.playersapp.R.id.searchContainer);
        containerView = findViewById(jp.co.valvilio.golf.playersapp.R.id.container);

        // Looks up the SearchView's internal views by id; each result is null-checked because the
        // lookup can return null.
        SearchView.SearchAutoComplete srcText = searchView.findViewById(jp.co.valvilio.golf.playersapp.R.id.search_src_text);
        if (srcText != null) {
            srcText.setGravity(Gravity.CENTER_VERTICAL); // Aligns text vertically
            srcText.setTextAppearance(this, jp.co.valvilio.golf.playersapp.R.style.Rak_Body_14p);
            // These layout params are built but never applied to the view
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            int marginStart = 0;
            params.setMarginStart(marginStart);
            srcText.setPadding(0, 0, 0, 0);
        }
        LinearLayout searchFrame = searchView.findViewById(jp.co.valvilio.golf.playersapp.R.id.search_edit_frame);
        if (searchFrame != null) {
            // The casts assume these views sit in a LinearLayout; any other parent would throw
            // ClassCastException.
            LinearLayout.LayoutParams searchParams = (LinearLayout.LayoutParams) searchFrame.getLayoutParams();
            searchParams.setMarginStart(0);
            searchFrame.setLayoutParams(searchParams);
        }
        View magIcon = searchView.findViewById(jp.co.valvilio.golf.playersapp.R.id.search_mag_icon);
        if (magIcon != null) {
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) magIcon.getLayoutParams();
            iconParams.setMarginStart(0);
            magIcon.setLayoutParams(iconParams);
        }

        //Setup Search inputs
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);

        SearchView.OnQueryTextListener queryHandler = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is trimmed first, so a whitespace-only query such as "  " becomes
                // empty and changes nothing.
                query = query.trim();
                if (!query.isEmpty()) {
                    currentStep = SyveVanAdapter.SyveVanMode.RESULTS;
                    // A text search goes straight to RESULTS, and the query also becomes the
                    // results title.
                    currentFragment = SyveVanFragment.newInstance(currentStep, query);
                    resultsTitle = query;
                    showCurrentFragment();
                    searchContainer.setVisibility(View.GONE);
                    analytics.trackCourseName();

                }
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryHandler);

        //Load view
        currentStep = SyveVanAdapter.SyveVanMode.OPTIONS;
        currentFragment = SyveVanFragment.newInstance(currentStep, null, null);
        showCurrentFragment();
    }

    /**
     * PREFECTURE and FACILITY read selectedArea and selectedCity, so onItemSelected must have set
     * them before those steps are shown.
     */
    public final void updateTitle() {

        switch (currentStep){
            case OPTIONS: {
                titleView.setText(getString(jp.co.valvilio.golf.playersapp.R.string.search_course));
                break;
            }
            case AREA: {
                titleView.setText(jp.co.valvilio.golf.playersapp.R.string.area_selection);
                break;
            }
            case PREFECTURE:  {
                titleView.setText(selectedArea.getName());
                break;
            }
            case FACILITY: {
                titleView.setText(selectedCity.getName());
                break;
            }
            case RESULTS: {
                titleView.setText((resultsTitle == null || resultsTitle.isEmpty())
                        ? getString(jp.co.valvilio.golf.playersapp.R.string.search_results)
                        : resultsTitle);
                break;
            }
        }

    }

    /**
     * Each step replaces the current fragment and is recorded in the back stack under the step's name. The system
     * back action then pops to the previous fragment, while onBackPressed rewinds currentStep to
     * match.
     */
    public final void showCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The step's enum name becomes the back stack entry name, for example "AREA".
        String backStackName = currentStep.name();
        // Replace the fragment and record the step on the back stack under its name
        ft.addToBackStack(backStackName);
        ft.replace(jp.co.valvilio.golf.playersapp.R.id.container, currentFragment);
        ft.commit();

        // The title changes right away, even though the committed transaction runs later.
        updateTitle();
    }

    /**
     * Called from onResume and again after back rewinds the step, so the event always matches
     * currentStep. In RESULTS, both the nearby event and the name event fire when the fragment has
     * distance shown and search text.
     */
    public final void trackCurrentScreen() {

        switch (currentStep) {
            case OPTIONS: {
                // The OPTIONS case puts the CourseTop page name under "pgn" in a data map before
                // passing it on.
                HashMap data = v_2.c(analytics);
                data.put("pgn", AnalyticsTracker.PageName.CourseTop.name());
                e.g(AnalyticsTracker.SourceScreen.SearchCourse, data, "ssc", data);
                break;
            }
            case AREA: {
                analytics.trackCourseWideArea();
                break;
            }
            case PREFECTURE: {
                analytics.trackCoursePrefecture();
                break;
            }
            case FACILITY: {
                analytics.trackCourseSelectName();
                break;
            }
            case RESULTS: {
                if (currentFragment != null) {
                    if (currentFragment.showDistance) {
                        analytics.trackCourseNearby();
                    }
                    if (currentFragment.searchText != null && !currentFragment.searchText.isEmpty()) {
                        analytics.trackCourseName();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        // Runs on every resume, including the return from the tee selection screen.
        trackCurrentScreen();

        //Clear search focus
        searchView.clearFocus();
        containerView.requestFocus();
    }

    /**
     * mode is the step the pick came from. Null area or city arguments keep the earlier picks, so
     * the titles of later steps still have their names.
     */
    @Override
    public final void onItemSelected(FacilityInfo facility, SyveVanAdapter.SyveVanMode mode, Area area, City city) {

        currentStep = mode;
        if (area != null) {
            selectedArea = area;
        }
        if (city != null) {
            selectedCity = city;
        }

        // The dialog is built on every call but shown only when a facility fails a check.
        Dialog noResultsDialog = DialogUtils.createPositiveMessageDialog(jp.co.valvilio.golf.playersapp.R.string.no_results_found, this, getString(jp.co.valvilio.golf.playersapp.R.string.got_it)).create();
        if (facility != null) {

            //Log facility in memory
            facilityStore.logFacility(facility);
            selectedFacility = facility;

            List<CourseInfo> coursesList = facility.getCoursesList();
            // A facility with no courses is rejected and no fragment changes, but currentStep has
            // already been set to mode.
            if ((coursesList == null || coursesList.size() <= 0)) {
                noResultsDialog.show();
                return;
            }

            // A single course with a null or empty ID rejects the whole facility. For example,
            // three courses where the second has "" lead to the dialog.
            boolean hasId = true;
            for (CourseInfo course : coursesList) {
                if (course.getCourseID() == null || course.getCourseID().isEmpty()) {
                    hasId = false;
                    break;
                }
            }
            if (!hasId) {
                noResultsDialog.show();
                return;
            }
        }

        searchContainer.setVisibility(View.GONE);

        //Choose step
        if (currentStep == SyveVanAdapter.SyveVanMode.AREA) {
            currentStep = SyveVanAdapter.SyveVanMode.PREFECTURE;
            analytics.trackCoursePrefecture();

        } else if (currentStep == SyveVanAdapter.SyveVanMode.PREFECTURE) {
            currentStep = SyveVanAdapter.SyveVanMode.FACILITY;
            analytics.trackCourseSelectName();

        } else if ((currentStep == SyveVanAdapter.SyveVanMode.FACILITY)
                || currentStep == SyveVanAdapter.SyveVanMode.RESULTS) {

            // The picked facility is stored as the shared instance before finishing or moving on,
            // so the caller or the next screen reads it from there.
            FacilityInfo.setInstance(facility);

            if (isRoundSettings) {
                setResult(Activity.RESULT_OK);
                finish();

            } else {

                if (RakUtils.isNetworkConnected(this)) {
                    boolean shouldHaveCompleteInformation;
                    // With more than two tee sets the user must choose in
                    // RakSetAndTeeSelectionActivity, opened in course mode (1).
                    if (selectedFacility.getTeeSetsList().size() > 2) {
                        Intent iee = new Intent(this, RakSetAndTeeSelectionActivity.class);
                        iee.putExtra("Mode", 1);
                        startActivity(iee);
                    } else {
                        // With two or fewer tee sets the first course is picked automatically, and
                        // tee sets are chosen only if they match its combination set.
                        CourseDataHolder data = CourseDataHolder.getInstance();
                        shouldHaveCompleteInformation = false;
                        if (!selectedFacility.getCoursesList().isEmpty()) {
                            selectedCourse = selectedFacility.getCoursesList().get(0);
                            if (selectedFacility.getTeeSetsList().size() > 1) {
                                TeeSet firstSelected = selectedFacility.getTeeSetsList().get(0);
                                TeeSet secondSelected = selectedFacility.getTeeSetsList().get(1);
                                // Both the front and back IDs must each match one of the two tee
                                // sets. For example, front equals the second set's ID and back
                                // equals the first's, so front 9 becomes the second set and back 9
                                // the first.
                                if (((selectedCourse.getCombinationSet().getFrontId().equals(firstSelected.getTeeSetId()))
                                        || selectedCourse.getCombinationSet().getFrontId().equals(secondSelected.getTeeSetId()))
                                        && ((selectedCourse.getCombinationSet().getBackId().equals(firstSelected.getTeeSetId()))
                                        || selectedCourse.getCombinationSet().getBackId().equals(secondSelected.getTeeSetId()))) {
                                    shouldHaveCompleteInformation = true;
                                    if (selectedCourse.getCombinationSet().getFrontId().equals(firstSelected.getTeeSetId())) {
                                        selectedFacility.setFront9Selected(firstSelected);
                                    } else {
                                        selectedFacility.setFront9Selected(secondSelected);
                                    }
                                    if (selectedCourse.getCombinationSet().getBackId().equals(firstSelected.getTeeSetId())) {
                                        selectedFacility.setBack9Selected(firstSelected);
                                    } else {
                                        selectedFacility.setBack9Selected(secondSelected);
                                    }

                                    // A course without tee boxes undoes the selection and clears
                                    // courseId, so no GPS request is made.
                                    if (selectedCourse.getTeeboxes() == null) {
                                        shouldHaveCompleteInformation = false;
                                        data.courseId = null;
                                        selectedFacility.setBack9Selected(null);
                                        selectedFacility.setFront9Selected(null);
                                        selectedFacility.setBack9Selected(null);
                                    } else {
                                        data.courseId = selectedCourse.getCourseID();
                                        selectedFacility.setReverseHoles(false);
                                    }
                                }
                            } else if (selectedFacility.getTeeSetsList().size() == 1) {
                                TeeSet firstSelected = selectedFacility.getTeeSetsList().get(0);
                                if (selectedCourse.getCombinationSet().getFrontId().equals(firstSelected.getTeeSetId())) {
                                    shouldHaveCompleteInformation = true;
                                    selectedFacility.setFront9Selected(firstSelected);
                                    selectedFacility.setBack9Selected(null);
                                    if (selectedCourse.getTeeboxes() == null) {
                                        shouldHaveCompleteInformation = false;
                                        data.courseId = null;
                                        selectedFacility.setBack9Selected(null);
                                        selectedFacility.setFront9Selected(null);
                                    } else {
                                        data.courseId = selectedCourse.getCourseID();
                                        selectedFacility.setReverseHoles(false);
                                    }
                                }
                            }
                        }

                        // The GPS request is sent only after a full automatic selection; any
                        // earlier request still running is cancelled first.
                        if (shouldHaveCompleteInformation) {
                            if (courseCall != null && courseCall.isExecuted()) {
                                courseCall.cancel();
                            }
                            if (selectedCourse != null && !RakUtils.isNullOrEmpty(selectedCourse.getCourseID())) {
                                // Loading is shown while the request runs; the callback gets the
                                // response, and courseCall is kept so back can cancel it.
                                currentFragment.showLoading(true);
                                SyveVanCourseInfoCallback callback = new SyveVanCourseInfoCallback(this, this);
                                Call<CourseInfoResponse> call = restApi.getCourseGPS(selectedCourse.getCourseID(), false, "");
                                call.enqueue(callback);
                                courseCall = call;
                            }
                        }
                    }
                } else {
                    // Offline, nothing moves forward; only the connection error dialog is shown.
                    DialogUtils.createConnectionErrorDialog(this, new ActionDialogClickListener(1, this));
                }
            }
            // Returns so the final steps do not replace the visible fragment.
            return;
        }

        //Recreate fragment with current mode and selected elements
        currentFragment = SyveVanFragment.newInstance(currentStep, area, city);
        // Load fragment
        showCurrentFragment();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For request 11000, the location is fetched only if GPS is now enabled; otherwise nothing
        // happens.
        if (requestCode == 11000) {

            if (LocationHelper.isGpsEnabled(this)) {
                currentFragment.fetchLocation(true);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {

        // At OPTIONS the activity finishes without popping the back stack. Every other step goes
        // back one step. AREA and RESULTS both return to OPTIONS and show the search field again.
        if (currentStep == SyveVanAdapter.SyveVanMode.OPTIONS) {
            RakUtils.hideSoftInputRecursively(this, searchContainer);
            this.finish();
            return;

        } else if (currentStep == SyveVanAdapter.SyveVanMode.AREA) {
            currentStep = SyveVanAdapter.SyveVanMode.OPTIONS;
            resultsTitle = null;
            searchContainer.setVisibility(View.VISIBLE);

        } else if (currentStep == SyveVanAdapter.SyveVanMode.PREFECTURE) {
            currentStep = SyveVanAdapter.SyveVanMode.AREA;

        } else if (currentStep == SyveVanAdapter.SyveVanMode.FACILITY) {
            currentStep = SyveVanAdapter.SyveVanMode.PREFECTURE;

            //Reset facility instance
            FacilityInfo.setInstance(null);

        } else if (currentStep == SyveVanAdapter.SyveVanMode.RESULTS) {
            currentStep = SyveVanAdapter.SyveVanMode.OPTIONS;
            resultsTitle = null;
            searchContainer.setVisibility(View.VISIBLE);
        }

        // Cancels a GPS request still in flight, so its callback does not act on a screen the user
        // has left.
        if (courseCall != null && courseCall.isExecuted()) {
            courseCall.cancel();
        }
        // Tracking and the title use the rewound step before the fragment itself is popped.
        trackCurrentScreen();
        updateTitle();

        // The parent call pops the back stack entry that the forward transaction added.
        super.onBackPressed();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any location permission is held, the location is fetched. A first result of DENIED
        // shows the GPS dialog. Otherwise the dialog appears when the rationale check returns
        // false for either fine or coarse location.
        if (RakUtils.hasAnyLocationPermission(this)) {

            //Proceed if permissions is granted
            currentFragment.fetchLocation(true);

        } else if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            RakUtils.showGpsDisabledDialog(this, false);

        } else {

            boolean shouldShowRationale = !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    || !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);

            if(shouldShowRationale) RakUtils.showGpsDisabledDialog(this, false);
        }
    }

    @Override
    public final void onNearbyCoursesSelected() {

        resultsTitle = null;
        searchContainer.setVisibility(View.GONE);
        currentStep = SyveVanAdapter.SyveVanMode.RESULTS;
        // The arguments are set by hand instead of through newInstance: "listType" holds the
        // RESULTS ordinal and "showDistance" is true.
        SyveVanFragment fragment = new SyveVanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", currentStep.ordinal());
        bundle.putBoolean("showDistance", true);
        fragment.setArguments(bundle);
        currentFragment = fragment;
        showCurrentFragment();
        analytics.trackCourseNearby();
    }

    @Override
    public final void onSearchRegionSelected() {

        // Region search needs the network; offline it shows the same connection error dialog as a
        // facility pick does.
        if (RakUtils.isNetworkConnected(this)) {

            resultsTitle = null;
            searchContainer.setVisibility(View.GONE);
            currentStep = SyveVanAdapter.SyveVanMode.AREA;
            currentFragment = SyveVanFragment.newInstance(currentStep, null, null);
            analytics.trackCourseWideArea();
            showCurrentFragment();

        } else {
            DialogUtils.createConnectionErrorDialog(this, new ActionDialogClickListener(1, this));
        }
    }
}
