/*
 * Runs the round setup screen: it turns launch extras into mode flags, prepares the shared
 * GolfRound, and lets the user choose facility, front and back tee sets, teebox, green, weather,
 * date and feature toggles. A facility arrives from a course-list request, from location updates
 * or from a picker result, and refreshFacility then builds the tee set and green choices.
 * refreshTeeSets shows the chosen tee sets and calls applyMostMatchTeeSet, which finds the course
 * matching both sets, stores it in the round and prunes the teebox/green selection against it.
 * configSelectionOptions then rebuilds the option lists, and the refresh methods redraw the
 * labels. In edit mode onCreate snapshots the round so that onBackPressed can put it back.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.d_2;

import apiclient.ApiClientProvider;

import app.analytics.AnalyticsTracker;
import app.api.ApiRequests;
import app.api.RetryingCallback;
import app.club.detail.ActionClickListener;
import app.common.DateFormatter;
import app.common.TeeSetMatcher;
import app.common.UserInfoSaver;
import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;
import app.golf.screens.ResultDispatcher;
import app.leaderboard.rankings.ToggleListener;
import app.location.AppPreferences;
import app.location.LocationHelper;
import app.tracking.RoundDataLogger;
import app.ui.binding.ScorecardBinding;

import callbacks.DispatchCallback;

import com.google.android.gms.internal.measurement.v_2;

import functions.Function;

import timber.log.Timber;

import android.util.Pair;

import okhttp3.ResponseBody;

import zenravia.ui.LeaderboardCallback;
import zenravia.ui.NameMatchFunction;
import zenravia.ui.NameMatchPredicate;
import zenravia.ui.ZenraViaClickHandler;
import zenravia.ui.ZenraViaGreenClickHandler;
import zenravia.ui.ZenraViaMapper;
import zenravia.ui.ZenraViaSubmitClickHandler;
import zenravia.ui.TeeboxDialogListener;

import ui.dialog.callbacks.ConfirmDialogClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseListResponse;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also acts as the date picker's listener, and onDateSet writes the picked day into the round.
 */
public class RakZenraViaActivity extends BaseGolfRoundUserInfoActivity
        implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {
    public static final int NO_REQUEST = 0;

    /**
     * Read only by fetchFacilityCourses, and only when a location permission is held; while it is
     * null the latitude and longitude parameters carry the text "null", because String.valueOf
     * receives a null Double.
     */
    public Location lastLocation;
    public AnalyticsTracker analyticsTracker;
    /**
     * Set by applyMostMatchTeeSet only when TeeSetMatcher returns a result, true for
     * REVERSE_MATCH. It is written into the facility and sent by fetchCourseDetails, and it keeps
     * its previous value when no match is found.
     */
    public boolean reverseHoles = false;
    /**
     * Launch extra, true by default; when false onCreate treats the round as already loaded and
     * skips the reset, and the action button reads "decision".
     */
    public boolean allowAdvancing;
    /**
     * Set true by fetchCourseDetails and set back to false in onCreate and in every onResume.
     */
    public boolean requestingCourses;
    /**
     * Lets fetchFacilityCourses go on when no user ID can be recovered; otherwise the request is
     * silently dropped.
     */
    public boolean guestMode;
    /**
     * Receives the facility in refreshFacility and the round setup in onDateSet.
     */
    public RoundDataLogger setupPresenter;
    public UserInfo userInfo;
    public Constants.Weather weather;
    public AppPreferences preferences;
    public RestFulInterface api;
    public LocationHelper locationProvider;

    /**
     * In leaderboard mode this decides whether onCreate fetches the leaderboard facility, and in
     * the course-list callback whether initSelection and refreshTeeSets run before the view
     * refresh.
     */
    public boolean joinedToLeaderboard;
    /**
     * Reservation rounds look the facility up by external ID, disable the facility row and never
     * start a location request.
     */
    public boolean isReservation;
    /**
     * When true, requestLocation and onResume go straight to refreshZenraViaView instead of asking
     * for a location; it is also returned to the caller on back.
     */
    public boolean zenraViaAlreadyLoaded;
    /**
     * Edit mode fills the cached fields in onCreate, builds the selection from them, and restores
     * them all in onBackPressed.
     */
    public boolean isEditMode;
    public boolean needsRefresh = false;

    /**
     * Selected value
     */
    public d_2 teeboxGreenSelection = new d_2();
    /**
     * Rebuilt by configSelectionOptions with KEEP_GREEN; it starts with the unselected label only
     * when the course has teeboxes, and is empty otherwise.
     */
    public ArrayList<String> teeboxOptions = new ArrayList<>();
    /**
     * The cached fields from here down hold the round as it was on entry in edit mode;
     * cachedTeebox and cachedGreen also seed initSelection.
     */
    public Green cachedGreen;
    public Teebox cachedTeebox;
    public Constants.RoundType cachedRoundType;
    /**
     * Last date picked, in year/month/day form with a one-based month and no zero padding.
     */
    public String selectedDate;
    /**
     * Chosen front and back tee sets; null means unselected. Both are the input TeeSetMatcher uses
     * to find the course.
     */
    public TeeSet frontTeeSet;
    public TeeSet backTeeSet;
    /**
     * The facility's front and back nine as they were on entry in edit mode, put back on cancel.
     */
    public TeeSet cachedBack9;
    public TeeSet cachedFront9;
    /**
     * The round's course info on entry; onBackPressed restores it before the selected teebox is
     * set on it.
     */
    public CourseInfo cachedCourseInfo;
    public boolean cachedReverseHoles;
    public FacilityInfo cachedFacilityInfo;

    /**
     * Mode and Permissions
     */
    public boolean editHoleByHole = false;
    /**
     * Taken from the "gameType" extra as an ordinal into GolfRoundMode, with 0 as the default; an
     * ordinal outside the enum throws ArrayIndexOutOfBoundsException.
     */
    public Constants.GolfRoundMode roundMode;
    public boolean leaderboardHistory = false;
    /**
     * Course handicaps in player order, captured only outside leaderboard mode; the restore reads
     * them back by the same index, so it relies on the player list keeping its order and size.
     */
    public ArrayList cachedHandicaps;

    /**
     * Building UI views
     */
    public ScorecardBinding binding;
    /**
     * Set true once refreshFacility shows a facility; after that the course-list callback ignores
     * any fetched facility, so a facility already chosen is not overwritten.
     */
    public boolean facilityApplied;

    /**
     * Weather, putt setting and round date on entry in edit mode, restored on cancel.
     */
    public Constants.Weather cachedWeather;
    public boolean cachedPuttEnable;
    public String cachedRoundDate;
    /**
     * Names of the tee sets in teeSets, with the unselected label at index 0; null tee set names
     * are skipped.
     */
    public ArrayList<String> teeSetNames;
    /**
     * Green choices written by configSelectionOptions with KEEP_TEEBOX; index 0 is always the
     * unselected label.
     */
    public ArrayList<String> greenNames;
    /**
     * Tee sets offered for the facility: the leaderboard's front and back sets in leaderboard
     * mode, otherwise the facility's own list.
     */
    public List<TeeSet> teeSets;

    /**
     * Tells configSelectionOptions which list to rebuild: KEEP_TEEBOX rebuilds the green choices
     * around the kept teebox, KEEP_GREEN rebuilds the teebox choices around the kept green, and
     * NONE does nothing.
     */
    public enum KeepMode {KEEP_TEEBOX, KEEP_GREEN, NONE}

    /**
     * Shown while a course-list request is in flight; every callback path hides it again.
     */
    public final void showProgress(boolean display) {
        binding.progressBar.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    /**
     * Order matters here: the user info must be valid before the round's creator is set, the
     * caches must be filled before initSelection reads them, and initSelection must run before the
     * tee sets and facility are drawn.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated first, because every later step writes into these views.
        binding = ScorecardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        analyticsTracker = new AnalyticsTracker();
        setupPresenter = new RoundDataLogger();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            android.support.v4.media.a_2.l(actionBar, true, true);
        }
        Intent parentIntent = getIntent();
        // The round is a shared singleton, so this screen edits the same object that later screens
        // read.
        golfRound = GolfRound.sharedInstance();
        zenraViaAlreadyLoaded = false;
        requestingCourses = false;

        userInfo = rakUserInfo.getUserInfo();
        preferences = AppPreferences.getInstance(this);
        api = ApiClientProvider.create(this);
        locationProvider = new LocationHelper(this);

        // If the shared user has no ID, the saved user is loaded and installed as the shared
        // instance; if nothing was saved, only an error is logged and the current user info stays.
        RakUserInfo currentUserInfo = RakUserInfo.sharedInstance();
        if (currentUserInfo.getUserInfo().getUserId() == null || currentUserInfo.getUserInfo().getUserId().isEmpty()) {
            RakUserInfo storedUserInfo = UserInfoSaver.load(this);
            if (storedUserInfo != null) {
                rakUserInfo = storedUserInfo;
                userInfo = storedUserInfo.getUserInfo();
                RakUserInfo.setInstance(rakUserInfo);
            } else {
                Timber.tag("[c]").e("User ID is invalid and no cache in preference.");
            }
        }

        // Each extra has a default, so a bare intent gives mode ordinal 0, advancing allowed, and
        // every other flag false.
        roundMode = Constants.GolfRoundMode.values()[parentIntent.getIntExtra("gameType", 0)];
        allowAdvancing = parentIntent.getBooleanExtra("allowAdvancingToTheNextScreen", true);
        guestMode = parentIntent.getBooleanExtra("guestMode", false);
        joinedToLeaderboard = parentIntent.getBooleanExtra("joinedToLeaderboard", false);
        isReservation = parentIntent.getBooleanExtra("isReservation", false);
        zenraViaAlreadyLoaded = parentIntent.getBooleanExtra("zenraViaAlreadyLoaded", false);
        isEditMode = parentIntent.getBooleanExtra("isEditMode", false);
        editHoleByHole = parentIntent.getBooleanExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", false);
        leaderboardHistory = parentIntent.getBooleanExtra("extraWeldaNorLeaderBoard", false);

        // Uses userInfo, which may have been replaced by the saved user above.
        golfRound.setCreaterId(userInfo.getUserId());
        // A screen that cannot advance, or a hole-by-hole edit, works on an existing round, so it
        // is marked loaded and nothing is reset. A fresh entry resets the round unless it is a
        // leaderboard round or an edit.
        if (!allowAdvancing || editHoleByHole) {
            zenraViaAlreadyLoaded = true;
        } else {
            if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.LEADERBOARD && !isEditMode)
                golfRound.resetInfo(isReservation);
        }
        // Hole-by-hole editing starts on a finished setup, which lets the refresh block near the
        // end of onCreate run.
        if (editHoleByHole)
            golfRound.setZenraViaIsCompleted(true);

        facilityApplied = false;
        golfRound.setGolfRoundMode(roundMode);
        // Only a fresh, advancing entry seeds the setup from stored values, using the saved putts
        // preference (true by default).
        if (allowAdvancing && !editHoleByHole) {
            boolean putts = preferences.prefs.getBoolean("puttsPreferences", true);
            golfRound.setZenraViaWithValuesGotInPersistence(putts);
        }
        // Round setup
        binding.rightToggle.setChecked(golfRound.getRound().getZenraVia().isPuttEnable());
        // The tee-shot club toggle starts from its preference, true by default; hole-by-hole
        // editing overrides it below with the round's own value.
        boolean isEnable = preferences.prefs.getBoolean("teeShotClubEnable", true);
        binding.thirdToggle.setChecked(isEnable);

        // Decision button text in registration screen
        if (!allowAdvancing || golfRound.getGolfRoundMode() == Constants.GolfRoundMode.TOTAL
            || golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE)
            binding.centerView.setText(getString(R.string.decision));
        // Hole-by-hole editing replaces the button text set just above with the edit-score label.
        if (editHoleByHole) {
            binding.centerView.setText(getString(R.string.edit_score));
            binding.thirdToggle.setChecked(golfRound.getRound().getZenraVia().isTeeShotClubSelectEnable());
        }
        // The detail row and the honor and elevation toggles only appear in normal or leaderboard
        // setup, and never in history editing.
        if (isNormalMode()) {
            binding.detailRow.setVisibility(View.VISIBLE);
            boolean isHonorEnable = preferences.isHonorFeatureEnabled();
            binding.leftToggle.setChecked(isHonorEnable);
            boolean defNoElevation = true;
            // Edit mode shows the round's stored elevation flag; a new round uses the preference,
            // which defaults to true.
            boolean isElevationEnable = isEditMode ? golfRound.getRound().getZenraVia().isElevationEnabled() : preferences.prefs.getBoolean("elevation_feature", defNoElevation);
            binding.toggleSwitch.setChecked(isElevationEnable);
        }

        // The facility is fixed for reservations, so its title is hidden and the row stops taking
        // clicks.
        if (isReservation) {
            binding.centerTitleView.setVisibility(View.GONE);
            binding.centerLayout.setEnabled(false);
        } else {
            binding.centerTitleView.setVisibility(View.VISIBLE);
            binding.centerLayout.setEnabled(true);
        }

        // Initial label text
        binding.centerValueView.setText(getString(R.string.unselected));
        // Both the facility and teebox labels start as unselected in the light gray; the refresh
        // methods recolor them once a value is chosen.
        binding.fourthValueView.setText(getString(R.string.unselected));
        binding.centerValueView.setTextColor(getColor(R.color.rak_gray_level_4));

        String roundDate;

        // A stored date with dashes is shown with slashes instead; if there is no stored date,
        // today's date formatted as "yyyy/M/d" is used.
        if (golfRound.getRound().getZenraVia().getRoundDate() != null&&!golfRound.getRound().getZenraVia().getRoundDate().isEmpty())
        {
            roundDate = golfRound.getRound().getZenraVia().getRoundDate().replace("-", "/");
        } else {
            roundDate = DateFormatter.format("yyyy/M/d",
                    Calendar.getInstance().getTime());
        }

        // Normal non-reservation rounds show the date and write it back into the round. Total and
        // past-score rounds show a placeholder and clear the date unless the round was already
        // loaded. Other cases leave the label unchanged.
        if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.NORMAL && !isReservation) {
            binding.detailView.setText(roundDate);
            golfRound.getRound().getZenraVia().setRoundDate(roundDate);
        } else if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.TOTAL
                || golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE) {
            binding.detailView.setText(getString(R.string.stats_penalties_minus));
            if (!zenraViaAlreadyLoaded) golfRound.getRound().getZenraVia().setRoundDate(null);
        }
        // Snapshot for cancel: every field read here is put back by onBackPressed.
        if (isEditMode) {
            cachedBack9 = golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected();
            cachedFront9 = golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected();
            cachedGreen = golfRound.getRound().getZenraVia().getSelectedGreen();
            cachedTeebox = golfRound.getRound().getCourseInfo().getSelectedTeebox();
            cachedWeather = golfRound.getRound().getZenraVia().getWeather();
            cachedPuttEnable = preferences.prefs.getBoolean("puttsPreferences", true);
            cachedRoundType = androidx.activity.result.c_2.e(golfRound);
            cachedCourseInfo = golfRound.getRound().getCourseInfo();
            cachedReverseHoles = golfRound.getRound().getZenraVia().getFacilityInfo().isReverseHoles();
            cachedRoundDate = golfRound.getRound().getZenraVia().getRoundDate();
            // Facility and handicaps are captured only outside leaderboard mode, which matches the
            // condition used when restoring.
            if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.LEADERBOARD) {
                cachedFacilityInfo = android.support.v4.media.a_2.k(golfRound);
                cachedHandicaps = new ArrayList();
                for (int i = 0; i < golfRound.getPlayers().size(); i++)
                    cachedHandicaps.add(((Player) golfRound.getPlayers().get(i)).getCourseHandicap());
            }
        }
        Timber.v("initInnerCache");

        // In leaderboard mode the tee sets are still null here, so initSelection fills them from
        // the leaderboard course; otherwise it builds the selection from the snapshot or from
        // findMatchedPair.
        initSelection();

        // Edit mode takes the weather and tee sets from the round. A new round starts with no
        // weather; leaderboard mode redraws the tee sets initSelection just filled, while other
        // modes clear them.
        if (isEditMode) {
            weather = golfRound.getRound().getZenraVia().getWeather();
            frontTeeSet = golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected();
            backTeeSet = golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected();
        } else {
            weather = Constants.Weather.NULL;
            if (GolfRound.isLeaderboardMode()) {
                refreshTeeSets();
            } else {
                frontTeeSet = null;
                backTeeSet = null;
            }
        }

        Timber.d("initInnerCache FINISHED\ncacheWeather:%s \nfrontTeeSetSelected:%s \nbackTeeSetSelected:%s",
            weather, frontTeeSet, backTeeSet);

        // Leaderboard rounds, live or from history, use the starred back-nine label and get their
        // facility from the leaderboard instead of from a location.
        if (GolfRound.isLeaderboardMode()||leaderboardHistory) {
            binding.valueView.setText(R.string.back_9_star);
            // Only a joined leaderboard with facility info triggers a course-list request;
            // otherwise the view is drawn from what the round already holds.
            if (joinedToLeaderboard && golfRound.getLeaderboardInfo().getFacilityInfo() != null)
                fetchFacilityCourses(golfRound.getLeaderboardInfo().getFacilityInfo().getFacilityID());
            else
                refreshZenraViaView();
        } else {
            binding.valueView.setText(R.string.back_9);
            // Outside reservations a location is requested only for modes that play a round now,
            // only outside hole-by-hole editing, and only when requestLocationPermissions returns
            // true.
            if (!isReservation) {
                if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE
                        && golfRound.getGolfRoundMode() != Constants.GolfRoundMode.TOTAL && !editHoleByHole
                        && RakUtils.requestLocationPermissions(this)) {
                    requestLocation();
                }
            } else {
                // Reservations already carry a facility, so it is fetched by its external ID.
                fetchFacilityCourses(golfRound.getRound().getZenraVia().getFacilityInfo().getFacilityExternalID());
            }
        }

        // Editing a leaderboard round refetches the leaderboard when online; offline edits of any
        // mode show the connection error.
        if (isEditMode) {
            if (RakUtils.isNetworkConnected(this)) {
                if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                    LeaderboardCallback leaderboardCallback = new LeaderboardCallback(this, this);
                    api.getLeaderboard(golfRound.getLeaderboardInfo().getLeaderboardID()).enqueue(leaderboardCallback);
                }
            } else {
                RakUtils.showConnectionError(this);
            }
        }
        binding.leftLayout.setOnClickListener(new ZenraViaClickHandler(this, 0));

        // A finished setup that was already loaded is redrawn at once: facility, then tee sets
        // (which also re-derive the course), then the teebox label.
        if (zenraViaAlreadyLoaded && golfRound.isZenraViaCompleted()) {
            refreshFacility();
            refreshTeeSets();
            refreshTeebox();
        }

        // History editing hides the section headers; leaderboard history also hides the label
        // view.
        if (editHoleByHole && leaderboardHistory) {
            binding.centerTitleView.setVisibility(View.GONE);
            binding.labelView.setVisibility(View.GONE);
            binding.sectionTitleView.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.GONE);
        } else if (editHoleByHole) {
            binding.centerTitleView.setVisibility(View.GONE);
            binding.sectionTitleView.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.GONE);
        }

        // Total mode records only totals, so the content and third sections are hidden.
        boolean isNotTotalMode = golfRound.getGolfRoundMode() != Constants.GolfRoundMode.TOTAL;

        binding.contentLayout.setVisibility(isNotTotalMode ? View.VISIBLE : View.GONE);
        binding.thirdLayout.setVisibility(isNotTotalMode ? View.VISIBLE : View.GONE);

        // Each handler gets this activity and an integer that picks its action within the handler.
        binding.centerLayout.setOnClickListener(new ZenraViaClickHandler(this, 2));
        binding.fourthLayout.setOnClickListener(new ZenraViaSubmitClickHandler(this, 1));
        binding.thirdIconView.setOnClickListener(new ZenraViaGreenClickHandler(this, 2));
        binding.iconView.setOnClickListener(new ZenraViaClickHandler(this, 3));
        binding.firstIconView.setOnClickListener(new ZenraViaSubmitClickHandler(this, 2));
        binding.secondIconView.setOnClickListener(new ZenraViaGreenClickHandler(this, 3));
        binding.sectionLayout.setOnClickListener(new ZenraViaClickHandler(this, 4));
        binding.containerLayout.setOnClickListener(new ZenraViaSubmitClickHandler(this, 3));
        binding.rightToggle.setOnCheckedChangeListener(new ToggleListener(2, this));
        binding.centerView.setOnClickListener(new ZenraViaSubmitClickHandler(this, 0));
        binding.rightLayout.setOnClickListener(new ZenraViaGreenClickHandler(this, 0));
        binding.thirdToggle.setOnClickListener(new ZenraViaClickHandler(this, 1));

        // The club settings screen is told whether it was opened from history: past score,
        // leaderboard history or hole-by-hole editing.
        Intent intent = new Intent(RakZenraViaActivity.this, GolfClubSettingActivity.class);
        intent.putExtra("EXTRA_FROM_HISTORY", golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE
                || leaderboardHistory || editHoleByHole);

        binding.footerLayout.setOnClickListener(new ActionClickListener(2, this, intent));
        binding.toggleSwitch.setOnClickListener(new ZenraViaGreenClickHandler(this, 1));
    }

    /**
     * True only outside both history modes, and only for NORMAL or LEADERBOARD rounds.
     */
    public final boolean isNormalMode() {
        return !editHoleByHole&&!leaderboardHistory && (roundMode == Constants.GolfRoundMode.NORMAL || roundMode== Constants.GolfRoundMode.LEADERBOARD);
    }

    // Called when a round date is picked
    @Override
    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a zero-based month, so one is added: year Y, monthOfYear 0 and day 5
        // become "Y/1/5". The same string goes to the round and, reformatted, to the label.
        String date = selectedDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        binding.detailView.setText(DateFormatter.toDisplayDate(date));
        golfRound.getRound().getZenraVia().setRoundDate(selectedDate);
        if (golfRound.getRound() != null) {
            setupPresenter.logZenraVia(golfRound.getRound().getZenraVia());
        }
    }

    /**
     * An already loaded setup just redraws. Otherwise GPS must be on: if it is off, a dialog is
     * shown and the method returns, and onActivityResult retries after the GPS request. If GPS is
     * on, updates go to a listener built with this activity.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocation() {
        if (zenraViaAlreadyLoaded) {
            refreshZenraViaView();
        } else {
            if (!LocationHelper.isGpsEnabled(this)) {
                LocationHelper.showGpsDialogFromActivity(this);
                return;
            }
            locationProvider.requestLocationUpdates(new com.facebook.login.l_2(15, this));
        }
    }

    /**
     * Edit mode rebuilds the selection from the snapshot. Otherwise leaderboard mode first fills
     * any missing tee set from the leaderboard course, and the selection comes from
     * findMatchedPair.
     */
    public final void initSelection() {
        Timber.v("initInnerDuple");
        if (isEditMode) {
            Timber.d("init innerDuple via golfRound for edit mode");
            Timber.v("getDupleFromCachedGolfRound");
            teeboxGreenSelection = createSelection(cachedTeebox, cachedGreen);
        } else {
            Timber.d("init innerDuple");
            if (GolfRound.isLeaderboardMode()) {
                if (frontTeeSet == null) {
                    TeeSet ts = golfRound.getLeaderboardInfo().getCourseInfo().getFrontSet();
                    frontTeeSet = ts;
                }
                if (backTeeSet == null) {
                    TeeSet ts = golfRound.getLeaderboardInfo().getCourseInfo().getBackSet();
                    backTeeSet = ts;
                }
            }
            Pair<Teebox, Green> pairResult = findMatchedPair();
            teeboxGreenSelection = createSelection(pairResult.first, pairResult.second);
        }

        Timber.i("innerDuple updated to:%s", teeboxGreenSelection);
    }

    /**
     * All four icons are first set to their disabled images and then only the one for the given
     * weather is enabled, so NULL or any other value leaves all four disabled.
     */
    public final void refreshWeather(Constants.Weather weather) {
        Timber.v("refreshWeather to:%s", weather);
        this.weather = weather;
        binding.thirdIconView.setImageResource(R.drawable.rak_icon_sunny_disable);
        binding.iconView.setImageResource(R.drawable.rak_icon_clouded_disable);
        binding.firstIconView.setImageResource(R.drawable.rak_icon_rain_disable);
        binding.secondIconView.setImageResource(R.drawable.rak_icon_snow_disable);
        switch (weather) {
            case Sunny:
                binding.thirdIconView.setImageResource(R.drawable.rak_icon_sunny_enable);
                break;
            case Cloudy:
                binding.iconView.setImageResource(R.drawable.rak_icon_clouded_enable);
                break;
            case Rainy:
                binding.firstIconView.setImageResource(R.drawable.rak_icon_rain_enable);
                break;
            case Snowy:
                binding.secondIconView.setImageResource(R.drawable.rak_icon_snow_enable);
                break;
            default:
                break;
        }
    }

    /**
     * An empty string from the selection shows the unselected label in the light gray; any other
     * value is shown in the darker gray.
     */
    public final void refreshGreen() {
        Timber.v("refreshGreen");
        if (teeboxGreenSelection == null) {
            Timber.wtf("refreshGreen safe-guard failure: innerDuple is NULL.");
            return;
        }
        String selectedGreenName = teeboxGreenSelection.b();
        Timber.d("refreshGreen greenSelected:%s", selectedGreenName);
        if (!TextUtils.isEmpty(selectedGreenName)) {
            binding.leftValueView.setText(selectedGreenName);
            binding.leftValueView.setTextColor(getResources().getColor(R.color.rak_gray_level_6, null));

        } else {
            binding.leftValueView.setText(getString(R.string.unselected));
            binding.leftValueView.setTextColor(getResources().getColor(R.color.rak_gray_level_4, null));
        }
    }

    /**
     * Same pattern as refreshGreen, but for the teebox label.
     */
    public final void refreshTeebox() {
        Timber.v("refreshTeebox");
        if (teeboxGreenSelection == null) {
            Timber.wtf("refreshTeebox safe-guard failure: innerDuple is NULL.");
            return;
        }
        String selectedTeeboxName = teeboxGreenSelection.c();

        Timber.d("refreshTeebox teeboxSelected:%s", selectedTeeboxName);
        if (!TextUtils.isEmpty(selectedTeeboxName)) {
            binding.fourthValueView.setText(selectedTeeboxName);
            binding.fourthValueView.setTextColor(getResources().getColor(R.color.rak_gray_level_6, null));
        } else {
            binding.fourthValueView.setText(getString(R.string.unselected));
            binding.fourthValueView.setTextColor(getResources().getColor(R.color.rak_gray_level_4, null));
        }
    }

    /**
     * The dialog is always built but shown only when the round's setup reports that it cannot
     * register.
     */
    public final void showNotRegisterableDialog() {
        final boolean isAbleToRegister = golfRound.getRound().getZenraVia().isAbleToRegister();
        SafeAlertDialogBuilder alertDialogBuilder = DialogUtils.createPositiveMessageDialog(
                R.string.facility_not_found, this, getString(R.string.got_it));
        if (!isAbleToRegister)
            alertDialogBuilder.show();
    }

    /**
     * Uses the round's facility, or the leaderboard's facility in leaderboard mode when the round
     * has none. With no facility nothing changes and facilityApplied stays as it was.
     */
    public final void refreshFacility() {
        FacilityInfo selectedFacility = android.support.v4.media.a_2.k(golfRound);
        if (GolfRound.isLeaderboardMode()&&selectedFacility==null) {
            selectedFacility = golfRound.getLeaderboardInfo().getFacilityInfo();
        }

        if (selectedFacility != null) {
            setupPresenter.logFacility(selectedFacility);
            binding.centerValueView.setText(selectedFacility.getName());
            binding.centerValueView.setTextColor(getColor(R.color.rak_gray_level_6));
            facilityApplied = true;

            // Green choices are rebuilt and shown here so they are current even on the leaderboard
            // path, where refreshTeeSets may be skipped.
            configSelectionOptions(teeboxGreenSelection, KeepMode.KEEP_TEEBOX);
            refreshGreen();

            // Leaderboard mode offers only the leaderboard's front and back sets, and both are
            // needed to read the IDs.
            if (GolfRound.isLeaderboardMode()) {
                teeSets = new ArrayList<>();
                if (golfRound.getLeaderboardInfo().getCourseInfo() != null) {
                    teeSets.add(golfRound.getLeaderboardInfo().getCourseInfo().getFrontSet());
                    // The back set is added only if its ID differs, ignoring case, so IDs "t1" and
                    // "T1" give a single entry.
                    if (!golfRound.getLeaderboardInfo().getCourseInfo().getFrontSet().getTeeSetId().equalsIgnoreCase(
                            golfRound.getLeaderboardInfo().getCourseInfo().getBackSet().getTeeSetId())) {
                        teeSets.add(golfRound.getLeaderboardInfo().getCourseInfo().getBackSet());
                    }
                }
                // A leaderboard screen that can advance does not redraw the tee sets or re-derive
                // the course here.
                if (!allowAdvancing)
                    refreshTeeSets();

            } else {
                // Outside leaderboard mode the facility's own tee sets are offered and the course
                // is always re-derived through refreshTeeSets.
                teeSets = selectedFacility.getTeeSetsList();
                refreshTeeSets();
            }
            if (teeSets != null) {
                teeSetNames = new ArrayList<>();
                for (int i = 0; i < teeSets.size(); i++)
                    if (teeSets.get(i).getTeeSetName() != null)
                        teeSetNames.add(teeSets.get(i).getTeeSetName());
                // Added after the loop so the unselected label is at index 0: sets named "A" and
                // "B" give [unselected, A, B].
                teeSetNames.add(0, getString(R.string.unselected));
            }
        }
    }

    /**
     * Permission granted: a location is requested for the same modes onCreate requests one for.
     * Denied: the GPS dialog appears when the rationale check is false for either permission,
     * which is the case once the user has chosen not to be asked again.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Location permission request; if it is cancelled, the result arrays are empty.
        if (requestCode == 2 && grantResults.length > 0) {
            if (RakUtils.hasAnyLocationPermission(this)) {
                if (!isReservation && golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE
                        && golfRound.getGolfRoundMode() != Constants.GolfRoundMode.TOTAL) {
                    requestLocation();
                }
            } else {
                boolean showEnableDialog = !shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
                        || !shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
                if (showEnableDialog)
                    RakUtils.showGpsDisabledDialog(this, false);
            }
        }
    }

    /**
     * Only normal, past-score and total rounds report a page view; total shares the past-score
     * page. The round is reread from the singleton, since another screen may have changed it.
     */
    @Override
    public final void onResume() {
        super.onResume();

        switch (roundMode) {
            case NORMAL: {
                HashMap params = v_2.c(analyticsTracker);
                params.put("pgn", AnalyticsTracker.PageName.RoundSetting.name());
                androidx.activity.e.g(AnalyticsTracker.SourceScreen.RoundPreparation, params, "ssc", params);
                break;
            }
            case PAST_SCORE:
            case TOTAL: {
                HashMap params = v_2.c(analyticsTracker);
                params.put("pgn", AnalyticsTracker.PageName.AddPastScoreSetting.name());
                androidx.activity.e.g(AnalyticsTracker.SourceScreen.AddPastScore, params, "ssc", params);
                break;
            }
            default:
                break;
        }


        golfRound = GolfRound.sharedInstance();
        requestingCourses = false;
        if (zenraViaAlreadyLoaded)
            refreshZenraViaView();
        if (!GolfRound.isLeaderboardMode())
            needsRefresh = true;
    }

    /**
     * Redraws the whole setup from the round: facility and its option lists, date, weather and
     * putt toggle. Leaderboard rounds lock the facility rows; non-leaderboard rounds get the
     * "decision" label when they cannot advance or are total or past-score rounds.
     */
    public final void refreshZenraViaView() {
        refreshFacility();
        binding.detailView.setText(DateFormatter.toDisplayDate(golfRound.getRound().getZenraVia().getRoundDate()));
        refreshWeather(weather);
        binding.rightToggle.setChecked(golfRound.getRound().getZenraVia().isPuttEnable());
        if (GolfRound.isLeaderboardMode()) {
            binding.centerTitleView.setVisibility(View.GONE);
            binding.centerLayout.setEnabled(false);
            binding.labelView.setVisibility(View.GONE);
            binding.leftLayout.setEnabled(false);
            if (!allowAdvancing)
                binding.centerView.setText(R.string.decision);
        } else if (allowAdvancing &&
                (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.TOTAL
                && golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE)) {
        } else
            binding.centerView.setText(getString(R.string.decision));
    }

    /**
     * Leaderboard rounds set needsRefresh on pause; other rounds set it on resume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (GolfRound.isLeaderboardMode())
            needsRefresh = true;
    }

    /**
     * Unselected sets are shown in the light gray. Edit mode always shows the back set in the
     * darker gray, even when it is null.
     */
    public final void refreshTeeSets() {
        Timber.v("refreshTeeSetsSelected");
        int colorInt;
        Timber.d("frontTeeSetSelected:%s", frontTeeSet);
        binding.sectionValueView.setText(frontTeeSet != null ? frontTeeSet.getTeeSetName() : getString(R.string.unselected));
        colorInt = frontTeeSet == null ? R.color.rak_gray_level_4 : R.color.rak_gray_level_6;
        binding.sectionValueView.setTextColor(getResources().getColor(colorInt,null));

        Timber.d("backTeeSetSelected:%s", backTeeSet);
        binding.subtitleView.setText(backTeeSet != null ? backTeeSet.getTeeSetName() : getString(R.string.unselected));
        colorInt = (backTeeSet != null || isEditMode) ? R.color.rak_gray_level_6 : R.color.rak_gray_level_4;
        binding.subtitleView.setTextColor(getResources().getColor(colorInt,null));

        // Every tee set redraw also re-derives the course and prunes the selection, so a tee set
        // change never leaves a stale teebox or green.
        applyMostMatchTeeSet();
    }

    /**
     * Finds the facility course that matches both chosen tee sets, stores it in the round, then
     * keeps only the parts of the selection that fit it. The option lists and labels are rebuilt
     * at the end, whether or not a course matched.
     */
    public final void applyMostMatchTeeSet() {
        Timber.v("applyMostMatchTeeSet");
        List<CourseInfo> courseInfos =
                golfRound.getRound().getZenraVia().getFacilityInfo().getCoursesList();
        // With no courses the method returns before anything else, leaving the course info, the
        // selection and the option lists as they are.
        if (courseInfos == null || courseInfos.isEmpty())
            return;
        TeeSetMatcher teeSetMatcher = new TeeSetMatcher();
        Pair teeSetMatchedResult
                = teeSetMatcher.findMatch(courseInfos, frontTeeSet, backTeeSet);
        Timber.d("matchResult:%s", teeSetMatchedResult);

        CourseInfo teeSetMatched;
        // The matcher returns a pair of the course and a match type; a reverse match means the two
        // sets were found in swapped order.
        if (teeSetMatchedResult != null) {
            teeSetMatched = (CourseInfo) teeSetMatchedResult.first;
            reverseHoles = teeSetMatchedResult.second == TeeSetMatcher.MatchType.REVERSE_MATCH;
        } else {
            teeSetMatched = null;
        }
        Timber.d("teeSetMatched:%s", teeSetMatched);

        // A course without teeboxes is handled like no match at all.
        if (teeSetMatched != null && teeSetMatched.getTeeboxes() != null) {

            // invalid greenSelected and teeboxSelected if possible
            if (teeboxGreenSelection != null) {

                // If a green is held, it survives only if matchTeebox finds a teebox in the
                // matched course accepted by a NameMatchPredicate built from the selection's a()
                // value; otherwise f(null) is called on the selection.
                if (teeboxGreenSelection.d()) {
                    String greenSelectedId = teeboxGreenSelection.a();
                    NameMatchPredicate greenIdMatchFn = new NameMatchPredicate(greenSelectedId, 0);
                    boolean isValidGreen = matchTeebox(greenIdMatchFn, teeSetMatched.getTeeboxes()) != null;
                    if (!isValidGreen) {
                        Timber.w("current selectedGreen(%s) is INVALID(with teeboxes in teeSetMatched). " +
                                "RESET it in innerDuple", greenSelectedId);
                        teeboxGreenSelection.f(null);
                    } else {
                        Timber.i("current selectedGreen(%s) is valid(with teeboxes in teeSetMatched)", greenSelectedId);
                    }
                } else {
                    Timber.d("NO selectedGreen");
                }

                // The same check for the teebox, using a NameMatchFunction built from the
                // selection's c() value; on a miss g(null) is called.
                if (teeboxGreenSelection.e()) {
                    String teeboxSelectedName = teeboxGreenSelection.c();
                    NameMatchFunction teeboxNameTransformFn = new NameMatchFunction(teeboxSelectedName, 0);
                    boolean isValidTeebox = matchTeebox(teeboxNameTransformFn, teeSetMatched.getTeeboxes()) != null;
                    if (!isValidTeebox) {
                        Timber.w("current selectedTeebox(%s) is INVALID(with teeboxes in teeSetMatched). " +
                                "RESET it in innerDuple", teeboxSelectedName);
                        teeboxGreenSelection.g(null);
                    } else {
                        Timber.i("current selectedTeebox(%s) is valid(with teeboxes in teeSetMatched)", teeboxSelectedName);
                    }
                } else {
                    Timber.d("NO selectedTeebox");
                }
            } else {
                Timber.w("innerDuple is null or teebox NOT selected");
            }
            // The round gets a CourseInfo built from the match, and the facility's reverse flag is
            // set to match it.
            CourseInfo copy = new CourseInfo(teeSetMatched);
            golfRound.getRound().setCourseInfo(copy);
            android.support.v4.media.a_2.k(golfRound).setReverseHoles(reverseHoles);
        } else {
            // No matching course clears the course, both tee sets and the whole selection, so the
            // screen goes back to unselected.
            Timber.w("teeSetMatched NOT found or teeSetMatched's teeboxes is null");
            golfRound.getRound().setCourseInfo(null);
            frontTeeSet = null;
            backTeeSet = null;
            teeboxGreenSelection = createSelection(null, null);
        }

        // Greens are rebuilt first and teeboxes second, so the teebox choices are filtered by the
        // green that survived the first pass.
        configSelectionOptions(teeboxGreenSelection, KeepMode.KEEP_TEEBOX);
        configSelectionOptions(teeboxGreenSelection, KeepMode.KEEP_GREEN);
        refreshGreen();
        refreshTeebox();
    }

    /**
     * Rebuilds one option list from the current facility and course and then drops from the
     * selection any value the new list no longer contains. It writes greenNames or the
     * teeboxOptions field, and changes the given selection in place.
     */
    public final void configSelectionOptions(d_2 current,
                                        KeepMode type) {
        Timber.v("configTeeboxGreenDuple current:%s type:%s", current, type);
        switch (type) {
            case KEEP_TEEBOX: {
                // An empty kept teebox means no filtering by teebox name.
                String keptTeebox = current.e() ? current.c() : "";
                List<Green> currentFacilityGreens = getFacilityGreens();
                Timber.v("configGreenOption nameOfTeebox:%s", keptTeebox);
                ArrayList<String> greenOptions = new ArrayList<>();
                Timber.v("getValidGreenIdsFromCurrentTeeset");
                // Green IDs are taken from teeboxes that have a green ID and, when filtering,
                // whose name matches the kept teebox ignoring case.
                boolean filterByTeebox = !TextUtils.isEmpty(keptTeebox);
                Set<String> validGreenIds = new HashSet<>();
                List<Teebox> teeboxes = getCourseTeeboxes();
                for (Teebox tbx : teeboxes) {
                    String greenId = tbx.getGreenId();
                    if (!TextUtils.isEmpty(greenId)
                        && (!filterByTeebox || keptTeebox.equalsIgnoreCase(tbx.getTeeboxName())))
                        validGreenIds.add(greenId);
                }
                Timber.i("getValidGreenIdsFromCurrentTeeset nameOfTeebox:%s validGreenIds:%s",
                        keptTeebox, validGreenIds);
                // If no teebox gave an ID, filtering is turned off and every facility green is
                // offered.
                filterByTeebox = !validGreenIds.isEmpty();
                Timber.d("configGreenOption validGreenIds:%s filterByTeebox?%b",
                        validGreenIds, filterByTeebox);
                // Example: teeboxes Blue→g1, Blue→g2 and Red→g3 with kept teebox "blue" give IDs
                // {g1, g2}, so facility greens g1 to g4 become [unselected, name of g1, name of
                // g2].
                for (int i = 0; i < currentFacilityGreens.size(); i++) {
                    Green green = currentFacilityGreens.get(i);
                    if (!filterByTeebox || validGreenIds.contains(green.getGreenId())) {
                        greenOptions.add(green.getGreenName());
                    }
                }
                greenOptions.add(0, getString(R.string.unselected));
                Timber.i("configGreenOption choices:%s", greenOptions);
                greenNames = greenOptions;
                // The selection's b() value is checked against the new names, and on a miss
                // f(null) is called on it.
                if (current.d()) {
                    String selectedGreen = current.b();
                    boolean isValidSelection = greenNames.contains(selectedGreen);
                    if (!isValidSelection) {
                        Timber.e("selectedGreen(%s) NOT in green options. RESET it in innerDuple", selectedGreen);
                        current.f(null);
                    } else {
                        Timber.d("selectedGreen(%s) in green options.", selectedGreen);
                    }
                }
                break;
            }
            case KEEP_GREEN: {
                // An empty kept green lets every teebox through.
                String keptGreen = current.d() ? current.a() : "";
                List<Teebox> currentCourseTeeboxes = getCourseTeeboxes();
                Timber.v("configTeeboxOption greenId:%s", keptGreen);
                ArrayList<String> teeboxOptions = new ArrayList<>();
                // When the course has no teeboxes, the list stays empty and lacks even the
                // unselected label.
                if (currentCourseTeeboxes.isEmpty()) {
                    Timber.w("configTeeboxOption teeboxes is null or empty");
                } else {
                    Set<String> uniqueTeeboxNames = new HashSet<>();
                    int greenUnselectTitleIndex = 0;
                    // The unselected label is at index 0 before any teebox name is added.
                    teeboxOptions.add(greenUnselectTitleIndex, getString(R.string.unselected));
                    for (Teebox teebox : currentCourseTeeboxes) {
                        String correspondingGreenId = teebox.getGreenId();
                        String teeboxName = teebox.getTeeboxName();
                        // Each name is listed at most once, but a name is only recorded when one
                        // of its teeboxes passes, so a later teebox with the same name can still
                        // add it.
                        if (!uniqueTeeboxNames.contains(teeboxName)) {
                            // A teebox passes if no green is kept, if it has no green ID, or if
                            // its green ID equals the kept one ignoring case. Example: Blue→g1,
                            // Blue→g2 and Red→g2 with kept g2 give [unselected, Blue, Red].
                            boolean isValidTeeBox = TextUtils.isEmpty(keptGreen) || TextUtils.isEmpty(correspondingGreenId)
                                    || keptGreen.equalsIgnoreCase(correspondingGreenId);
                            Timber.i("validateTeeboxForGreen target(%s):item(%s) result:%b",
                                    keptGreen, correspondingGreenId, isValidTeeBox);
                            if (isValidTeeBox) {
                                uniqueTeeboxNames.add(teeboxName);
                                teeboxOptions.add(teeboxName);
                            }
                        }
                    }
                    Timber.i("configTeeboxOption with greenId:%s choices:%s", keptGreen, teeboxOptions);
                }
                // The local list replaces the field, which is why it is assigned here and then
                // read through this.
                this.teeboxOptions = teeboxOptions;
                // The selection's c() value is checked against the new list, and on a miss g(null)
                // is called on it.
                if (current.e()) {
                    String selectedTeebox = current.c();
                    boolean isValidSelection = this.teeboxOptions.contains(selectedTeebox);
                    if (!isValidSelection) {
                        Timber.e("selectedTeebox(%s) NOT in teebox options. RESET it in innerDuple", selectedTeebox);
                        current.g(null);
                    } else {
                        Timber.d("selectedTeebox(%s) in teebox options.", selectedTeebox);
                    }
                }
            }
            break;
            default:
                break;
        }
        Timber.i("configTeeboxGreenDuple FINISHED");

    }

    public final void fetchFacilityCourses(String facilityId) {
        // Coordinates are sent only when a location permission is held and a location is known.
        Double lat = null, long_ = null;
        if (RakUtils.hasAnyLocationPermission(this) && lastLocation != null) {
            lat = lastLocation.getLatitude();
            long_ = lastLocation.getLongitude();
        }

        // With no user ID, the logged-in user is reloaded first; if that fails and this is not a
        // guest, the method returns before showing progress or sending anything.
        if (userInfo.getUserId() == null || userInfo.getUserId().isEmpty()) {
            boolean loadedUserInfo = RakUserInfo.resetUserInfoOfLoggedUser(this);
            if (loadedUserInfo) {
                rakUserInfo = RakUserInfo.sharedInstance();
                userInfo = rakUserInfo.getUserInfo();
            } else if (!guestMode)
                return;
        }

        // One facility is asked for, by ID normally or by external ID for reservations; the other
        // key is sent empty. For a reservation with ID "F": facility_id "" and
        // facility_external_id "F".
        HashMap<String, String> params = new HashMap<>();
        params.put("latitude", String.valueOf(lat));
        params.put("longitude", String.valueOf(long_));
        params.put("limit", "1");
        params.put("facility_id", isReservation ? "" : facilityId);
        params.put("facility_external_id", !isReservation ? "" : facilityId);
        showProgress(true);
        // Every path through the callback hides the progress bar first.
        RetryingCallback<CourseListResponse> callback = new RetryingCallback<CourseListResponse>(this) {
            // A successful response with status true applies its first facility only when none has
            // been applied yet and a round exists; a true status with an empty list or a null
            // first entry shows the not-found dialog. A false status shows nothing.
            @Override
            public final void onErrorResponse(Response<CourseListResponse> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                    CourseListResponse courseListResponse = response.body();
                    if (courseListResponse != null) {
                        if (courseListResponse.getStatus()) {
                            if (!courseListResponse.getFacilityList().isEmpty()
                                    && courseListResponse.getFacilityList().get(0) != null
                                    && !facilityApplied && golfRound.getRound() != null) {
                                golfRound.getRound().getZenraVia().setFacilityInfo(
                                        (FacilityInfo) courseListResponse.getFacilityList().get(0));

                                // The registration check runs right after the facility is stored,
                                // so its dialog reflects the new facility.
                                showNotRegisterableDialog();
                                if (joinedToLeaderboard) {
                                    initSelection();
                                    refreshTeeSets();
                                }
                                // Non-leaderboard, non-reservation rounds redraw the facility and
                                // mark the course and teebox as changed; the others redraw the
                                // whole view.
                                if (!joinedToLeaderboard && !isReservation) {
                                    refreshFacility();
                                    golfRound.addRecentRoundChange(Constants.GOLF_COURSE_ROUND_CHANGE);
                                    golfRound.addRecentRoundChange(Constants.TEEBOX_ROUND_CHANGE);
                                } else {
                                    refreshZenraViaView();
                                }
                            } else {
                                DialogUtils.createOkMessageDialog(
                                        RakZenraViaActivity.this, R.string.facility_not_found).show();
                            }
                        }
                    } else try {
                        // A successful response with no body falls through to the error body,
                        // whose JSON "message" is shown in a dialog; any failure to read or parse
                        // it is only printed.
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            JSONObject jObjError = new JSONObject(errorBody.string());
                            DialogUtils.createAppTitledDialog(RakZenraViaActivity.this, jObjError.getString("message")).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network or conversion failure: the progress bar is hidden and a connection dialog is
            // shown.
            @Override
            public final void onFailure(Call<CourseListResponse> call, Throwable t) {
                showProgress(false);
                DialogUtils.createOkMessageDialog(
                        RakZenraViaActivity.this, R.string.connection_problem_msg).show();
            }
        };
        api.getCourseList(params).enqueue(callback);
    }

    /**
     * Requires the round to have course info, since its course ID is read directly. The green ID
     * sent is the selection's a() value when its d() check passes, otherwise an empty string,
     * together with reverseHoles.
     */
    public final void fetchCourseDetails() {
        requestingCourses = true;
        String courseID = golfRound.getRound().getCourseInfo().getCourseID();
        String selectedGreenId = teeboxGreenSelection != null && teeboxGreenSelection.d()  ?
            teeboxGreenSelection.a() : "";
        ApiRequests.getCourseGpsInfo(this, new ResultDispatcher(7, this), new com.facebook.login.l_2(8, this), new DispatchCallback(6, this), api, courseID, reverseHoles, selectedGreenId);
    }

    /**
     * Uses the same facility fallback as refreshFacility. It never returns null: with no facility
     * or no greens the result is a new empty list.
     */
    public final List<Green> getFacilityGreens() {
        FacilityInfo selectedFacility = android.support.v4.media.a_2.k(golfRound);
        if (GolfRound.isLeaderboardMode()&&selectedFacility==null) {
            selectedFacility = golfRound.getLeaderboardInfo().getFacilityInfo();
        }
        List<Green> greens = new ArrayList<>();
        if (selectedFacility != null) {
            List<Green> facilityGreens = selectedFacility.getGreensList();
            if (facilityGreens != null && !facilityGreens.isEmpty())
                greens = facilityGreens;
        }
        Timber.i("getCurrentFacilityGreens:%s", greens);
        return greens;
    }

    /**
     * Returns a new list holding the course's teeboxes, or an empty one when there is no course or
     * no teeboxes; it never returns null.
     */
    public final ArrayList<Teebox> getCourseTeeboxes() {
        ArrayList<Teebox> teeboxes = new ArrayList<>();
        CourseInfo selectedCourse = golfRound.getRound().getCourseInfo();
        if (selectedCourse != null) {
            List<Teebox> fromCourse = selectedCourse.getTeeboxes();
            if (fromCourse != null && !fromCourse.isEmpty())
                teeboxes.addAll(fromCourse);
        }
        return teeboxes;
    }

    /**
     * Requires facility info on the round. The course matching the current tee sets gives the
     * teebox through a ZenraViaMapper built on that course, and that teebox's green ID gives the
     * facility green. The green is null whenever the teebox is null, and either part may be null.
     */
    public final Pair<Teebox, Green> findMatchedPair() {
        List<CourseInfo> courses = golfRound.getRound().getZenraVia().getFacilityInfo().getCoursesList();
        List<Green> greens = golfRound.getRound().getZenraVia().getFacilityInfo().getGreensList();
        Teebox matchedTeebox = null;
        Green matchedGreen = null;

        if (courses != null && courses.size() > 0) {
            TeeSetMatcher teeSetMatcher = new TeeSetMatcher();
            Pair matchResult
                    = teeSetMatcher.findMatch(courses, frontTeeSet, backTeeSet);
            final CourseInfo courseMatched = matchResult != null ? (CourseInfo) matchResult.first : null;
            if (courseMatched != null && courseMatched.getTeeboxes() != null) {
                ZenraViaMapper mapper = new ZenraViaMapper(0, courseMatched);
                matchedTeebox = matchTeebox(mapper, courseMatched.getTeeboxes());
            }
        }

        if (greens != null && greens.size() > 0 && matchedTeebox != null) {
            String matchedGreenId = matchedTeebox.getGreenId();
            NameMatchFunction nameMatchFn = new NameMatchFunction(matchedGreenId, 1);
            matchedGreen = matchGreen(nameMatchFn, greens);
        }
        return new Pair<>(matchedTeebox, matchedGreen);
    }

    /**
     * Always a new instance: the teebox is passed to g and the green to f. Null arguments are how
     * callers reset the selection.
     */
    public static d_2 createSelection(Teebox teebox, Green green) {
        d_2 result = new d_2();
        result.g(teebox);
        result.f(green);
        Timber.i("getDupleFromSelected result:%s", result);
        return result;
    }

    /**
     * Returns the first teebox for which the function returns true, or null for a null or empty
     * list. Any exception from the function, including a non-Boolean or null result, is logged and
     * ends the search with null, even if a later teebox would match.
     */
    public static Teebox matchTeebox(Function nameTransformFn,
                                      List<Teebox> teeboxes) {

        if (teeboxes == null || teeboxes.isEmpty()) {
            Timber.e("matchTeeboxIn teebox NOT found:safe-guard failure");
            return null;
        }
        try {
            for (Teebox teebox : teeboxes) {
                boolean isMatched = (Boolean) nameTransformFn.apply(teebox);
                if (isMatched) {
                    Timber.i("matchTeeboxIn teebox found:%s", teebox);
                    return teebox;
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        Timber.e("matchTeeboxIn teebox NOT found");
        return null;
    }

    /**
     * Same search as matchTeebox, over greens.
     */
    public static Green matchGreen(Function nameTransformFn,
                                    List<Green> greens) {
        // The list must not be null, because this check runs outside the try.
        if (greens.isEmpty()) {
            Timber.e("matchGreenIn green NOT found:safe-guard failure");
            return null;
        }
        try {
            for (Green green : greens) {
                boolean isMatched = (Boolean) nameTransformFn.apply(green);
                if (isMatched) {
                    Timber.i("matchGreenIn green found:%s", green);
                    return green;
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        Timber.e("matchGreenIn green NOT found");
        return null;
    }

    /**
     * Shown only while the activity is active and only when there is no network.
     */
    public final void showConnectionProblem() {
        if (RakUtils.isActivityActive(this) && !RakUtils.isNetworkConnected(this)) {
            DialogUtils.createTwoButtonDialog(this, R.string.connection_problem_title,
                    R.string.connection_problem_msg,
                    R.string.got_it,  new ConfirmDialogClickListener(8)).show();
        }
    }

    /**
     * Three request codes are handled; any other result is ignored after the super call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A facility picked successfully replaces the round's facility with
        // FacilityInfo.sharedInstance(), then clears everything that depended on the old one.
        if (requestCode == 5000
                && resultCode == Activity.RESULT_OK) {
            golfRound.getRound().getZenraVia().setFacilityInfo(FacilityInfo.sharedInstance());
            golfRound.getRound().setCourseInfo(null);
            frontTeeSet = null;
            backTeeSet = null;
            needsRefresh = true;

            teeboxGreenSelection = createSelection(null, null);
            golfRound.addRecentRoundChange(Constants.GOLF_COURSE_ROUND_CHANGE);
            golfRound.addRecentRoundChange(Constants.TEEBOX_ROUND_CHANGE);

            // Course handicaps belong to the old facility, so each player's is set to an empty
            // string.
            for (int i = 0; i < golfRound.getPlayers().size(); i++) {
                ((Player) golfRound.getPlayers().get(i)).setCourseHandicap("");
            }

            // With the course info cleared, the green list rebuilt here offers every facility
            // green.
            refreshFacility();
            showNotRegisterableDialog();
        } else if (requestCode == 11000) {
            // The same modes as in onCreate may request a location, and only with permission and
            // outside reservations.
            if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE
                    && golfRound.getGolfRoundMode() != Constants.GolfRoundMode.TOTAL
                    && RakUtils.hasAnyLocationPermission(this) && !isReservation) {
                requestLocation();
            }
        } else if (requestCode == 2000 && LocationHelper.isGpsEnabled(this)) { // GPS ask
            requestLocation();
        }
    }

    /**
     * Outside hole-by-hole editing, back cancels: edit mode first puts the snapshot back, then the
     * screen finishes with RESULT_CANCELED. Hole-by-hole editing asks for confirmation instead.
     */
    @Override
    public final void onBackPressed() {
        if (!editHoleByHole) {
            if (isEditMode) {
                golfRound.getRound().setCourseInfo(cachedCourseInfo);
                android.support.v4.media.a_2.k(golfRound).setReverseHoles(cachedReverseHoles);
                android.support.v4.media.a_2.k(golfRound).setBack9Selected(cachedBack9);
                android.support.v4.media.a_2.k(golfRound).setFront9Selected(cachedFront9);
                golfRound.getRound().getZenraVia().setSelectedGreen(cachedGreen);
                golfRound.getRound().getCourseInfo().setSelectedTeebox(cachedTeebox);
                golfRound.getRound().getZenraVia().setWeather(cachedWeather);
                golfRound.getRound().getZenraVia().setPuttEnable(cachedPuttEnable);
                golfRound.getRound().getZenraVia().setRoundType(cachedRoundType);
                golfRound.getRound().getZenraVia().setRoundDate(cachedRoundDate);
                // The putts preference is written back too, since the toggle may have changed it.
                SharedPreferences.Editor editor = preferences.prefs.edit();
                editor.putBoolean("puttsPreferences", cachedPuttEnable);
                editor.apply();
                editor.commit();
                // Facility and handicaps are restored only outside leaderboard mode, as they were
                // captured.
                if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.LEADERBOARD) {
                    golfRound.getRound().getZenraVia().setFacilityInfo(cachedFacilityInfo);
                    for (int i = 0; i < golfRound.getPlayers().size(); i++)
                        ((Player) golfRound.getPlayers().get(i)).setCourseHandicap((String) cachedHandicaps.get(i));
                }
                // The change markers added during this visit are dropped along with the restored
                // values.
                golfRound.removeAllRecentRoundChanges();
            }

            // The caller learns whether the setup was loaded, even though the result is cancelled.
            Intent resultData = new Intent();
            resultData.putExtra("zenraViaAlreadyLoaded", zenraViaAlreadyLoaded);
            setResult(Activity.RESULT_CANCELED, resultData);
            finish();
            overridePendingTransition(R.anim.slide_in_left,
                    R.anim.slide_out_right);
        } else if (RakUtils.isActivityActive(this)) {
            // The dialog is shown only while the activity is active; the confirm button gets a
            // TeeboxDialogListener and the cancel button has no listener.
            DialogUtils.createDualButtonDialog(this, R.string.exit_confirmation,
                R.string.exit_confirmation_text,
                R.string.got_it,
                R.string.exit_confirmation_cancel,
                new TeeboxDialogListener(this, 0),
                null
            ).show();
        }
    }

    /**
     * The toolbar's home button takes the same path as the back key, including the edit-mode
     * restore.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
