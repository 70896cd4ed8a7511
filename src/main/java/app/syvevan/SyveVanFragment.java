/*
 * Shows one level of a course finder list in a RecyclerView with swipe-to-refresh: areas, the
 * cities of an area, or course facilities. The creation arguments pick the list type and filters.
 * onViewCreated builds the matching adapter, then loadForListType starts the fitting request. Each
 * request uses a RetryingCallback whose handlers fill the list, toggle the no-results label and
 * hide the progress views, and its failure handler opens a connection-error dialog with a retry
 * action. Course lists are paged 25 at a time through the shared page, endReached and
 * reloadRequested fields, and can send the device location for distance sorting.
 */
package app.syvevan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.login.h_2;
import com.facebook.login.l_2;

import org.jetbrains.annotations.NotNull;

import ui.dialog.callbacks.ActionDialogClickListener;

import app.fragment.BaseFragment;

import app.common.StickyHeaderDecoration;
import app.common.ActionViewHolder;

import app.club.detail.MultiActionHandler;

import app.api.RetryingCallback;

import app.dialogs.DialogUtils;

import app.courses.SyveVanAdapter;
import app.courses.FacilityIndexAdapter;

import selection.ClubSelector;

import apiclient.ApiClientProvider;

import app.location.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailDialogClickListener;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Area;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.AreasResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CitiesResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.City;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseListResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SyveVanFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public RecyclerView contentList;
    public TextView noResultsLabel;
    public ProgressBar progressBar;
    public ProgressBar circleProgress;
    /**
     * Replaced with a new adapter each time areas or cities arrive. For the facility and results
     * types it stays the one built in onViewCreated and is cast back to its concrete type.
     */
    public RecyclerView.Adapter<?> adapter;
    /**
     * Read from the arguments in onCreate, defaulting to an empty string. A non-empty cityId is
     * sent in place of countryId in the course query.
     */
    public String cityId, countryId, areaId, searchText;
    public SyveVanAdapter.SyveVanMode listType;
    public RestFulInterface api;
    /**
     * Holds areas or cities. It is reassigned on each load rather than cleared, which is why a new
     * adapter is built for every new list.
     */
    public ArrayList<?> areaList = new ArrayList<>();

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Zero-based page number sent with the next course request. It is incremented only after a
     * successful reply.
     */
    public int page = 0;
    public int loadedCount = 0;
    /**
     * Set once a page returns fewer than 25 courses. loadCourses then returns early until
     * loadForListType resets it.
     */
    public boolean endReached = false;
    /**
     * True for the first page after loadForListType, so that reply clears facilityList before
     * adding. It is cleared after every reply or failure.
     */
    public boolean reloadRequested = false;
    /**
     * Prevents a second scroll listener on the results list, which gets its listener only after
     * its first page arrives.
     */
    public boolean scrollListenerAdded = false;

    /**
     * Backs both the facility and results adapters. It is final and changed in place, so the
     * adapters see every page appended to it.
     */
    public final ArrayList<FacilityInfo> facilityList = new ArrayList<>();
    public boolean showDistance;
    public LocationHelper locationHelper;
    /**
     * A new Location with no fix, so its coordinates read 0.0 until it is replaced or set.
     */
    public Location location = new Location(LocationManager.PASSIVE_PROVIDER);

    /**
     * listType is stored as an ordinal, so reordering SyveVanMode constants breaks fragments
     * restored from a saved Bundle. The "search" and "showDistance" arguments are read back but
     * never written here, so they default to "" and false unless added elsewhere.
     */
    public static SyveVanFragment newInstance(SyveVanAdapter.SyveVanMode t, @Nullable Area area, @Nullable City city) {
        SyveVanFragment fragment = new SyveVanFragment();
        Bundle b = new Bundle();
        b.putInt("listType", t.ordinal());

        // A missing area or city leaves those keys out. onCreate then reads them back as empty
        // strings.
        if (area != null) {
            b.putString("areaId", area.getId());
        }

        if (city != null) {
            b.putString("cityId", city.getId());

            if (city.getCountry() != null) {
                b.putString("countryId", city.getCountry().getId());
            }
        }

        fragment.setArguments(b);
        return fragment;
    }

    /**
     * A results list for the keyword search, read back from the "search" argument.
     */
    public static SyveVanFragment newInstance(SyveVanAdapter.SyveVanMode t, String search) {
        SyveVanFragment fragment = newInstance(t, null, null);
        // getArguments is non-null here because the three-argument factory always sets a Bundle.
        fragment.getArguments().putString("search", search);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing listType key reads as 0 and selects the first SyveVanMode constant.
            int ordinal = getArguments().getInt("listType");
            listType = SyveVanAdapter.SyveVanMode.values()[ordinal];
            areaId = getArguments().getString("areaId", "");
            countryId = getArguments().getString("countryId", "");
            cityId = getArguments().getString("cityId", "");
            searchText = getArguments().getString("search", "");
            // A missing key reads as false, so courses load without sending a location.
            showDistance = getArguments().getBoolean("showDistance");
        }

        // The API client and location helper are created before any view exists; the load methods
        // use both.
        api = ApiClientProvider.getRestFulInterface(getContext());
        locationHelper = new LocationHelper(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rak_course_finder, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        swipeRefresh = view.findViewById(R.id.swipeLayout);
        contentList = view.findViewById(R.id.contentRV);
        progressBar = view.findViewById(R.id.progressBar);
        noResultsLabel = view.findViewById(R.id.noResultsFoundLabel);
        circleProgress = view.findViewById(R.id.circle_progress);

        // SetupSwipeToRefresh
        swipeRefresh.setOnRefreshListener(new ClubSelector(11, this));

        // Facility lists get an indexed adapter with sticky section headers and a scroll listener
        // at once. Result lists add their scroll listener only after the first page loads, in
        // loadCourses.
        if (listType == SyveVanAdapter.SyveVanMode.FACILITY) {
            adapter = new FacilityIndexAdapter(facilityList);
            // Orientation 1 is vertical, and the list is not reversed.
            contentList.setLayoutManager(new LinearLayoutManager(contentList.getContext(), 1, false));
            contentList.setAdapter(adapter);
            contentList.addItemDecoration(new StickyHeaderDecoration((FacilityIndexAdapter) adapter));
            contentList.addOnScrollListener(new CourseListScrollListener(this));

        } else if (listType == SyveVanAdapter.SyveVanMode.RESULTS) {
            adapter = new SyveVanAdapter(facilityList, listType);
            contentList.setLayoutManager(new LinearLayoutManager(contentList.getContext(), 1, false));
            contentList.setAdapter(adapter);

        } else {
            // The area, prefecture and options types start with the current areaList, which may be
            // empty. Each later load swaps in a fresh adapter.
            adapter = new SyveVanAdapter(areaList, listType);
            RecyclerView.LayoutManager llm = new LinearLayoutManager(contentList.getContext(), 1, false);
            contentList.setLayoutManager(llm);
            contentList.setAdapter(adapter);
        }

        // Loading starts only after every view is bound, because the load paths use swipeRefresh,
        // both progress bars and the list.
        loadForListType();
    }


    /**
     * The area request's callback; a connection-error dialog's retry reaches the fragment through
     * outer.
     */
    public abstract class AreasCallback extends RetryingCallback<AreasResponse> {
        public final SyveVanFragment outer = SyveVanFragment.this;

        public AreasCallback() {
            // requireContext throws when the fragment is not attached, so this callback can only
            // be created while the fragment is attached.
            super(SyveVanFragment.this.requireContext());
        }
    }

    /**
     * Requests the area list and shows it with a synthetic overseas entry appended at the end.
     */
    public final void loadAreas() {
        showLoading(true);
        swipeRefresh.setEnabled(true);
        Call<AreasResponse> call = api.getAreas("111");
        RetryingCallback<AreasResponse> areasCallback = new AreasCallback() {
            @Override
            public void onErrorResponse(@NotNull Response<AreasResponse> response) {
                showLoading(false);
                // An unsuccessful status shows the no-results label and leaves the current list in
                // place.
                if (response.isSuccessful()) {
                    // A successful reply with no body changes nothing but the spinner.
                    if (response.body() != null) {
                        ArrayList<Area> areas = response.body().getAreas();
                        if (areas != null) {
                            String overseas = SyveVanFragment.this.getString(R.string.overseas);
                            // The synthetic "oversea" id is the value loadCities checks to build
                            // the overseas cities from resources instead of calling the API.
                            areas.add(new Area("oversea", overseas, null));
                        }
                        // If the body has no areas, an empty list is shown instead.
                        areaList = areas != null ? areas : new ArrayList<Area>();
                        adapter = new SyveVanAdapter(areaList, listType);
                        // A new adapter is set rather than notifying the old one, because areaList
                        // now refers to a different list object.
                        contentList.setAdapter(adapter);
                        noResultsLabel.setVisibility(areaList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    noResultsLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AreasResponse> call, Throwable t) {
                showLoading(false);
                // The dialog is skipped once the fragment has no context, for example after it has
                // been detached.
                if (SyveVanFragment.this.getContext() != null) {
                    DialogUtils.createConnectionErrorDialog(SyveVanFragment.this.getContext(), new ActionDialogClickListener(2, this));
                }
            }
        };
        call.enqueue(areasCallback);
    }

    /**
     * Loads the cities of one area. The synthetic "oversea" area is built from string resources
     * with no network call.
     */
    public final void loadCities(final String areaId) {
        if ("oversea".equals(areaId)) {
            // Any spinner from an earlier load is hidden, since no request is made on this path.
            showLoading(false);
            String overseas = getString(R.string.overseas);
            Area area = new Area("oversea", overseas, null);

            String[] cities = SyveVanFragment.this.getResources().getStringArray(R.array.oversea_cities);
            String[] countries = SyveVanFragment.this.getResources().getStringArray(R.array.oversea_countries);

            ArrayList<City> displayCities = new ArrayList<>();
            // The city pass runs before the country pass, and both passes get the same target list
            // and overseas area.
            ActionViewHolder.forEach(cities, new MultiActionHandler(5, displayCities, area));
            ActionViewHolder.forEach(countries, new h_2(7, displayCities, area));

            areaList = displayCities;
            adapter = new SyveVanAdapter(areaList, listType);
            contentList.setAdapter(adapter);
            noResultsLabel.setVisibility(areaList.size() == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        showLoading(true);
        swipeRefresh.setEnabled(true);

        // areaId is final so that the failure handler below can hand the same id to its retry
        // listener.
        Call<CitiesResponse> call = api.getCities("111", areaId);
        final RetryingCallback<CitiesResponse> citiesCallback = new RetryingCallback<CitiesResponse>(requireContext()) {
            @Override
            public void onErrorResponse(@NotNull Response<CitiesResponse> response) {
                showLoading(false);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ArrayList<City> cities = response.body().getCities();
                        // A null city list is shown as empty, so the no-results label appears.
                        areaList = cities != null ? cities : new ArrayList<City>();
                        adapter = new SyveVanAdapter(areaList, listType);
                        contentList.setAdapter(adapter);
                        noResultsLabel.setVisibility(areaList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    noResultsLabel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NotNull Call<CitiesResponse> call, @NotNull Throwable t) {
                showLoading(false);
                if (SyveVanFragment.this.getContext() != null) {
                    // The area id goes to the retry listener together with the fragment.
                    DialogUtils.createConnectionErrorDialog(SyveVanFragment.this.getContext(), new ClubDetailDialogClickListener(3, SyveVanFragment.this, areaId));
                }
            }
        };
        call.enqueue(citiesCallback);
    }

    /**
     * Requests one page of up to 25 courses for the current city or country and search text.
     * isPagination picks which spinner is shown and is carried into the retry dialog.
     */
    public final void loadCourses(final boolean isPagination) {
        // Any full-screen spinner from an earlier step is hidden first; the right spinner is shown
        // below.
        showLoading(false);
        if (!isAdded()) return;
        // Returns without a request once the last page has arrived.
        if (endReached) return;

        // Start loading
        showPaginationProgress(true, isPagination);
        swipeRefresh.setEnabled(true);

        Map<String, String> queryMap = new HashMap<>();
        // Coordinates are sent only when distance display was asked for in the arguments.
        if (showDistance && location != null) {
            location.getLatitude();
            location.getLongitude();
            queryMap.put("latitude", String.valueOf(location.getLatitude()));
            queryMap.put("longitude", String.valueOf(location.getLongitude()));
        }
        // When a city is set, country_id is not sent. Otherwise country_id is sent even when it is
        // an empty string.
        if (!TextUtils.isEmpty(cityId)) {
            queryMap.put("city_id", cityId);
        } else {
            queryMap.put("country_id", countryId);
        }
        // The same search text is sent as both value and name.
        queryMap.put("value", searchText);
        queryMap.put("name", searchText);
        queryMap.put("limit", "25");
        // Example: after two successful pages page is 2, so the third request asks for page 2 and
        // its reply raises page to 3.
        queryMap.put("page", page + "");

        Call<CourseListResponse> call = api.getCourseList(queryMap);
        RetryingCallback<CourseListResponse> courseListRC = new RetryingCallback<CourseListResponse>(requireContext()) {
            @Override
            public void onErrorResponse(@NotNull Response<CourseListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<FacilityInfo> list = response.body().getFacilityList();

                    // A requested reload replaces the current list instead of appending to it.
                    if (reloadRequested) {
                        facilityList.clear();
                    }
                    // Pages are appended to the shared list that both adapters hold, so the
                    // adapter shows every page loaded so far.
                    facilityList.addAll(list);

                    // A short page ends paging. For replies of 25, 25 and then 7 courses,
                    // endReached is set after the third, and later loadCourses calls return early.
                    if (list.size() < 25) {
                        endReached = true;
                    }

                    page++; // Increment page after loading has succeeded
                    if (!scrollListenerAdded && listType == SyveVanAdapter.SyveVanMode.RESULTS) {
                        contentList.addOnScrollListener(new CourseListScrollListener(SyveVanFragment.this));
                        scrollListenerAdded = true;
                    }

                    noResultsLabel.setVisibility(facilityList.size() == 0 ? View.VISIBLE : View.GONE);
                    if (listType == SyveVanAdapter.SyveVanMode.FACILITY) {
                        FacilityIndexAdapter facilitySectionAdapter = (FacilityIndexAdapter) adapter;
                        // The sections are refreshed before the redraw, so the facility adapter
                        // draws from the grown list.
                        facilitySectionAdapter.sections.refresh();
                        facilitySectionAdapter.notifyDataSetChanged();
                    } else if (listType == SyveVanAdapter.SyveVanMode.RESULTS) {
                        SyveVanAdapter syveVanAdapter = (SyveVanAdapter) adapter;
                        // The results adapter gets the distance flag and the current location
                        // before each redraw.
                        syveVanAdapter.sortByDistance = showDistance;
                        syveVanAdapter.lastLocation = location;
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // A failed status shows the no-results label but keeps any pages already
                    // loaded.
                    noResultsLabel.setVisibility(View.VISIBLE);
                }

                // Stop loading
                showPaginationProgress(false, isPagination);
                // This is cleared after every reply, so the next page is appended instead of
                // replacing the list.
                reloadRequested = false;
            }

            @Override
            public void onFailure(Call<CourseListResponse> call, Throwable t) {
                // page is not advanced on failure, so a retry asks for the same page again.
                showPaginationProgress(false, isPagination);
                reloadRequested = false;
                if (SyveVanFragment.this.getContext() != null) {
                    DialogUtils.createConnectionErrorDialog(SyveVanFragment.this.getContext(), new NetworkRetryListener(SyveVanFragment.this, isPagination));
                }
            }
        };
        call.enqueue(courseListRC);
    }

    @SuppressLint("MissingPermission")
    public final void fetchLocation(boolean retry) {
        // With retry true the full-screen spinner is shown; with false it is hidden.
        showLoading(retry);
        if (!RakUtils.requestLocationPermissions(getActivity())) {
            return;
        }
        if (!LocationHelper.isGpsEnabled(getActivity())) {
            // If GPS is turned on afterwards, onActivityResult with request 2000 calls this method
            // again with retry true.
            LocationHelper.showGpsDialogFromFragment(SyveVanFragment.this);
            return;
        }
        if (locationHelper != null) {
            locationHelper.requestLocationUpdates(new l_2(10, SyveVanFragment.this));
        }
    }

    public final void loadForListType() {
        switch (listType) {
            case OPTIONS:
                // The options list has nothing to load, so pull-to-refresh is turned off.
                swipeRefresh.setEnabled(false);
                break;
            case RESULTS:
            case FACILITY:
                // Paging state is reset so the first reply replaces the list: page 0, endReached
                // false and reloadRequested true.
                page = 0;
                loadedCount = 0;
                endReached = false;
                reloadRequested = true;
                // Without distance display the first page loads at once. With it, fetchLocation is
                // called instead, and loadCourses is not called here.
                if (!showDistance) {
                    loadCourses(false);
                } else if (locationHelper != null) {
                    fetchLocation(false);
                }
                break;
            case AREA:
                loadAreas();
                break;
            case PREFECTURE:
                loadCities(areaId);
                break;
        }
    }

    /**
     * Sets the full-screen progress bar and stops any running swipe-refresh animation. It does
     * nothing when the fragment is detached, since the views may be gone.
     */
    public final void showLoading(boolean show) {
        if (!isAdded()) return;
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Page loads use the small circular spinner; first loads go through showLoading.
     */
    public final void showPaginationProgress(boolean show, boolean isPagination) {
        if (isAdded()) {
            if (isPagination) {
                circleProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            } else {
                showLoading(show);
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        if (i == 2000) {
            if (LocationHelper.isGpsEnabled(getActivity())) {
                fetchLocation(true);
            }
        }
    }
}
