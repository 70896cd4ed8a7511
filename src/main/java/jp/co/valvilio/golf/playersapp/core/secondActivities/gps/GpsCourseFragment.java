/*
 * Shows one golf hole on a Google map, for a round in progress or for a course browsed without a
 * round, and keeps distances to the green current as the user's location changes. Hole landmarks
 * come from the round or from CourseDataHolder and are parsed into the static tee, aim and green
 * coordinate strings. calculateAimPoint, updateMarkers, updateLines, the distance list and
 * moveCameraToHole then read those strings, and "0" marks a coordinate not yet known. Location
 * fixes, hole selection and permission or GPS results each rerun that parse, aim and draw
 * sequence. A small state machine driven by ShotTrackerStage records a tracked shot's start and
 * stop points in the shared RakShotTrackerManager. While the elevation panel is open, marker and
 * label positions hold still until closeElevation refreshes them.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.gps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.fragment.BaseFragment2;
import app.common.CourseDataHolder;
import app.common.NetworkUtils;
import course.LatLngInterpolator;
import app.common.AppSession;
import app.api.RetryingCallback;
import app.api.ClubCache;
import app.dialogs.ClubChoiceDialogFragment;
import app.dialogs.DialogUtils;
import app.location.AppPreferences;
import app.location.LocationHelper;
import hole.HoleInfoHolder;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.GoogleApiInterface;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleLandMark;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.Shot;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.google.ElevationStatusType;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.golf.playersapp.utils.customViews.TouchInterceptFrameLayout;
import jp.co.valvilio.golf.playersapp.utils.managers.RakShotTrackerManager;
import app.gps.elevation.AimPointTouchListener;
import app.gps.elevation.NoOpMapCallback;
import app.gps.elevation.SearchTextListener;
import app.gps.elevation.NoOpClickListener;
import app.gps.elevation.ShotTrackerClickListener;
import app.gps.elevation.ShotTargetComparator;
import app.gps.elevation.GpsDialogClickListener;
import app.gps.elevation.HoleMapListener;
import app.gps.elevation.MapReadyCallback;
import app.gps.elevation.ElevationCheckTask;
import app.gps.elevation.EnableMapTask;
import app.gps.elevation.DroneGalleryClickListener;
import app.gps.elevation.RoundStatusListener;
import app.gps.elevation.UserDirectionListener;
import timber.log.Timber;

import retrofit2.Call;
import retrofit2.Response;

public class GpsCourseFragment extends BaseFragment2 implements GoogleMap.OnMarkerDragListener {
    /**
     * Markers and coordinate strings are static, so they outlive any one fragment instance.
     * onViewCreated nulls the four markers so that updateMarkers and createGreenMarkers build new
     * ones on the current GoogleMap.
     */
    public static Marker greenCenterMarker;
    public static Marker flagMarker;
    public static Marker teeboxMarker;
    public static Marker aimMarker;
    /**
     * Current step of shot tracking, shared statically. onViewCreated sets it to Off, and
     * handleShotTrackerStage and finishShot move it forward.
     */
    public static ShotTrackerStage shotTrackerStage;
    /**
     * Coordinates are kept as decimal strings and parsed with Double.parseDouble wherever they are
     * used. loadHole sets all six to "0" so parseHoleLocations can tell when no tee landmark
     * matched. The aim pair may also be null between parsing and calculateAimPoint.
     */
    public static String teeLatitude;
    public static String teeLongitude;
    public static String greenLatitude;
    public static String greenLongitude;
    public static String aimLatitude;
    public static String aimLongitude;
    /**
     * Last known device position. It starts at latitude and longitude 0 until the first location
     * callback replaces it.
     */
    public static Location currentLocation = new Location("Current Position");
    public ProgressBar elevationProgressBar;
    public ImageView altitudeUpDownIcon;
    /**
     * Camera position that closeElevation animates back to when asked to restore the camera.
     */
    public CameraPosition savedCameraPosition;
    public Polyline teeToAimLine;
    public ImageView greenSwitchIcon;
    public Polyline aimToGreenLine;
    public RakShotTrackerManager shotTrackerManager;
    /**
     * Index of the shown hole in the hole-info list, counting from 0; getTeeSet treats 0 to 8 as
     * the front nine.
     */
    public int currentHole;
    /**
     * Green index remembered by the round. parseHoleLocations uses it as selectedGreenIndex only
     * when the hole has that many green centers.
     */
    public int lastGreen;
    public Teebox selectedTeebox;
    public CourseDataHolder courseData;
    public boolean isRoundGame;
    /**
     * True when the default tee box has a non-empty ID and a non-empty per-hole distance-to-green
     * array. It decides whether holeMapListener gets onMapReset or onHoleBoundsChanged.
     */
    public boolean hasHoleDistances;
    /**
     * Read by refreshMap for the aim hint and by showGpsDialogIfNeeded; both do nothing while it
     * is false.
     */
    public boolean isMapLoaded;
    public HoleInfoHolder holeInfoHolder;
    public AnalyticsTracker analyticsTracker;
    public int retryCount;
    public TextView shotTrackerButton;
    public TextView clubSelectedLabel;
    public View detailsTab;
    public View dataDetailsContainer;
    public View progressFrame;
    public TouchInterceptFrameLayout mapContainer;
    public View droneButton;
    public View greenSwitch;
    public View placeholder;
    public LinearLayout elementsList;
    public View shotTrackerContainer;
    public TextView distanceLabel;
    public TextView distanceUnitLabel;
    public Animation fadeInAnimation;
    /**
     * Dialog last shown by showGpsDialogIfNeeded; while it is non-null, no new one is shown.
     */
    public AlertDialog gpsDialog;
    public HoleMapListener holeMapListener;
    public RoundStatusListener progressListener;
    public LocationHelper locationHelper;
    public RestFulInterface restFulInterface;
    public ImageView elevationIcon;
    public Context context;
    public TextView distanceMarkerView;
    public Activity activity;
    public FrameLayout elevationContainer;
    public Handler handler;
    public ImageView elevationCloseIcon;
    public ConstraintLayout elevationContent;
    /**
     * Shared engine; only its defaultZoom is read and written in this class.
     */
    public RakCourseMapEngine courseMapEngine;
    public ConstraintLayout elevationSuccessfulLayout;
    public GoogleMap googleMap;
    public GoogleApiInterface googleApiInterface;
    public Marker teeToAimDistanceMarker;
    public TextView predictedDistanceText;
    public Marker aimToGreenDistanceMarker;
    public TextView altitudeDiffText;
    public boolean isFirstLoad = true;
    /**
     * When true, calculateAimPoint leaves the aim coordinates alone and updateMarkers stops moving
     * the aim marker. refreshMap and selectHole set it back to false.
     */
    public boolean isAimPointMoved = false;
    /**
     * When true, updateMarkers stops animating the flag toward the green center.
     */
    public boolean isFlagPinFixed = false;
    /**
     * Lets refreshMap show the aim marker's info window once, on the first hole of a round after
     * the map has loaded.
     */
    public boolean showAimHint = true;
    public boolean showLoadingOnStart = true;
    /**
     * Landmarks whose element contains "center", one per green. parseHoleLocations refills the
     * list, updateGreenAndFairway sorts it, and selectedGreenIndex points into the sorted order.
     */
    public final ArrayList greenCenters = new ArrayList<>();
    /**
     * Index into greenCenters of the green whose distances and aim are shown.
     */
    public int selectedGreenIndex = 0;
    public boolean isRefreshPending = false;
    public boolean isUpdatePending = false;
    public boolean needCheckPermission = true;
    // Set by the screens that host the map: the aim hint was shown, the aim pin is being dragged,
    // the details panel is open, and the GPS dialog may be shown (map visible).
    public boolean hasPendingElevation = false;
    public boolean isShotTrackingActive = false;
    public boolean isDefaultEnabled = false;
    public boolean showGpsDialog = false;
    // The marker of the user's position, which the compass heading turns.
    public static Marker userMarker;
    /**
     * Holds the club-loading subscriptions; onDestroy clears them so late results are disposed of
     * with the fragment.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Distance labels of the side list. Round games key each label by its landmark's coordinate
     * key, so updateDistanceList can find it after re-sorting. Other modes keep the labels in
     * distanceViews by position.
     */
    public final HashMap<String, TextView> distanceViewsByKey = new HashMap<>();
    public final ArrayList distanceViews = new ArrayList<>();

    /**
     * Factory for a round game that skips the permission check. onViewCreated then only resets the
     * coordinates, and neither calls loadHole nor requests location permissions.
     */
    public static GpsCourseFragment newInstance(int currentHole) {
        GpsCourseFragment fragment = new GpsCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRoundGame", true);
        bundle.putInt("currentHole", currentHole);
        bundle.putBoolean("needCheckPermission", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory for either mode. needCheckPermission is not put in the bundle, so onCreate reads its
     * default of true and onViewCreated loads the hole and requests permissions.
     */
    public static GpsCourseFragment newInstance(int currentHole, boolean isRoundGame) {
        GpsCourseFragment fragment = new GpsCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRoundGame", isRoundGame);
        bundle.putInt("currentHole", currentHole);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Records a failed elevation request in the log. When the fragment still has a context, it
     * also logs a Firebase event carrying the status type's enum name under content_type.
     */
    public static void logElevationFailure(GpsCourseFragment fragment, ElevationStatusType type) {
        Timber.i("elevation_api_response_failed");
        if (fragment.getContext() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("content_type", type.name());
            FirebaseAnalytics.getInstance(fragment.getContext()).logEvent("elevation_api_response_failed", bundle);
        }
    }

    /**
     * Closes the elevation panel without moving the camera back, then tells the user in an OK
     * dialog.
     */
    public static void onElevationFailed(GpsCourseFragment fragment) {
        fragment.closeElevation(false);
        DialogUtils.createOkMessageDialog(fragment.context, R.string.elevation_failed_error_message).show();
    }

    /**
     * Renders a text view to a bitmap descriptor for use as a marker icon. The view is measured
     * with unspecified width and height so it takes its natural size, laid out at that size, drawn
     * into its drawing cache and copied before the cache is turned off. Any exception yields null,
     * and callers then keep the marker's old icon. The measurement also lets positionElevationIcon
     * read the view's size afterwards.
     */
    public static BitmapDescriptor createDescriptorFromView(TextView view) {
        BitmapDescriptor descriptor;
        try {
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            descriptor = null;
        }
        return descriptor;
    }

    /**
     * Returns a hole's landmark list: from the round in a round game, or from the browsed course
     * otherwise, each only when its own validity check passes. A null result tells
     * buildDistanceList and updateDistanceList to leave the list as it is.
     */
    public final List getHoleLandmarks(int hole, boolean roundGame) {
        if (roundGame && golfRound.isHoleValidForMarkerLocation(hole)) {
            return ((HoleInfo) golfRound.getHoleInfoList().get(hole)).getLocations();
        }
        if (!roundGame && courseData.hasHoleLocations(hole)) {
            return ((HoleInfo) courseData.courseGPSInfo.getHoleInfoList().get(hole)).getLocations();
        }
        return null;
    }

    /**
     * Keeps the context and activity, picks up the host's listener interfaces and installs the
     * location callback. A host that is a RakGPSHoleActivity becomes the progress listener,
     * whatever the instanceof check found.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (Activity) context;
        if (context instanceof HoleMapListener) {
            holeMapListener = (HoleMapListener) context;
        }
        if (context instanceof RoundStatusListener) {
            progressListener = (RoundStatusListener) context;
        }
        if (getActivity() instanceof RakGPSHoleActivity) {
            RakGPSHoleActivity holeActivity = (RakGPSHoleActivity) getActivity();
            progressListener = holeActivity;
        }
        (locationHelper = new LocationHelper(getActivity())).locationCallback = new LocationCallback() {
            @Override
            public final void onLocationResult(LocationResult result) {
                // Each fix stores the position, then reruns the distance list, the aim point, the
                // markers and lines, and the tracked shot's distance. calculateAimPoint runs
                // before updateLines so the lines are drawn to the recomputed aim.
                GpsCourseFragment.currentLocation = result.getLastLocation();
                GpsCourseFragment fragment = GpsCourseFragment.this;
                fragment.updateDistanceList();
                fragment.calculateAimPoint();
                fragment.updateLines();
                fragment.updateShotDistance(fragment.distanceLabel, fragment.distanceUnitLabel);
            }
        };
    }

    /**
     * Hides the map container, shows the progress frame when showLoadingOnStart is true and asks
     * the child SupportMapFragment for its map. The map then reaches the fragment through
     * MapReadyCallback. Does nothing before the view exists. updateMarkers calls this again
     * whenever it finds googleMap null.
     */
    public final void setupMap() {
        SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        View view = getView();
        if (view == null) {
            return;
        }
        (this.mapContainer = view.findViewById(R.id.frame_map_container))
                .setVisibility(View.INVISIBLE);
        // showProgress(false) makes the map container visible again at once, so the container
        // stays hidden only when loading is shown.
        showProgress(showLoadingOnStart);
        if (fragment != null) {
            fragment.getMapAsync(new MapReadyCallback(this));
        }
    }

    /**
     * Reads the arguments, recovers browsed-course data after process death and obtains the shared
     * map engine and shot tracker. Without arguments the Bundle reads are skipped: isRoundGame
     * stays false, needCheckPermission keeps its initial true and currentHole stays 0.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        courseData = CourseDataHolder.getInstance();
        analyticsTracker = new AnalyticsTracker();
        holeInfoHolder = new HoleInfoHolder();
        Calendar.getInstance().add(13, 0);
        restFulInterface = apiclient.ApiClientProvider.getRestFulInterface(context);
        googleApiInterface = apiclient.ApiClientProvider.getGoogleApi();
        Bundle arguments = getArguments();
        if (arguments != null) {
            isRoundGame = arguments.getBoolean("isRoundGame", true);
            currentHole = arguments.getInt("currentHole", 0);
            needCheckPermission = arguments.getBoolean("needCheckPermission", true);
        }
        // lastGreen is read in both modes, so golfRound and its round must be set even when
        // browsing a course.
        lastGreen = golfRound.getRound().getLastGreen();
        if (!isRoundGame) {
            CourseDataHolder data = courseData;
            // After process death the singleton may hold no GPS info. The JSON that
            // onSaveInstanceState saved under saved_course_data is parsed back and installed as
            // CourseDataHolder.instance under the class lock, so later getInstance calls see it. A
            // parse failure is only logged.
            if (data == null || data.courseGPSInfo == null) {
                String string = AppPreferences.getInstance(context).prefs.getString("saved_course_data", "");
                if (string != null && !string.isEmpty()) {
                    try {
                        CourseDataHolder restored = courseData = (CourseDataHolder) NetworkUtils.getJsonParser()
                                .fromJson(CourseDataHolder.class, string);
                        synchronized (CourseDataHolder.class) {
                            CourseDataHolder.instance = restored;
                        }
                    } catch (Exception e) {
                        Timber.i("Failed to recover data /n%s", e.toString());
                    }
                }
            }
            // In course mode the tee box the user picked is taken from the course data. Round
            // games take theirs from golfRound in parseHoleLocations.
            selectedTeebox = courseData.courseGPSInfo.getCourse().getSelectedTeebox();
        }
        // The map engine and shot tracker are process-wide singletons created on first use;
        // onViewCreated repeats the same lookup.
        if (RakCourseMapEngine.instance == null) {
            RakCourseMapEngine.instance = new RakCourseMapEngine();
        }
        courseMapEngine = RakCourseMapEngine.instance;
        if (RakShotTrackerManager.instance == null) {
            RakShotTrackerManager.instance = new RakShotTrackerManager();
        }
        shotTrackerManager = RakShotTrackerManager.instance;
        handler = new Handler();
        if (bundle != null) {
            restoreState(bundle);
        }
        ((Activity) context).getWindow().addFlags(128);
    }

    /**
     * Starts a shot for the hole after the round's last played hole. lastPlayedHole holds a list
     * index, so index 3 gives hole number 4. The shot being replaced moves to previousShot when it
     * exists and Shot.equals says it differs from the new one.
     */
    public final void createNewShot() {
        Shot shot = new Shot();
        shot.setHoleNumber(golfRound.getRound().getLastPlayedHole() + 1);
        RakShotTrackerManager manager = shotTrackerManager;
        if (!shot.equals(manager.currentShot)) {
            Shot current = manager.currentShot;
            if (current != null) {
                manager.previousShot = current;
            }
        }
        manager.currentShot = shot;
    }

    /**
     * The first value says whether the elevation panel may be offered here, which needs a round
     * game in a playable mode outside LeaderboardGalleryActivity. The second value is the round's
     * own elevation setting.
     */
    public final kotlin.Pair<Boolean, Boolean> getElevationAvailability() {
        boolean elevationEnabled = golfRound.getRound().getZenraVia().isElevationEnabled();
        boolean available = isRoundGame && isPlayableMode() && !(getActivity() instanceof LeaderboardGalleryActivity);
        return new kotlin.Pair<>(available, elevationEnabled);
    }

    /**
     * Inflates the layout and binds every view the other methods use, so none of them may run
     * before this. The shot tracker container is GONE (8) unless this is a round game in a
     * playable mode.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_rak_gps_course, group, false);
        progressFrame = view.findViewById(R.id.frame_progress);
        dataDetailsContainer = view.findViewById(R.id.dataDetailsContainer);
        elementsList = view.findViewById(R.id.listOfElements);
        detailsTab = view.findViewById(R.id.detailsTab);
        shotTrackerContainer = view.findViewById(R.id.shotTrackerButtonContainer);
        shotTrackerButton = view.findViewById(R.id.btnStatusTracker);
        distanceLabel = view.findViewById(R.id.distanceLabel);
        distanceUnitLabel = view.findViewById(R.id.distanceUnitLabel);
        droneButton = view.findViewById(R.id.btnDrone);
        greenSwitch = view.findViewById(R.id.green_switch);
        greenSwitchIcon = view.findViewById(R.id.green_switch_icon);
        placeholder = view.findViewById(R.id.placeholder);
        clubSelectedLabel = view.findViewById(R.id.tvMapClubSelected);
        elevationIcon = view.findViewById(R.id.icon_elevation);
        elevationCloseIcon = view.findViewById(R.id.iv_elevation_close);
        elevationContainer = view.findViewById(R.id.frame_elevation_container);
        elevationContent = view.findViewById(R.id.elevation_content);
        elevationSuccessfulLayout = view.findViewById(R.id.elevation_successful_layout);
        elevationProgressBar = view.findViewById(R.id.progressBarElevation);
        altitudeDiffText = view.findViewById(R.id.tv_altitude_diff_num);
        predictedDistanceText = view.findViewById(R.id.tv_predicted_distance);
        altitudeUpDownIcon = view.findViewById(R.id.icon_altitude_up_down);
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein);
        shotTrackerContainer.setVisibility(!isRoundGame || !isPlayableMode() ? 8 : 0);
        return view;
    }

    /**
     * True only while the elevation container is VISIBLE (0); closeElevation sets it INVISIBLE.
     * Marker, label, distance-list and shot-distance updates check this and hold still while the
     * panel is open.
     */
    public final boolean isElevationVisible() {
        return elevationContainer.getVisibility() == 0;
    }

    /**
     * Disposes of the club requests, stops location updates when a callback is installed, and
     * resets the shared Constants start and aim latitudes to 0.0, as onMarkerDragEnd also does.
     */
    @Override
    @SuppressLint("MissingPermission")
    public final void onDestroy() {
        super.onDestroy();
        disposables.clear();
        LocationHelper helper = this.locationHelper;
        if (helper != null && helper.locationCallback != null) {
            helper.locationClient.removeLocationUpdates(helper.locationCallback);
        }
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.setMyLocationEnabled(true);
        }
        Constants.start_lat = 0.0;
        Constants.aim_lat = 0.0;
    }

    /**
     * Every mode other than PAST_SCORE and TOTAL counts as playable, which enables the shot
     * tracker and the elevation panel.
     */
    public final boolean isPlayableMode() {
        return golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE
                && golfRound.getGolfRoundMode() != Constants.GolfRoundMode.TOTAL;
    }

    /**
     * Shows the distance of the tracked shot, from its start to the current location. The current
     * location is also written into the shot as its stop point on every call. Nothing happens
     * until handleShotTrackerStage sets a start latitude other than 0.0. The distance is truncated
     * before formatting, so 152.9 shows as 152. The label keeps its text while the elevation panel
     * is open.
     */
    public final void updateShotDistance(TextView distanceView, TextView unitView) {
        Shot shot = shotTrackerManager.currentShot;
        if (shot != null && shot.getLatStartLocation() != 0.0) {
            Location location = currentLocation;
            if (location != null) {
                shot.setLongStopLocation(location.getLongitude());
                shot.setLatStopLocation(currentLocation.getLatitude());
                double distanceBetweenStartAndStopLocations = shot.getDistanceBetweenStartAndStopLocations(golfRound
                        .getRound().getZenraVia().getDistanceUnit());
                if (unitView != null) {
                    unitView.setText(context.getString(R.string.y));
                }
                String distance = RakUtils.formatDistanceString(String.valueOf((int) distanceBetweenStartAndStopLocations),
                        golfRound.getRound().getZenraVia().getDistanceUnit());
                if (distanceView != null && !isElevationVisible()) {
                    distanceView.setText(distance);
                }
            }
        }
    }

    /**
     * When the fragment is shown again without location permission, this only requests it with
     * code 2, which onRequestPermissionsResult handles. With permission it reloads the hole,
     * frames the map and resumes location updates.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (!RakUtils.hasAnyLocationPermission(getActivity())) {
                requestPermissions(RakUtils.locationPermissions, 2);
                return;
            }
            loadHole();
            refreshMap();
            startLocationUpdates();
        }
    }

    /**
     * Parses the current hole, sets the aim point, fetches a location and rebuilds the distance
     * list. It then sets the drone button and the elevation icon and closes the elevation panel. A
     * round game whose hole has no usable landmarks fetches the course from the server instead,
     * and that fetch calls this again on success.
     */
    public final void loadHole() {
        if (isRoundGame) {
            GolfRound round = this.golfRound;
            if (round != null) {
                // Resetting to "0" before parsing keeps the previous hole's points from surviving.
                // parseHoleLocations reads a tee of "0","0" as no matching tee found.
                teeLatitude = "0";
                teeLongitude = "0";
                greenLatitude = "0";
                greenLongitude = "0";
                aimLatitude = "0";
                aimLongitude = "0";
                // isHoleValidForMarkerLocation decides between parsing local landmarks and
                // downloading the course.
                if (round.isHoleValidForMarkerLocation(currentHole)) {
                    parseHoleLocations(((HoleInfo) this.golfRound.getHoleInfoList().get(currentHole)).getLocations());
                    boolean multipleGreens = ((HoleInfo) this.golfRound.getHoleInfoList().get(currentHole)).isMultipleGreens();
                    // The green switch and its placeholder show only for holes the data marks as
                    // having multiple greens.
                    greenSwitch.setVisibility(multipleGreens ? 0 : 8);
                    placeholder.setVisibility(multipleGreens ? 0 : 8);
                    calculateAimPoint();
                    requestLocation();
                    buildDistanceList();
                    // A new hole starts with no previous shot in the tracker.
                    shotTrackerManager.previousShot = null;
                } else {
                    fetchCourseInfo(true);
                }
            }
        } else {
            teeLatitude = "0";
            teeLongitude = "0";
            greenLatitude = "0";
            greenLongitude = "0";
            aimLatitude = "0";
            aimLongitude = "0";
            CourseGPSInfoData info = courseData.courseGPSInfo;
            // Course mode needs course GPS info with at least one tee box and locations for this
            // hole. Otherwise the coordinates stay "0".
            if (info != null && info.getCourse().getTeeboxes() != null
                    && !courseData.courseGPSInfo.getCourse().getTeeboxes().isEmpty()
                    && courseData.hasHoleLocations(currentHole)) {
                parseHoleLocations(((HoleInfo) courseData.courseGPSInfo.getHoleInfoList().get(currentHole)).getLocations());
                boolean multipleGreens = ((HoleInfo) courseData.courseGPSInfo.getHoleInfoList().get(currentHole))
                        .isMultipleGreens();
                greenSwitch.setVisibility(multipleGreens ? 0 : 8);
                placeholder.setVisibility(multipleGreens ? 0 : 8);
                calculateAimPoint();
                requestLocation();
                buildDistanceList();
                // Only course mode calls updateDistanceList here; in a round game the location
                // callback calls it.
                updateDistanceList();
            }
        }
        TeeSet teeSet = getTeeSet();
        // The drone button appears only when the tee set of this nine has drone flyover.
        droneButton.setVisibility(teeSet != null && teeSet.isDroneFlyover() ? 0 : 8);
        updateElevationIcon();
        // Passing false hides the panel without animating the camera back.
        closeElevation(false);
    }

    /**
     * Re-reads the current hole's landmarks and redraws the aim and the lines, without rebuilding
     * the side list or moving the camera. Unlike loadHole it does not reset the coordinates to
     * "0", so a tee not found in the landmarks keeps its earlier value. In a round game the aim
     * and lines are redrawn even when the hole is not valid.
     */
    public final void refreshHole() {
        if (isRoundGame) {
            if (golfRound.isHoleValidForMarkerLocation(currentHole)) {
                parseHoleLocations(((HoleInfo) golfRound.getHoleInfoList().get(currentHole)).getLocations());
            }
            calculateAimPoint();
            updateLines();
        } else if (courseData.hasHoleLocations(currentHole)) {
            parseHoleLocations(((HoleInfo) courseData.courseGPSInfo.getHoleInfoList().get(currentHole)).getLocations());
            calculateAimPoint();
            updateLines();
        }
    }

    public final void resetDistanceLabels() {
        distanceLabel.setText("0");
        clubSelectedLabel.setText("");
        clubSelectedLabel.setVisibility(View.GONE);
    }

    /**
     * Decodes a drawable and scales it to 50 by 50 dp, converted to pixels, for the aim marker
     * icon.
     */
    public final Bitmap loadScaledBitmap(int resId) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), resId),
                (int) RakUtils.dpToPx(50.0F, getContext()), (int) RakUtils.dpToPx(50.0F, getContext()), false);
    }

    /**
     * Works only when golfRound is gone, as after process death. It restores the session, resets
     * the logged-in user's info when the user id is null, and writes the round id saved by
     * onSaveInstanceState back to preferences and to the database repository.
     */
    public final void restoreState(Bundle bundle) {
        if (golfRound == null) {
            AppSession.getInstance().restore(context);
            if (userInfo.getUserInfo().getUserId() == null) {
                RakUserInfo.resetUserInfoOfLoggedUser(context);
            }
            if (bundle.containsKey("currentRoundIdOnDB")) {
                AppPreferences.getInstance(context).setCurrentRoundId(bundle.getLong("currentRoundIdOnDB"));
                RakDBRepository.getInstance(context).setCurrentRoundIdOnDB(bundle.getLong("currentRoundIdOnDB"));
            }
        }
    }

    /**
     * Responds only to request code 2, the code this class passes to requestPermissions, and only
     * when LocationHelper reports GPS on. It then fetches the last location and re-parses the
     * hole.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2 && LocationHelper.isGpsEnabled(activity)) {
            requestLocation();
            refreshHole();
        }
    }

    /**
     * Rebuilds the side list with a bold name label and a large distance label for each landmark
     * of the selected green. Distances come from buildLandmarkDistances, are truncated and are
     * formatted with the round's distance unit when a round exists. Round games file each distance
     * label under its landmark's key and other modes in list order, and updateDistanceList depends
     * on that split.
     */
    public final void buildDistanceList() {
        List landmarks = getHoleLandmarks(currentHole, isRoundGame);
        if (landmarks != null) {
            ArrayList distances = buildLandmarkDistances(landmarks, isRoundGame);
            // Comparator mode 0 is used here and mode 1 in updateDistanceList.
            Collections.sort(distances, new ShotTargetComparator(this, 0));
            elementsList.removeAllViews();
            boolean keyedByLocation = isRoundGame;
            HashMap<String, TextView> viewsByKey = distanceViewsByKey;
            ArrayList views = distanceViews;
            // Only the storage for the current mode is emptied; labels filed by the other mode
            // stay in their collection.
            if (keyedByLocation) {
                viewsByKey.clear();
            } else {
                views.clear();
            }
            boolean storeByKey = isRoundGame;
            for (int i = 0; i < distances.size(); i++) {
                LandmarkDistance landmark = (LandmarkDistance) distances.get(i);
                AppCompatTextView nameView = new AppCompatTextView(this.context, null);
                nameView.setTextAppearance(this.context, R.style.Rak_Body_Bold_12p);
                // The first name label gets 16 dp of top padding and the others 12 dp.
                nameView.setPadding(0, (int) RakUtils.dpToPx(i == 0 ? 16.0F : 12.0F, this.context), 0, 0);
                nameView.setGravity(1);
                nameView.setText(landmark.name);
                nameView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.rak_transparent_white));
                nameView.setVisibility(View.VISIBLE);
                elementsList.addView(nameView);
                AppCompatTextView distanceView = new AppCompatTextView(this.context, null);
                distanceView.setGravity(1);
                distanceView.setTextAppearance(this.context, R.style.Rak_Number_24p);
                distanceView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.ns_white));
                nameView.setAlpha(1.0F);
                distanceView.setVisibility(View.VISIBLE);
                // For example 152.7 becomes "152" before it is formatted with the round's unit.
                String distance = String.valueOf((int) landmark.distance);
                GolfRound round = this.golfRound;
                if (round != null) {
                    distance = RakUtils.formatDistanceString(distance, round.getRound().getZenraVia().getDistanceUnit());
                }
                distanceView.setText(distance);
                elementsList.addView(distanceView);
                if (storeByKey) {
                    viewsByKey.put(landmark.key, distanceView);
                } else {
                    views.add(distanceView);
                }
            }
        }
    }

    /**
     * A round game with no players has nothing to show, so the activity is finished. Course mode
     * builds a parameter map with the SearchCourseMap page name under "pgn" and passes it along
     * with the SearchCourse source screen under "ssc".
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (isRoundGame && (golfRound.getPlayers() == null || golfRound.getPlayers().size() == 0)
                && getActivity() != null) {
            getActivity().finish();
        }
        if (!isRoundGame) {
            HashMap map = v_2.c(analyticsTracker);
            map.put("pgn", AnalyticsTracker.PageName.SearchCourseMap.name());
            androidx.activity.e.g(AnalyticsTracker.SourceScreen.SearchCourse, map, "ssc", map);
        }
    }

    /**
     * Opens the shared club choice dialog with the given club names. The history flag is set for a
     * leaderboard gallery host, for course browsing and for non-playable modes. The dialog is a
     * single shared instance, so each call replaces its arguments. The choice comes back through
     * SearchTextListener.
     */
    public final void showClubPicker(List<String> clubs) {
        if (getActivity() == null) {
            return;
        }
        boolean fromHistory = getActivity() instanceof LeaderboardGalleryActivity || !isRoundGame || !isPlayableMode();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("BUNDLE_CLUB_NAMES", new ArrayList<>(clubs));
        bundle.putBoolean("BUNDLE_FROM_HISTORY", fromHistory);
        ClubChoiceDialogFragment dialog = ClubChoiceDialogFragment.ClubChoiceInstanceHolder.INSTANCE;
        dialog.setArguments(bundle);
        dialog.showClubSelector(getActivity(), new SearchTextListener(this));
    }

    /**
     * Gets a club list and opens the picker. Guests use the round's temporary clubs when there are
     * any and otherwise the default clubs from ClubCache; signed-in users get their own clubs from
     * ClubCache. Each request is added to disposables so onDestroy can cancel it. The error
     * consumer is RxJava's ON_ERROR_MISSING, so a failure goes to the global RxJavaPlugins error
     * handler.
     */
    public final void loadClubs() {
        boolean isGuest = AppPreferences.getInstance(getContext()).isGuestMode();
        Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
        ClubCache repository = ClubCache.Holder.INSTANCE;
        CompositeDisposable bag = disposables;
        if (isGuest) {
            List<String> guestTempMyClubs = golfRound.getRound().getZenraVia().getGuestTempMyClubs();
            if (guestTempMyClubs != null && !guestTempMyClubs.isEmpty()) {
                showClubPicker(guestTempMyClubs);
            } else {
                Single single = repository.fetchDefaultClubs(getContext(), restFulInterface, false);
                cb.d0_2 onSuccess = new cb.d0_2(2, this);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, errorConsumer);
                single.subscribe(observer);
                bag.add(observer);
            }
        } else {
            Single single = repository.fetchMyClubs(getContext(), restFulInterface, false);
            com.facebook.login.l_2 onSuccess = new com.facebook.login.l_2(2, this);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, errorConsumer);
            single.subscribe(observer);
            bag.add(observer);
        }
    }

    /**
     * Saves the round id into the bundle for restoreState and saves the session. It also writes
     * the course data as JSON to preferences, where onCreate reads it back when CourseDataHolder
     * has lost its GPS info.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("currentRoundIdOnDB", golfRound.getRoundIdOnDB());
        AppPreferences preferences = AppPreferences.getInstance(context);
        AppSession.getInstance().saveState(context);
        String json = NetworkUtils.toJson(courseData);
        preferences.prefs.edit().putString("saved_course_data", json).apply();
    }

    /**
     * Frames the hole and drops any manual aim move so the aim snaps back to the computed point.
     * It then redraws markers and lines and handles the aim hint and the GPS dialog. A task is
     * posted to run 1250 ms later.
     */
    public final void refreshMap() {
        moveCameraToHole();
        isAimPointMoved = false;
        updateLines();
        Marker marker = aimMarker;
        if (marker != null) {
            // The hint shows only on the first hole of a round game after the map has loaded, and
            // showAimHint is cleared afterwards. All other calls hide the info window.
            if (showAimHint && isRoundGame && currentHole == 0 && isMapLoaded) {
                if (googleMap != null) {
                    marker.showInfoWindow();
                    marker.setInfoWindowAnchor(0.5F, 0.5F);
                }
                showAimHint = false;
            } else {
                marker.hideInfoWindow();
            }
        }
        showGpsDialogIfNeeded();
        handler.postDelayed(new androidx.activity.b_2(18, this), 1250L);
    }

    /**
     * The progress frame and the map container are never shown together: one is VISIBLE (0) while
     * the other is INVISIBLE (4).
     */
    public final void showProgress(boolean show) {
        progressFrame.setVisibility(show ? 0 : 4);
        mapContainer.setVisibility(show ? 4 : 0);
    }

    /**
     * Acts on the current stage. StartTracking makes sure a shot exists, stamps its start at the
     * current location, switches the button to its stop state, moves to BetweenOriginAndTarget and
     * recurses to show the first distance. SelectingShotType stamps the start the same way but
     * keeps its stage. BetweenOriginAndTarget refreshes the shown distance.
     * FinishedSelectingShotEnd adds the shot to the round's last played hole and retires it. Off
     * does nothing.
     */
    public final void handleShotTrackerStage() {
        switch (shotTrackerStage) {
            case StartTracking_ShotTrackerStage:
                {
                    // A shot is created only when none is in progress, so a shot started earlier
                    // keeps its hole number.
                    if (shotTrackerManager.currentShot == null) {
                        createNewShot();
                    }
                    Shot shot = shotTrackerManager.currentShot;
                    shot.setLongStartLocation(currentLocation.getLongitude());
                    shot.setLatStartLocation(currentLocation.getLatitude());
                    setTrackingButtonState(true);
                    // The recursive call lands in BetweenOriginAndTarget, which only updates the
                    // distance, so the recursion goes just one level deep.
                    shotTrackerStage = ShotTrackerStage.BetweenOriginAndTarget_ShotTrackerStage;
                    handleShotTrackerStage();
                    break;
                }
            case SelectingShotType_ShotTrackerStage:
                {
                    if (shotTrackerManager.currentShot == null) {
                        createNewShot();
                    }
                    Shot shot = shotTrackerManager.currentShot;
                    shot.setLongStartLocation(currentLocation.getLongitude());
                    shot.setLatStartLocation(currentLocation.getLatitude());
                    setTrackingButtonState(true);
                    break;
                }
            case BetweenOriginAndTarget_ShotTrackerStage:
                updateShotDistance(distanceLabel, distanceUnitLabel);
                break;
            case FinishedSelectingShotEnd_ShotTrackerStage:
                {
                    Shot shot = shotTrackerManager.currentShot;
                    GolfRound round = this.golfRound;
                    round.addShotToHole(context, shot, round.getRound().getLastPlayedHole());
                    // In round games the shared RakPrileNiaActivity.lastHoleIndex is decremented
                    // but kept at 0 or above, so 0 stays 0 and 5 becomes 4.
                    if (isRoundGame && --RakPrileNiaActivity.lastHoleIndex < 0) {
                        RakPrileNiaActivity.lastHoleIndex = 0;
                    }
                    RakShotTrackerManager manager = shotTrackerManager;
                    manager.previousShot = manager.currentShot;
                    // Clearing currentShot makes the next StartTracking create a fresh shot.
                    manager.currentShot = null;
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Sets up the map and controls once the view exists. It registers with a
     * LeaderboardGalleryActivity host, picks the base zoom from the screen width, clears stale
     * static markers, starts async map loading and wires the click listeners. It then works out
     * hasHoleDistances and loads the hole only when needCheckPermission is set.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getActivity() instanceof LeaderboardGalleryActivity
                && ((LeaderboardGalleryActivity) getActivity()).mapFragment != this) {
            ((LeaderboardGalleryActivity) getActivity()).mapFragment = this;
        }
        if (RakCourseMapEngine.instance == null) {
            RakCourseMapEngine.instance = new RakCourseMapEngine();
        }
        this.courseMapEngine = RakCourseMapEngine.instance;
        if (RakShotTrackerManager.instance == null) {
            RakShotTrackerManager.instance = new RakShotTrackerManager();
        }
        shotTrackerManager = RakShotTrackerManager.instance;
        handler = new Handler();
        RakCourseMapEngine engine = this.courseMapEngine;
        // The width is in pixels from the default display and counts as 0 without a window
        // manager. For example 720 gives 17.3, 1440 gives 17.7 and 0 gives 16.5. moveCameraToHole
        // adds a hole-length offset to this base.
        WindowManager systemService = (WindowManager) context.getSystemService("window");
        int width;
        if (systemService != null) {
            width = systemService.getDefaultDisplay().getWidth();
        } else {
            width = 0;
        }
        // Base zoom depends on the screen width
        if (width < 540) {
            engine.defaultZoom = 16.5F;
        } else if (width <= 1080) {
            engine.defaultZoom = 17.3F;
        } else {
            engine.defaultZoom = 17.7F;
        }
        // Shot tracking always starts switched off for a new view.
        shotTrackerStage = ShotTrackerStage.Off_ShotTrackerStage;
        resetDistanceLabels();
        // Static markers may belong to the map of an earlier fragment instance. Nulling them makes
        // updateMarkers create new ones on this map.
        greenCenterMarker = null;
        flagMarker = null;
        aimMarker = null;
        teeboxMarker = null;
        setupMap();
        // The direction manager is made only in NORMAL and LEADERBOARD modes, the same modes in
        // which updateMarkers shows the direction icon.
        if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.NORMAL
                || golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
            Context ownerContext = requireContext();
            new UserDirectionManager(ownerContext, getViewLifecycleOwner()).directionListener =
                    new UserDirectionListener(this);
        }
        detailsTab.setOnClickListener(new ShotTrackerClickListener(this, 0));
        updateElevationIcon();
        elevationIcon.setOnClickListener(new ElevationCheckTask(this));
        elevationCloseIcon.setOnClickListener(new EnableMapTask(this));
        elevationContainer.setOnClickListener(new DroneGalleryClickListener(this, 0));
        elevationContent.setOnClickListener(new NoOpClickListener());
        shotTrackerContainer.setOnClickListener(new ShotTrackerClickListener(this, 1));
        droneButton.setOnClickListener(new DroneGalleryClickListener(this, 1));
        greenSwitch.setOnClickListener(new app.callbacks.ClickDispatcher(5, this));
        Teebox defaultTeebox;
        if (isRoundGame) {
            defaultTeebox = golfRound.getDefaultTeebox();
        } else {
            defaultTeebox = selectedTeebox;
            if (defaultTeebox == null) {
                defaultTeebox = courseData.courseGPSInfo.getCourse().getRegularTeebox();
            }
        }
        // A tee box with an empty ID counts as having no per-hole distances.
        if (defaultTeebox != null && !defaultTeebox.getTeeboxID().equals("")) {
            hasHoleDistances = defaultTeebox.getHolesDistanceToGreen().length > 0;
        } else {
            hasHoleDistances = false;
        }
        // Without the permission check the coordinates are only reset to "0". Loading then waits
        // for another call, such as onHiddenChanged or selectHole.
        if (needCheckPermission) {
            loadHole();
        } else {
            teeLatitude = "0";
            teeLongitude = "0";
            greenLatitude = "0";
            greenLongitude = "0";
            aimLatitude = "0";
            aimLongitude = "0";
        }
        if (needCheckPermission) {
            RakUtils.requestLocationPermissions(activity);
        }
    }

    /**
     * Checks the location settings, with listeners acting on the result in the helper's activity,
     * then turns on the map's my-location layer. MissingPermission lint is suppressed, so callers
     * must already hold location permission, as onHiddenChanged checks first.
     */
    @SuppressLint("MissingPermission")
    public final void startLocationUpdates() {
        LocationHelper helper = this.locationHelper;
        if (helper != null && helper.locationCallback != null) {
            Activity helperActivity = helper.activity;
            helper.settingsClient.checkLocationSettings(helper.locationSettingsRequest)
                    .addOnSuccessListener(helperActivity, new t0.d_2(21, helper))
                    .addOnFailureListener(helperActivity, new app.leaderboard.callbacks.MultiPurposeTask(21));
        }
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * Restores round state for a restored view too; restoreState does work only when golfRound is
     * gone.
     */
    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        restoreState(bundle);
    }

    /**
     * Refreshes the texts of existing distance labels without rebuilding them, and is skipped
     * while the elevation panel is open. It writes only when the number of distances equals the
     * number of stored labels; after a change of green or hole the counts can differ until
     * buildDistanceList runs. Round games find each label by landmark key, so order does not
     * matter. Other modes match by position and rely on the sort giving the order the labels were
     * built in.
     */
    public final void updateDistanceList() {
        if (elevationContainer.getVisibility() == 0) {
            return;
        }
        List landmarks = getHoleLandmarks(currentHole, isRoundGame);
        if (landmarks != null) {
            ArrayList distances = buildLandmarkDistances(landmarks, isRoundGame);
            Collections.sort(distances, new ShotTargetComparator(this, 1));
            boolean keyedByLocation = isRoundGame;
            HashMap viewsByKey = distanceViewsByKey;
            ArrayList views = distanceViews;
            boolean sameSize = keyedByLocation ? distances.size() == viewsByKey.size()
                    : distances.size() == views.size();
            if (sameSize) {
                for (int i = 0; i < distances.size(); i++) {
                    LandmarkDistance landmark = (LandmarkDistance) distances.get(i);
                    String distance = String.valueOf((int) landmark.distance);
                    GolfRound round = this.golfRound;
                    if (round != null) {
                        distance = RakUtils.formatDistanceString(distance, round.getRound().getZenraVia().getDistanceUnit());
                    }
                    TextView view = (TextView) (keyedByLocation ? viewsByKey.get(landmark.key) : views.get(i));
                    if (view != null) {
                        view.setText(distance);
                    }
                }
            }
        }
    }

    /**
     * The active selector is used only when the panel is available here and enabled for the round;
     * otherwise the grey icon is shown.
     */
    public final void updateElevationIcon() {
        kotlin.Pair<Boolean, Boolean> availability = getElevationAvailability();
        boolean enabled = availability.getFirst().booleanValue() && availability.getSecond().booleanValue();
        elevationIcon.setImageResource(enabled ? R.drawable.elevation_button_icon_selector
                : R.drawable.elevation_icon_gray);
    }

    /**
     * Places the elevation icon near the upper right of the tee-to-aim distance label, then shows
     * it. The label's measured size comes from createDescriptorFromView, which measured it before
     * this call. With a 100 by 40 px label at screen point (500, 800) and 2 px per dp: left = 50 +
     * 500 - 12 = 538 and top = 800 - 40 - 80 - 8 = 672.
     */
    public final void positionElevationIcon(TextView view, LatLng position) {
        if (view == null) {
            return;
        }
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        // A screen point in the current projection, so the icon must be placed again after camera
        // moves; updateLines does so on each call.
        Point point = googleMap.getProjection().toScreenLocation(position);
        float verticalOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(40.0F);
        float verticalAdjust = com.github.mikephil.charting.utils.Utils.convertDpToPixel(-4.0F);
        float horizontalAdjust = com.github.mikephil.charting.utils.Utils.convertDpToPixel(6.0F);
        int left = (int) (measuredWidth * 1.0F / 2.0F + point.x - horizontalAdjust);
        int top = (int) (point.y - measuredHeight - verticalOffset + verticalAdjust);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) elevationIcon.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        elevationIcon.setLayoutParams(layoutParams);
        setElevationIconVisible(Boolean.TRUE);
    }

    /**
     * The icon can appear only when the progress frame and the elevation container are both
     * INVISIBLE (4). In any other state it is GONE, even when asked to show.
     */
    public final void setElevationIconVisible(Boolean visible) {
        int visibility = progressFrame.getVisibility();
        if (visibility == 4 && elevationContainer.getVisibility() == 4) {
            elevationIcon.setVisibility(visible.booleanValue() ? 0 : 8);
        } else {
            elevationIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Derives the aim point from the green and the hole's fairway landmark. With no fairway aim,
     * the green is used. With a fairway aim, nothing changes while the user is more than 230 from
     * the green and farther from it than the aim is. Otherwise, unless the user moved the aim, it
     * is reset to the green and pulled back to at most 300 from the tee, or to at most 240 from
     * the user once the user is under 1000 from the green and at least 100 closer to it than the
     * tee.
     */
    public final void calculateAimPoint() {
        String aimLat = aimLatitude;
        boolean aimFromGreen;
        // A null, empty or "0" latitude all mean no fairway aim, so the green takes its place.
        if (aimLat != null && !aimLat.equals("0") && !aimLatitude.isEmpty()) {
            aimFromGreen = false;
        } else {
            aimLatitude = greenLatitude;
            aimLongitude = greenLongitude;
            aimFromGreen = true;
        }
        Location location = currentLocation;
        if (location != null) {
            double currentToGreen = RakUtils.haversineDistance(location.getLatitude(), currentLocation.getLongitude(),
                    Double.parseDouble(greenLatitude), Double.parseDouble(greenLongitude));
            double aimToGreen = RakUtils.haversineDistance(Double.parseDouble(aimLatitude),
                    Double.parseDouble(aimLongitude), Double.parseDouble(greenLatitude),
                    Double.parseDouble(greenLongitude));
            double currentToAim = RakUtils.haversineDistance(currentLocation.getLatitude(),
                    currentLocation.getLongitude(), Double.parseDouble(aimLatitude), Double.parseDouble(aimLongitude));
            if (!aimFromGreen) {
                double limit = 230;
                // The condition reduces to currentToGreen > 230 and currentToGreen > aimToGreen,
                // because the third clause is always true once the first holds. For example, a
                // user 350 from the green with a fairway aim 150 from it returns here and keeps
                // the fairway aim. A user 200 from the green goes on and the aim is recomputed.
                if (!(currentToGreen <= limit) && !(currentToGreen <= aimToGreen)
                        && (!(currentToAim < 100.0) || !(currentToGreen <= limit))) {
                    return;
                }
            }
            if (!isAimPointMoved) {
                // The aim starts at the green before the cap, so distanceToAim below is really a
                // distance to the green.
                aimLatitude = greenLatitude;
                aimLongitude = greenLongitude;
                double userToGreen = RakUtils.haversineDistance(currentLocation.getLatitude(),
                        currentLocation.getLongitude(), Double.parseDouble(greenLatitude),
                        Double.parseDouble(greenLongitude));
                double teeToGreen = RakUtils.haversineDistance(Double.parseDouble(teeLatitude),
                        Double.parseDouble(teeLongitude), Double.parseDouble(greenLatitude),
                        Double.parseDouble(greenLongitude));
                double distanceToAim;
                float maxDistance;
                // For example, with the tee 420 from the green and the user 250 from it, 250 <
                // 1000 and 250 <= 320, so the cap is 240 measured from the user. With the user 380
                // from the green, 380 > 320, so the cap is 300 measured from the tee.
                if (userToGreen < 1000 && userToGreen <= teeToGreen - 100.0) {
                    distanceToAim = RakUtils.haversineDistance(currentLocation.getLatitude(),
                            currentLocation.getLongitude(), Double.parseDouble(aimLatitude),
                            Double.parseDouble(aimLongitude));
                    maxDistance = 240.0F;
                } else {
                    distanceToAim = RakUtils.haversineDistance(Double.parseDouble(teeLatitude),
                            Double.parseDouble(teeLongitude), Double.parseDouble(aimLatitude),
                            Double.parseDouble(aimLongitude));
                    maxDistance = 300.0F;
                }
                // Example: tee to green 330 with a cap of 300. offsetMeters = (300 - 330) * 0.9144
                // = -27.4, and moving the aim a negative distance along the tee-to-aim bearing
                // pulls it 27.4 m back toward the tee.
                if (distanceToAim > maxDistance) {
                    Location aim = new Location("Fairway");
                    Location tee = new Location("Teebox");
                    aim.setLatitude(Double.parseDouble(aimLatitude));
                    aim.setLongitude(Double.parseDouble(aimLongitude));
                    tee.setLatitude(Double.parseDouble(teeLatitude));
                    tee.setLongitude(Double.parseDouble(teeLongitude));
                    // The bearing is taken from the point the cap is measured from, tee or user,
                    // toward the aim.
                    float bearing = maxDistance == 300.0F ? tee.bearingTo(aim) : currentLocation.bearingTo(aim);
                    // Moves the aim point along the bearing (yards to meters) so it lies maxDistance from the origin
                    double offsetMeters = (maxDistance - (float) distanceToAim) * 0.9143999814987183;
                    double bearingRad = Math.toRadians(bearing);
                    double latRad = Math.toRadians(aim.getLatitude());
                    double lngRad = Math.toRadians(aim.getLongitude());
                    // Angular distance on a sphere of Earth's mean radius, 6,371,000 m. The next
                    // lines apply the spherical destination-point formula for a start point, a
                    // bearing and a distance.
                    double angularDistance = offsetMeters / 6371000;
                    double sinLat = Math.sin(latRad);
                    double cosDistSinLat = Math.cos(angularDistance) * sinLat;
                    double cosLat = Math.cos(latRad);
                    double sinDistCosLat = Math.sin(angularDistance) * cosLat;
                    double newLatRad = Math.asin(Math.cos(bearingRad) * sinDistCosLat + cosDistSinLat);
                    double sinBearing = Math.sin(bearingRad);
                    double sinDistSinBearing = Math.sin(angularDistance) * sinBearing;
                    double eastComponent = Math.cos(latRad) * sinDistSinBearing;
                    double cosDist = Math.cos(angularDistance);
                    double sinLatAgain = Math.sin(latRad);
                    // Adding 3π, taking the remainder by 2π and subtracting π brings the longitude
                    // into the range -π to π. For example, 3.2 rad becomes (3.2 + 9.42) mod 6.28 -
                    // 3.14, about -3.08.
                    double newLngRad = (Math.atan2(eastComponent, cosDist - Math.sin(newLatRad) * sinLatAgain) + lngRad
                            + 9.42477796076938) % 6.283185307179586 - 3.141592653589793;
                    double newLatitude = Math.toDegrees(newLatRad);
                    double newLongitude = Math.toDegrees(newLngRad);
                    aimLatitude = String.valueOf(newLatitude);
                    aimLongitude = String.valueOf(newLongitude);
                }
            }
        }
    }

    /**
     * Sets the green from the center landmark of the selected green and the aim from the hole's
     * fairway landmark, using the last one found when there are several. The aim is cleared first,
     * so a hole without a fairway landmark leaves it null and calculateAimPoint falls back to the
     * green. greenCenters is sorted before indexing, so selectedGreenIndex refers to the sorted
     * order.
     */
    public final void updateGreenAndFairway(List<HoleLandMark> list) {
        aimLatitude = null;
        aimLongitude = null;
        ArrayList centers = greenCenters;
        Collections.sort(centers, new f4.a_2(3));
        for (HoleLandMark mark : list) {
            // A green's landmarks are matched by name, so a center counts only when its name
            // equals the selected green center's name.
            if (mark.getElement().toLowerCase().contains("center")
                    && ((HoleLandMark) centers.get(selectedGreenIndex)).getName().equals(mark.getName())) {
                greenLatitude = mark.getLatitude();
                greenLongitude = mark.getLongitude();
                continue;
            }
            if (mark.getElement().toLowerCase().contains("fairway")) {
                aimLatitude = mark.getLatitude();
                aimLongitude = mark.getLongitude();
            }
        }
    }

    /**
     * Creates missing markers on the current map and moves them to the parsed coordinates; with no
     * map yet, it asks for one through setupMap. Markers are created in the order tee, green
     * center and flag, then aim. Any exception, such as a coordinate that does not parse, is
     * printed and ends the update, leaving later markers as they were.
     */
    public final void updateMarkers() {
        try {
            GoogleMap map = this.googleMap;
            if (map != null) {
                Marker marker = teeboxMarker;
                boolean playable = true;
                int icon = R.drawable.tee_box_default;
                if (marker == null) {
                    (teeboxMarker = map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(teeLatitude),
                            Double.parseDouble(teeLongitude))))).setZIndex(2.0F);
                    teeboxMarker.setFlat(true);
                    teeboxMarker.setAnchor(0.5F, 0.5F);
                    teeboxMarker.setInfoWindowAnchor(0.5F, 0.5F);
                    teeboxMarker.setTitle(context.getString(R.string.teebox));
                    teeboxMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.tee_box_default));
                }
                if (isRoundGame) {
                    // Within 700 of the green, the tee marker follows the user and, in NORMAL or
                    // LEADERBOARD mode, shows the direction icon. Beyond 700 it sits on the tee
                    // with the default icon. For example, 650 from the green gives the user's
                    // position and the direction icon, while 750 gives the tee position. While the
                    // elevation panel is open the marker stays put and turns blue.
                    double currentToGreen = RakUtils.haversineDistance(currentLocation.getLatitude(),
                            currentLocation.getLongitude(), Double.parseDouble(greenLatitude),
                            Double.parseDouble(greenLongitude));
                    if (!isElevationVisible()) {
                        if (currentToGreen > 700.0) {
                            teeboxMarker.setPosition(new LatLng(Double.parseDouble(teeLatitude),
                                    Double.parseDouble(teeLongitude)));
                        } else {
                            teeboxMarker.setPosition(new LatLng(currentLocation.getLatitude(),
                                    currentLocation.getLongitude()));
                        }
                    }
                    Marker tee = teeboxMarker;
                    boolean nearGreen = currentToGreen <= 700.0;
                    if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.NORMAL
                            && golfRound.getGolfRoundMode() != Constants.GolfRoundMode.LEADERBOARD) {
                        playable = false;
                    }
                    if (isElevationVisible()) {
                        icon = R.drawable.tee_box_blue;
                    } else if (playable && nearGreen) {
                        icon = R.drawable.direction;
                    }
                    tee.setIcon(BitmapDescriptorFactory.fromResource(icon));
                    // While it shows the direction arrow the tee marker stands for the user, and
                    // UserDirectionManager turns it with the heading.
                    userMarker = icon == R.drawable.direction ? tee : null;
                } else {
                    teeboxMarker.setPosition(new LatLng(Double.parseDouble(teeLatitude), Double.parseDouble(teeLongitude)));
                }
                // The green center and the flag are created together, and only when both are
                // missing.
                if (greenCenterMarker == null && flagMarker == null) {
                    createGreenMarkers();
                }
                Marker green = greenCenterMarker;
                if (green != null) {
                    green.setPosition(new LatLng(Double.parseDouble(greenLatitude), Double.parseDouble(greenLongitude)));
                }
                if (!isFlagPinFixed) {
                    // The flag moves to the green with linear interpolation, so switching greens
                    // animates it.
                    RakUtils.animateMarkerPosition(flagMarker, new LatLng(Double.parseDouble(greenLatitude),
                            Double.parseDouble(greenLongitude)), new LatLngInterpolator.Linear());
                }
                if (aimMarker == null) {
                    createAimMarker();
                }
                // A manually moved aim or an open elevation panel keeps the aim marker where it
                // is.
                if (!isAimPointMoved && !isElevationVisible()) {
                    aimMarker.setPosition(new LatLng(Double.parseDouble(aimLatitude), Double.parseDouble(aimLongitude)));
                }
                this.googleMap.setOnMarkerDragListener(this);
            } else {
                setupMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the markers, then draws the tee-to-aim and aim-to-green lines and their distance
     * labels. Lines and label markers are created once and then reused by replacing their points,
     * position and icon. When the aim sits exactly on the green center, the second line and its
     * label are removed. A new text view and bitmap are made on every call, and the location
     * callback calls this on every fix.
     */
    public final void updateLines() {
        updateMarkers();
        Marker marker = teeboxMarker;
        // Lines are drawn only when the map and all three markers exist.
        if (marker != null && aimMarker != null && greenCenterMarker != null && this.googleMap != null) {
            LatLng teePosition = marker.getPosition();
            LatLng aimPosition = aimMarker.getPosition();
            LatLng greenPosition = greenCenterMarker.getPosition();
            if (teeToAimLine == null) {
                PolylineOptions options = new PolylineOptions().geodesic(true).add(teePosition, aimPosition);
                Polyline polyline = this.googleMap.addPolyline(options);
                teeToAimLine = polyline;
                polyline.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.ns_white));
                teeToAimLine.setWidth(5.0F);
                teeToAimLine.setZIndex(0.0F);
            }
            // The point list is refilled with the two current ends and handed to setPoints to move
            // the line.
            List<LatLng> points = teeToAimLine.getPoints();
            points.clear();
            points.add(teePosition);
            points.add(aimPosition);
            teeToAimLine.setPoints(points);
            if (aimPosition.latitude == greenPosition.latitude && aimPosition.longitude == greenPosition.longitude) {
                Polyline polyline = aimToGreenLine;
                if (polyline != null) {
                    polyline.remove();
                }
                aimToGreenLine = null;
            } else {
                if (aimToGreenLine == null) {
                    PolylineOptions options = new PolylineOptions().geodesic(true).add(aimPosition, greenPosition);
                    Polyline polyline = this.googleMap.addPolyline(options);
                    aimToGreenLine = polyline;
                    polyline.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.ns_white));
                    aimToGreenLine.setWidth(5.0F);
                    aimToGreenLine.setZIndex(0.0F);
                }
                List<LatLng> greenPoints = aimToGreenLine.getPoints();
                greenPoints.clear();
                greenPoints.add(aimPosition);
                greenPoints.add(greenPosition);
                aimToGreenLine.setPoints(greenPoints);
            }
        }
        Marker tee = teeboxMarker;
        if (tee != null && aimMarker != null && greenCenterMarker != null && this.googleMap != null) {
            LatLng teePosition = tee.getPosition();
            LatLng aimPosition = aimMarker.getPosition();
            LatLng greenPosition = greenCenterMarker.getPosition();
            LatLng teeAimMidpoint = RakUtils.getMidPoint(teePosition, aimPosition);
            LatLng aimGreenMidpoint = RakUtils.getMidPoint(aimPosition, greenPosition);
            // The label sits at the midpoint between the tee and the tee-to-aim midpoint, about a
            // quarter of the way from tee to aim.
            LatLng labelPosition = RakUtils.getMidPoint(teePosition, teeAimMidpoint);
            String teeToAim = RakUtils.formatDistanceString(String.valueOf((int) RakUtils.haversineDistance(teePosition.latitude,
                    teePosition.longitude, aimPosition.latitude, aimPosition.longitude)),
                    golfRound.getRound().getZenraVia().getDistanceUnit());
            // The tee-to-aim text goes through the string_with_space resource, while the
            // aim-to-green label below uses the bare distance.
            TextView view = createDistanceTextView();
            view.setText(this.context.getString(R.string.string_with_space, teeToAim));
            BitmapDescriptor descriptor = createDescriptorFromView(view);
            if (teeToAimDistanceMarker == null) {
                (teeToAimDistanceMarker = this.googleMap.addMarker(new MarkerOptions().position(labelPosition)))
                        .setZIndex(10.0F);
            }
            // While the elevation panel is open the label keeps its place, but its text still
            // changes.
            if (!isElevationVisible()) {
                teeToAimDistanceMarker.setPosition(labelPosition);
            }
            if (descriptor != null) {
                teeToAimDistanceMarker.setIcon(descriptor);
            }
            // The label view is kept and used at once to place the elevation icon beside it.
            this.distanceMarkerView = view;
            positionElevationIcon(view, labelPosition);
            double aimLat = aimPosition.latitude;
            double greenLat = greenPosition.latitude;
            // This is an exact coordinate comparison. It holds when calculateAimPoint copied the
            // green's strings into the aim and both markers were set from them.
            if (aimLat == greenLat && aimPosition.longitude == greenPosition.longitude) {
                Marker greenDistanceMarker = this.aimToGreenDistanceMarker;
                if (greenDistanceMarker != null) {
                    greenDistanceMarker.remove();
                }
                this.aimToGreenDistanceMarker = null;
            } else {
                // Same truncation and unit formatting as the tee-to-aim label.
                String aimToGreen = RakUtils.formatDistanceString(String.valueOf((int) RakUtils.haversineDistance(aimLat,
                        aimPosition.longitude, greenLat, greenPosition.longitude)),
                        golfRound.getRound().getZenraVia().getDistanceUnit());
                TextView greenView = createDistanceTextView();
                greenView.setText(aimToGreen);
                BitmapDescriptor greenDescriptor = createDescriptorFromView(greenView);
                if (this.aimToGreenDistanceMarker == null) {
                    (this.aimToGreenDistanceMarker = this.googleMap.addMarker(new MarkerOptions()
                            .position(aimGreenMidpoint))).setZIndex(10.0F);
                }
                this.aimToGreenDistanceMarker.setPosition(aimGreenMidpoint);
                if (greenDescriptor != null) {
                    this.aimToGreenDistanceMarker.setIcon(greenDescriptor);
                }
            }
        }
    }

    /**
     * The button's text and selected state show whether a shot is being tracked;
     * handleShotTrackerStage and finishShot switch them.
     */
    public final void setTrackingButtonState(boolean tracking) {
        if (tracking) {
            shotTrackerButton.setText(R.string.stop_track);
            shotTrackerButton.setSelected(true);
        } else {
            shotTrackerButton.setText(R.string.shot_tracker);
            shotTrackerButton.setSelected(false);
        }
    }

    /**
     * With true, the tee-to-aim line becomes 15 px wide in the focus color, and the map controls
     * are disabled and dimmed to 0.7 alpha. False restores width 5, white and full alpha;
     * closeElevation calls it that way. teeToAimLine must already exist, and updateLines creates
     * it.
     */
    public final void setLineFocused(boolean focused) {
        Polyline polyline = teeToAimLine;
        int color = focused ? R.color.poyline_on_focused : R.color.ns_white;
        polyline.setColor(androidx.core.content.ContextCompat.getColor(context, color));
        teeToAimLine.setWidth(focused ? 15.0F : 5.0F);
        float alpha;
        if (focused) {
            alpha = 0.7F;
        } else {
            alpha = 1.0F;
        }
        shotTrackerContainer.setEnabled(!focused);
        droneButton.setEnabled(!focused);
        clubSelectedLabel.setEnabled(!focused);
        shotTrackerButton.setEnabled(!focused);
        detailsTab.setEnabled(!focused);
        dataDetailsContainer.setEnabled(!focused);
        greenSwitchIcon.setEnabled(!focused);
        shotTrackerContainer.setAlpha(alpha);
        droneButton.setAlpha(alpha);
        clubSelectedLabel.setAlpha(alpha);
        detailsTab.setAlpha(alpha);
        dataDetailsContainer.setAlpha(alpha);
    }

    /**
     * Lists the selected green's landmarks other than tee boxes and fairways, each with a name and
     * a distance. With fromCurrentLocation, which callers pass as isRoundGame, distances run from
     * the user and fall back to the tee once they pass 700, so a user 820 from a landmark sees the
     * tee distance instead. Only then is the key built from the landmark's latitude and longitude
     * strings. Otherwise distances run from the tee and key stays null.
     */
    public final ArrayList buildLandmarkDistances(List list, boolean fromCurrentLocation) {
        ArrayList distances = new ArrayList<>();
        for (HoleLandMark mark : (List<HoleLandMark>) list) {
            if (!mark.getElement().toLowerCase().contains("teebox")
                    && !mark.getElement().toLowerCase().contains("fairway")
                    && ((HoleLandMark) greenCenters.get(selectedGreenIndex)).getName().equals(mark.getName())) {
                String latitude = mark.getLatitude();
                String longitude = mark.getLongitude();
                double distance;
                if (fromCurrentLocation) {
                    distance = RakUtils.haversineDistance(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            Double.parseDouble(latitude), Double.parseDouble(longitude));
                } else {
                    distance = RakUtils.haversineDistance(Double.parseDouble(teeLatitude),
                            Double.parseDouble(teeLongitude), Double.parseDouble(latitude),
                            Double.parseDouble(longitude));
                }
                if (fromCurrentLocation && distance > 700.0) {
                    distance = RakUtils.haversineDistance(Double.parseDouble(teeLatitude),
                            Double.parseDouble(teeLongitude), Double.parseDouble(latitude),
                            Double.parseDouble(longitude));
                }
                LandmarkDistance landmark = new LandmarkDistance();
                if (fromCurrentLocation) {
                    landmark.key = androidx.activity.result.c_2.c(latitude, "_", longitude);
                }
                landmark.name = mark.getElement();
                landmark.distance = distance;
                distances.add(landmark);
            }
        }
        return distances;
    }

    /**
     * Frames the tee, aim and green. The camera target is limited to their bounding box and
     * centered on it, tilted 50 degrees, turned so that tee-to-green points up the screen, and
     * zoomed by hole length. All three latitudes must be set, and the longitudes are parsed with
     * them.
     */
    public final void moveCameraToHole() {
        if (greenLatitude != null && teeLatitude != null && aimLatitude != null) {
            LatLng green = new LatLng(Double.parseDouble(greenLatitude), Double.parseDouble(greenLongitude));
            LatLng tee = new LatLng(Double.parseDouble(teeLatitude), Double.parseDouble(teeLongitude));
            LatLng aim = new LatLng(Double.parseDouble(aimLatitude), Double.parseDouble(aimLongitude));
            double minLatitude = Math.min(Math.min(green.latitude, aim.latitude), tee.latitude);
            double minLongitude = Math.min(Math.min(green.longitude, aim.longitude), tee.longitude);
            LatLng southWest = new LatLng(minLatitude, minLongitude);
            double maxLatitude = Math.max(Math.max(green.latitude, aim.latitude), tee.latitude);
            double maxLongitude = Math.max(Math.max(green.longitude, aim.longitude), tee.longitude);
            LatLng northEast = new LatLng(maxLatitude, maxLongitude);
            LatLngBounds bounds = new LatLngBounds(southWest, northEast);
            GoogleMap map = this.googleMap;
            if (map != null) {
                // Restricts the camera target to the box around tee, aim and green, so panning
                // stays on the hole.
                map.setLatLngBoundsForCameraTarget(bounds);
                String greenLat = greenLatitude;
                String greenLng = greenLongitude;
                String teeLat = teeLatitude;
                String teeLng = teeLongitude;
                Location vector = new Location("Vector");
                // This is the vector from tee to green with its longitude part negated. Its angle
                // to the latitude axis is atan(|lng / lat|), or a right angle when the latitude
                // difference is at most 0.0001.
                vector.setLatitude(Double.parseDouble(greenLat) - Double.parseDouble(teeLat));
                vector.setLongitude(-(Double.parseDouble(greenLng) - Double.parseDouble(teeLng)));
                Double pi = RakUtils.PI_APPROX;
                double angle = pi / 2.0;
                if (Math.abs(vector.getLatitude()) > 0.0001) {
                    angle = Math.atan(Math.abs(vector.getLongitude() / vector.getLatitude()));
                }
                double heading;
                double negated;
                // The quadrants turn the angle into a heading where green due north gives pi/2 and
                // due east gives pi; dividing by the same pi later cancels it. For due north, the
                // longitude part is -0.0, which passes >= 0.0 in Java, so the angle is 0 and the
                // heading is pi/2. For due east, the angle is pi/2 and the heading is pi.
                if (vector.getLongitude() >= 0.0) {
                    if (vector.getLatitude() >= 0.0) {
                        heading = pi / 2.0 - angle;
                    } else {
                        negated = pi / 2.0 - angle;
                        heading = -negated;
                    }
                } else if (vector.getLatitude() >= 0.0) {
                    heading = pi / 2.0 + angle;
                } else {
                    negated = pi / 2.0 + angle;
                    heading = -negated;
                }
                float headingDegrees = (float) (heading / pi * 180.0);
                RakCourseMapEngine engine = this.courseMapEngine;
                String holeGreenLat = greenLatitude;
                String holeGreenLng = greenLongitude;
                String holeTeeLat = teeLatitude;
                String holeTeeLng = teeLongitude;
                float zoom = engine.defaultZoom;
                // Hole length from tee to green, in the unit RakUtils.haversineDistance returns.
                double holeLength = RakUtils.haversineDistance(Double.parseDouble(holeGreenLat),
                        Double.parseDouble(holeGreenLng), Double.parseDouble(holeTeeLat), Double.parseDouble(holeTeeLng));
                // Shorter holes get a closer zoom
                zoomAdjust: {
                    // Under 125 adds 2.3, and the offset steps down to 0.5 for 335 to 370. Then
                    // 370 to 396 adds 0.3, 396 to 486 adds 0.2, 486 to 517 adds 0.1 and 517 to 550
                    // adds 0, while 550 to 725 subtracts 0.1 and 725 or more subtracts 0.3. For
                    // example, a 180 hole on a 1080 px screen gets 17.3 + 1.7 = 19.0.
                    float offset;
                    if (holeLength < 125.0) {
                        offset = 2.3F;
                    } else if (holeLength >= 125.0 && holeLength < 145.0) {
                        offset = 2.1F;
                    } else if (holeLength >= 145.0 && holeLength < 165.0) {
                        offset = 1.9F;
                    } else if (holeLength >= 165.0 && holeLength < 190.0) {
                        offset = 1.7F;
                    } else if (holeLength >= 190.0 && holeLength < 210.0) {
                        offset = 1.4F;
                    } else if (holeLength >= 210.0 && holeLength < 240.0) {
                        offset = 1.3F;
                    } else if (holeLength >= 240.0 && holeLength < 270.0) {
                        offset = 1.1F;
                    } else if (holeLength >= 270.0 && holeLength < 298.0) {
                        offset = 0.9F;
                    } else if (holeLength >= 298.0 && holeLength < 335.0) {
                        offset = 0.7F;
                    } else if (holeLength >= 335.0 && holeLength < 370.0) {
                        offset = 0.5F;
                    } else {
                        if (holeLength >= 370.0 && holeLength < 396.0) {
                            zoom += 0.3F;
                            break zoomAdjust;
                        }
                        if (holeLength >= 396.0 && holeLength < 486.0) {
                            offset = 0.2F;
                        } else {
                            if (holeLength >= 486.0 && holeLength < 517.0) {
                                zoom += 0.1F;
                                break zoomAdjust;
                            }
                            if (!(holeLength >= 517.0) || !(holeLength < 550.0)) {
                                if (holeLength >= 550.0 && holeLength < 725.0) {
                                    zoom -= 0.1F;
                                    break zoomAdjust;
                                }
                                if (holeLength >= 725.0) {
                                    zoom -= 0.3F;
                                }
                                break zoomAdjust;
                            }
                            offset = 0.0F;
                        }
                    }
                    zoom += offset;
                }
                GoogleMap zoomMap = this.googleMap;
                // One level below the chosen zoom is the farthest the user can zoom out; 19.0
                // gives 18.0.
                float zoomPreference = zoom - 1.0F;
                zoomMap.setMinZoomPreference(zoomPreference);
                LatLng center = RakUtils.getMidPoint(northEast, southWest);
                // A bearing of heading minus 90 gives 0 for a green due north and 90 for one due
                // east, so the tee-to-green direction points up the screen.
                CameraPosition position = new CameraPosition.Builder().target(new LatLng(center.latitude, center.longitude))
                        .zoom(zoom).bearing(headingDegrees - 90.0F).tilt(50.0F).build();
                GoogleMap cameraMap = this.googleMap;
                cameraMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            }
        }
    }

    /**
     * Offers the location settings when GPS is off, once the map has loaded and the fragment is
     * attached. The dialog is not shown again while gpsDialog holds one.
     */
    public final void showGpsDialogIfNeeded() {
        if (isAdded() && isMapLoaded && !LocationHelper.isGpsEnabled(getActivity()) && gpsDialog == null) {
            gpsDialog = DialogUtils.createDualButtonDialog(context, R.string.gps_disable_option_dialog_title,
                    R.string.gps_disable_option_dialog_text, R.string.setting, R.string.cancel,
                    new eg.f_2(4, this), new GpsDialogClickListener(this, 0)).show();
        }
    }

    /**
     * Does nothing when the panel is already hidden. It hides the panel first, because
     * updateShotDistance, updateMarkers, updateLines and updateDistanceList hold still while it is
     * visible; only after that are the distance, lines, markers and list refreshed. With
     * restoreCamera and a saved position, the camera animates back. The aim marker gets its
     * default icon again and loses its info window.
     */
    public final void closeElevation(boolean restoreCamera) {
        if (isElevationVisible()) {
            elevationContainer.setVisibility(View.INVISIBLE);
            if (restoreCamera) {
                CameraPosition position = savedCameraPosition;
                if (position != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), new NoOpMapCallback());
                }
            }
            setLineFocused(false);
            updateShotDistance(distanceLabel, distanceUnitLabel);
            updateLines();
            aimMarker.setIcon(BitmapDescriptorFactory.fromBitmap(loadScaledBitmap(R.drawable.aim_point_default)));
            aimMarker.hideInfoWindow();
            updateDistanceList();
        }
    }

    /**
     * Adds the aim marker at the aim coordinates, flat and centered, at z-index 1 below the tee
     * (2), green center (3) and flag (4). It is tagged "aimPin", and an AimPointTouchListener with
     * a new Point is installed on the map container.
     */
    public final void createAimMarker() {
        (aimMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(aimLatitude),
                Double.parseDouble(aimLongitude))))).setTitle(context.getString(R.string.aim_point));
        aimMarker.setIcon(BitmapDescriptorFactory.fromBitmap(loadScaledBitmap(R.drawable.aim_point_default)));
        aimMarker.setZIndex(1.0F);
        aimMarker.setFlat(true);
        aimMarker.setAnchor(0.5F, 0.5F);
        aimMarker.setInfoWindowAnchor(0.5F, 0.5F);
        aimMarker.setTag("aimPin");
        Point point = new Point();
        mapContainer.setOnTouchListener(new AimPointTouchListener(this, point));
    }

    /**
     * Builds the white, shadowed 35 sp label drawn into the distance markers. The font asset loads
     * first, so if loading throws, none of the styling is applied and a plain TextView is
     * returned.
     */
    public final TextView createDistanceTextView() {
        TextView view = new TextView(this.context);
        try {
            Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "NotoSans-Bold.ttf");
            view.setGravity(1);
            view.setTextSize(2, 35.0F);
            view.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.ns_white));
            view.setShadowLayer(2.0F, 1.0F, 1.0F, androidx.core.content.ContextCompat.getColor(this.context, R.color.rak_gray_level_6));
            view.setTypeface(typeface);
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Adds two markers on the green center: a flat, centered green-center icon at z-index 3, and a
     * 50 by 120 px flag at z-index 4 whose bottom-left corner sits on the point.
     */
    public final void createGreenMarkers() {
        greenCenterMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(greenLatitude),
                Double.parseDouble(greenLongitude))));
        flagMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(greenLatitude),
                Double.parseDouble(greenLongitude))));
        greenCenterMarker.setTitle(context.getString(R.string.green_center));
        flagMarker.setTitle(context.getString(R.string.green_center));
        greenCenterMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.green_center));
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.flaghole), 50, 120, false));
        flagMarker.setIcon(descriptor);
        greenCenterMarker.setZIndex(3.0F);
        flagMarker.setZIndex(4.0F);
        greenCenterMarker.setFlat(true);
        greenCenterMarker.setAnchor(0.5F, 0.5F);
        flagMarker.setAnchor(0.0F, 1.0F);
    }

    /**
     * Ends tracking at the current location. With a club name, the shot gets the club, the Unix
     * time in seconds and the distance, and handleShotTrackerStage saves it to the hole. With an
     * empty name nothing is saved. The stage is set to Off in either case.
     */
    public final void finishShot(int distance, String club) {
        shotTrackerManager.currentShot.setLongStopLocation(currentLocation.getLongitude());
        shotTrackerManager.currentShot.setLatStopLocation(currentLocation.getLatitude());
        shotTrackerStage = ShotTrackerStage.FinishedSelectingShotEnd_ShotTrackerStage;
        setTrackingButtonState(false);
        if (!club.isEmpty()) {
            Shot shot = shotTrackerManager.currentShot;
            shot.setClub(club);
            shot.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
            shot.setShotDistance(distance);
            handleShotTrackerStage();
        }
        shotTrackerStage = ShotTrackerStage.Off_ShotTrackerStage;
        // The flag comes from the ProPrefs shared preferences and defaults to true; when it is
        // set, currentShot moves into previousShot and is cleared.
        if (context.getSharedPreferences("ProPrefs", 0)
                .getBoolean("USER_WANTS_TO_USE_NORMAL_STATE_PICKERVIEW_PERSISTENCE_KEY", true)) {
            RakShotTrackerManager manager = shotTrackerManager;
            manager.previousShot = manager.currentShot;
            manager.currentShot = null;
        }
    }

    /**
     * Downloads the course's GPS data and stores it in the round or in CourseDataHolder, and in
     * AppSession. It then parses the current hole and, with reload, loads and frames it. The
     * course id comes from the round or the browsed course; leaderboard rounds without one use the
     * leaderboard's course. Nothing is requested for an empty id. reverseHoles also needs a round
     * game and the facility's reverse-holes setting.
     */
    public final void fetchCourseInfo(boolean reload) {
        String courseID;
        if (isRoundGame) {
            courseID = golfRound.getRound().getCourseInfo().getCourseID();
        } else {
            courseID = courseData.courseId;
        }
        if ((courseID == null || courseID.isEmpty())
                && golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
            courseID = golfRound.getLeaderboardInfo().getCourseInfo().getCourseId();
        }
        boolean reverseHoles = isRoundGame && android.support.v4.media.a_2.k(golfRound) != null
                && golfRound.getRound().getZenraVia().getFacilityInfo().isReverseHoles();
        RoundStatusListener listener = this.progressListener;
        if (listener != null) {
            // onRoundStarted is called before the id check; each callback path below ends with
            // onRoundStopped.
            listener.onRoundStarted();
        }
        if (!RakUtils.isNullOrEmpty(courseID)) {
            RetryingCallback callback = new RetryingCallback<CourseInfoResponse>(requireContext()) {
                // Checks isSuccessful itself. A successful response with a body updates the data,
                // and every other outcome only ends the progress.
                @Override
                public final void onErrorResponse(Response<CourseInfoResponse> response) {
                    if (response.isSuccessful()) {
                        Object body = response.body();
                        GpsCourseFragment fragment = GpsCourseFragment.this;
                        if (body != null) {
                            if (fragment.isRoundGame) {
                                // A round that already has hole info gets it updated through
                                // setUpdateCourseInfo; an empty one takes the new list.
                                fragment.golfRound.getRound().setCourseInfo(response.body().getCourseGPSInfo().getCourse());
                                if (fragment.golfRound.getHoleInfoList() != null
                                        && fragment.golfRound.getHoleInfoList().size() != 0) {
                                    fragment.golfRound.setUpdateCourseInfo(response.body().getCourseGPSInfo()
                                            .getHoleInfoList());
                                } else {
                                    fragment.golfRound.setHoleInfoList(response.body().getCourseGPSInfo()
                                            .getHoleInfoList());
                                }
                            } else {
                                fragment.courseData.courseGPSInfo = response.body().getCourseGPSInfo();
                                // The course object comes fresh from the server, so the user's tee
                                // box choice is copied onto it.
                                fragment.courseData.courseGPSInfo.getCourse().setSelectedTeebox(fragment.selectedTeebox);
                            }
                            AppSession.getInstance().courseGPSInfo = response.body().getCourseGPSInfo();
                            boolean hasLocations;
                            if (fragment.isRoundGame) {
                                // In a round game the landmark check indexes by the round's actual
                                // current hole number, not by currentHole.
                                hasLocations = ((HoleInfo) fragment.golfRound.getHoleInfoList()
                                        .get(fragment.golfRound.getRound().getActualCurrentHoleNumber()))
                                        .getLocations().size() != 0;
                                // currentHole is reset when it is past the list's last index. Index
                                // 0 to 17 is required below before parsing.
                                if (fragment.currentHole >= fragment.golfRound.getHoleInfoList().size()) {
                                    fragment.currentHole = fragment.golfRound.getRound().getActualCurrentHoleNumber();
                                }
                            } else {
                                hasLocations = ((HoleInfo) fragment.courseData.courseGPSInfo.getHoleInfoList()
                                        .get(fragment.currentHole)).getLocations().size() != 0;
                            }
                            if (hasLocations) {
                                int hole = fragment.currentHole;
                                if (hole >= 0 && hole < 18) {
                                    if (fragment.isRoundGame) {
                                        fragment.parseHoleLocations(((HoleInfo) fragment.golfRound.getHoleInfoList()
                                                .get(fragment.currentHole)).getLocations());
                                    } else {
                                        fragment.parseHoleLocations(((HoleInfo) fragment.courseData.courseGPSInfo
                                                .getHoleInfoList().get(fragment.currentHole)).getLocations());
                                    }
                                }
                            }
                            // With reload, the hole is loaded and framed; loadHole now finds the
                            // landmarks if the server sent them.
                            if (reload) {
                                fragment.loadHole();
                                fragment.refreshMap();
                            }
                            Teebox defaultTeebox;
                            if (fragment.isRoundGame) {
                                defaultTeebox = fragment.golfRound.getDefaultTeebox();
                            } else {
                                defaultTeebox = fragment.selectedTeebox;
                                if (defaultTeebox == null) {
                                    defaultTeebox = fragment.courseData.courseGPSInfo.getCourse().getRegularTeebox();
                                }
                            }
                            // Same tee box rule as in onViewCreated, applied to the new data.
                            if (defaultTeebox != null && !defaultTeebox.getTeeboxID().equals("")) {
                                fragment.hasHoleDistances = defaultTeebox.getHolesDistanceToGreen().length > 0;
                            } else {
                                fragment.hasHoleDistances = false;
                            }
                            HoleMapListener mapListener = fragment.holeMapListener;
                            if (mapListener != null) {
                                if (fragment.hasHoleDistances) {
                                    mapListener.onMapReset();
                                } else {
                                    // Reads the static markers, so this branch needs tee, aim and
                                    // green markers already made by updateMarkers.
                                    mapListener.onHoleBoundsChanged(GpsCourseFragment.teeboxMarker.getPosition(),
                                            GpsCourseFragment.aimMarker.getPosition(),
                                            GpsCourseFragment.greenCenterMarker.getPosition());
                                }
                            }
                        }
                        // Loading is hidden once the response is handled, while network failures
                        // hide it in onFailure.
                        RoundStatusListener listener = fragment.progressListener;
                        if (listener != null) {
                            listener.onRoundStopped();
                        }
                    } else {
                        RoundStatusListener listener = GpsCourseFragment.this.progressListener;
                        if (listener != null) {
                            listener.onRoundStopped();
                        }
                    }
                }

                // A network failure only ends the progress; the hole data stays as it was.
                @Override
                public final void onFailure(Call<CourseInfoResponse> call, Throwable t) {
                    RoundStatusListener listener = GpsCourseFragment.this.progressListener;
                    if (listener != null) {
                        listener.onRoundStopped();
                    }
                }
            };
            // Retrofit's enqueue runs the request in the background and, on Android, calls back on
            // the main thread.
            restFulInterface.getCourseGPS(courseID, reverseHoles, "").enqueue(callback);
        }
    }

    /**
     * Asks for the last known location; the result goes to a success listener. In a round game
     * with GPS off it requests permissions with code 2 instead, and onRequestPermissionsResult
     * acts once GPS is on. Course mode asks for the location even with GPS off.
     */
    public final void requestLocation() {
        if (getActivity() == null) {
            return;
        }
        if (!LocationHelper.isGpsEnabled(getActivity()) && isRoundGame) {
            requestPermissions(RakUtils.locationPermissions, 2);
            return;
        }
        LocationHelper helper = this.locationHelper;
        if (helper != null) {
            helper.locationClient.getLastLocation().addOnSuccessListener(new k3.o(15));
        }
    }

    /**
     * Turns a hole's landmarks into tee, green and aim coordinates and the list of green centers.
     * The tee comes from the landmark named after the round's selected tee box when there is one.
     * Otherwise it comes from the landmark named after the default tee box, or else after the
     * first "teebox" landmark. selectedGreenIndex takes lastGreen when the hole has that many
     * centers, else 0. The hole info holder gets the round's hole when the list is long enough.
     */
    public final void parseHoleLocations(List<HoleLandMark> list) {
        ArrayList centers = greenCenters;
        centers.clear();
        String teeboxName = null;
        aimLatitude = null;
        aimLongitude = null;
        Teebox defaultTeebox;
        if (isRoundGame) {
            defaultTeebox = this.golfRound.getDefaultTeebox();
        } else {
            defaultTeebox = selectedTeebox;
            if (defaultTeebox == null) {
                defaultTeebox = courseData.courseGPSInfo.getCourse().getRegularTeebox();
            }
        }
        if (defaultTeebox != null) {
            teeboxName = defaultTeebox.getTeeboxName();
        }
        String firstTeeLatitude = "";
        String firstTeeLongitude = "";
        // Only an exact "teebox" element, ignoring case, counts here; the loop below matches any
        // element containing "teebox".
        for (HoleLandMark mark : list) {
            if (!mark.getElement().equalsIgnoreCase("teebox")) {
                continue;
            }
            if (teeboxName == null) {
                teeboxName = mark.getName();
            }
            firstTeeLatitude = mark.getLatitude();
            firstTeeLongitude = mark.getLongitude();
            break;
        }
        for (HoleLandMark mark : list) {
            // Tee box landmarks without a name are skipped here and can only be picked by the
            // fallbacks below.
            if (mark.getElement().toLowerCase().contains("teebox") && mark.getName() != null) {
                if (isRoundGame) {
                    if (this.golfRound.getRound().getCourseInfo().getSelectedTeebox() != null) {
                        String selectedName = this.golfRound.getRound().getCourseInfo().getSelectedTeebox()
                                .getTeeboxName();
                        // A later landmark with the matching name overwrites an earlier one. With
                        // a selected tee box in the round, no other name matches.
                        if (mark.getName().equalsIgnoreCase(selectedName)) {
                            teeLatitude = mark.getLatitude();
                            teeLongitude = mark.getLongitude();
                        }
                        continue;
                    }
                    if (mark.getName().equalsIgnoreCase(teeboxName)) {
                        teeLatitude = mark.getLatitude();
                        teeLongitude = mark.getLongitude();
                    }
                    continue;
                }
                if (mark.getName().equalsIgnoreCase(teeboxName)) {
                    teeLatitude = mark.getLatitude();
                    teeLongitude = mark.getLongitude();
                }
                continue;
            }
            // Each green center becomes one entry of greenCenters, and its name identifies that
            // green's landmarks.
            if (mark.getElement().toLowerCase().contains("center")) {
                centers.add(mark);
                continue;
            }
            // The last fairway landmark wins, and updateGreenAndFairway repeats this.
            if (mark.getElement().toLowerCase().contains("fairway")) {
                aimLatitude = mark.getLatitude();
                aimLongitude = mark.getLongitude();
            }
        }
        // A tee of "0","0" means loadHole's reset survived the loop, so the first tee box landmark
        // with non-empty coordinates is used next.
        if (teeLatitude.equals("0") && teeLongitude.equals("0")) {
            for (HoleLandMark mark : list) {
                if (mark.getElement().toLowerCase().contains("teebox") && mark.getLatitude() != null
                        && !mark.getLatitude().isEmpty() && mark.getLongitude() != null
                        && !mark.getLongitude().isEmpty()) {
                    teeLatitude = mark.getLatitude();
                    teeLongitude = mark.getLongitude();
                    break;
                }
            }
        }
        // If the tee is still empty or zero, the first exact "teebox" landmark is used, or else
        // "0" is kept.
        if (TextUtils.isEmpty(teeLatitude) || TextUtils.isEmpty(teeLongitude)
                || "0".equalsIgnoreCase(teeLatitude) && "0".equalsIgnoreCase(teeLongitude)) {
            if (!TextUtils.isEmpty(firstTeeLatitude) && !TextUtils.isEmpty(firstTeeLongitude)) {
                teeLatitude = firstTeeLatitude;
                teeLongitude = firstTeeLongitude;
            } else {
                teeLatitude = "0";
                teeLongitude = "0";
            }
        }
        // For example, two centers with lastGreen 1 select index 1, while lastGreen 2 exceeds the
        // last index 1, so index 0 is used.
        int lastIndex = centers.size() - 1;
        int green = lastGreen;
        if (lastIndex < green) {
            selectedGreenIndex = 0;
        } else {
            selectedGreenIndex = green;
        }
        updateGreenAndFairway(list);
        GolfRound round = this.golfRound;
        if (round != null && round.getHoleInfoList() != null && this.golfRound.getHoleInfoList().size() > currentHole) {
            holeInfoHolder.setHoleInfo((HoleInfo) this.golfRound.getHoleInfoList().get(currentHole));
        }
    }

    /**
     * Returns the front-nine tee set for hole indexes 0 to 8 and the back-nine set from index 9
     * on. Leaderboard rounds prefer the leaderboard's facility info and fall back to the round's,
     * and other rounds use the round's. Course mode resolves the selected id through
     * FacilityInfo.sharedInstance, looking it up once to get its id and again to get the tee set.
     */
    public final TeeSet getTeeSet() {
        TeeSet teeSet;
        if (currentHole < 9) {
            if (isRoundGame) {
                if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                    teeSet = golfRound.getLeaderboardInfo().getFacilityInfo().getFront9Selected();
                    if (teeSet == null) {
                        teeSet = golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected();
                    }
                } else {
                    teeSet = golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected();
                }
            } else {
                FacilityInfo info = FacilityInfo.sharedInstance();
                String teeSetId = info.getTeeSetFromId(info.getFront9Selected().getTeeSetId()).getTeeSetId();
                teeSet = FacilityInfo.sharedInstance().getTeeSetFromId(teeSetId);
            }
        } else if (isRoundGame) {
            if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                teeSet = golfRound.getLeaderboardInfo().getFacilityInfo().getBack9Selected();
                if (teeSet == null) {
                    teeSet = golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected();
                }
            } else {
                teeSet = golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected();
            }
        } else {
            FacilityInfo info = FacilityInfo.sharedInstance();
            String teeSetId = info.getTeeSetFromId(info.getBack9Selected().getTeeSetId()).getTeeSetId();
            teeSet = FacilityInfo.sharedInstance().getTeeSetFromId(teeSetId);
        }
        return teeSet;
    }

    /**
     * For request 1000 with GPS now on, this fetches the location, starts updates and re-parses
     * the hole; with GPS still off it tells the user. For request 2000 without permission it asks
     * again with code 2; with permission it does the same as 1000 and also reframes the map.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1000) {
            if (LocationHelper.isGpsEnabled(getActivity())) {
                requestLocation();
                startLocationUpdates();
                refreshHole();
            } else {
                DialogUtils.createOkMessageDialog(context, R.string.gps_disable).show();
            }
        } else if (requestCode == 2000) {
            if (!RakUtils.hasAnyLocationPermission(getActivity())) {
                requestPermissions(RakUtils.locationPermissions, 2);
            } else {
                requestLocation();
                startLocationUpdates();
                refreshHole();
                refreshMap();
            }
        }
    }

    /**
     * Switches to a hole index when it lies inside the list and has landmarks. It updates the
     * round's lastPlayedHole or courseData.currentHole, then loads and frames the hole. Otherwise
     * the shown hole stays. The map listener is told either way: onMapReset when the tee box has
     * per-hole distances, or else onHoleBoundsChanged with the marker positions when all three
     * markers exist.
     */
    public final void selectHole(Integer hole) {
        // Any manual aim move is dropped, even when the switch fails.
        isAimPointMoved = false;
        if (isRoundGame) {
            // The size check keeps get(hole) within the list.
            // A valid hole needs non-null locations, and the network dialog appears only when
            // offline.
            if (golfRound != null && hole.intValue() < golfRound.getHoleInfoList().size()
                    && ((HoleInfo) golfRound.getHoleInfoList().get(hole)).getLocations() != null) {
                // The holder, the round and currentHole are updated before loadHole, which reads
                // currentHole.
                holeInfoHolder.setHoleInfo((HoleInfo) golfRound.getHoleInfoList().get(hole));
                golfRound.getRound().setLastPlayedHole(hole);
                currentHole = hole;
                loadHole();
                refreshMap();
            } else {
                if (context != null && !RakUtils.isNetworkConnected(context)) {
                    DialogUtils.createOkTitledDialog(this.context, R.string.connection_problem_title,
                            R.string.connection_problem_msg).show();
                }
            }
        } else if (courseData != null && hole.intValue() < courseData.courseGPSInfo.getHoleInfoList().size()
                && ((HoleInfo) courseData.courseGPSInfo.getHoleInfoList().get(hole)).getLocations() != null) {
            holeInfoHolder.setHoleInfo((HoleInfo) courseData.courseGPSInfo.getHoleInfoList().get(hole));
            courseData.currentHole = hole;
            currentHole = hole;
            loadHole();
            refreshMap();
        } else {
            if (context != null && !RakUtils.isNetworkConnected(context)) {
                DialogUtils.createOkTitledDialog(this.context, R.string.connection_problem_title,
                        R.string.connection_problem_msg).show();
            }
        }
        if (!hasHoleDistances) {
            HoleMapListener listener = this.holeMapListener;
            if (listener != null) {
                Marker marker = teeboxMarker;
                if (marker != null && aimMarker != null && greenCenterMarker != null) {
                    listener.onHoleBoundsChanged(marker.getPosition(), aimMarker.getPosition(),
                            greenCenterMarker.getPosition());
                }
            }
        } else {
            HoleMapListener listener = this.holeMapListener;
            if (listener != null) {
                listener.onMapReset();
            }
        }
    }

    /**
     * Stages of shot tracking. The flow runs from Off to StartTracking or SelectingShotType, then
     * BetweenOriginAndTarget while the distance is shown, then FinishedSelectingShotEnd when the
     * shot is saved, and finishShot returns it to Off.
     */
    public enum ShotTrackerStage {
        Off_ShotTrackerStage,
        StartTracking_ShotTrackerStage,
        SelectingShotType_ShotTrackerStage,
        BetweenOriginAndTarget_ShotTrackerStage,
        FinishedSelectingShotEnd_ShotTrackerStage
    }

    /**
     * One row of the distance list. key is set only for distances from the user and files the
     * label in distanceViewsByKey; name is the landmark's element text; distance is in the unit
     * RakUtils.haversineDistance returns.
     */
    public static final class LandmarkDistance {
        public String key;
        public String name;
        public double distance;
    }

    // Only the tee box marker reacts to a drag.
    @Override
    public final void onMarkerDragStart(Marker marker) {
        // Hides the info window and redraws the lines and labels.
        if (marker.equals(teeboxMarker)) {
            marker.hideInfoWindow();
            updateLines();
        }
    }

    /**
     * Redraws the lines and labels on every drag step.
     */
    @Override
    public final void onMarkerDrag(Marker marker) {
        if (marker.equals(teeboxMarker)) {
            updateLines();
        }
    }

    /**
     * Clears the shared start and aim latitudes, as onDestroy does, then redraws.
     */
    @Override
    public final void onMarkerDragEnd(Marker marker) {
        if (marker.equals(teeboxMarker)) {
            Constants.start_lat = 0.0d;
            Constants.aim_lat = 0.0d;
            updateLines();
        }
    }
}
