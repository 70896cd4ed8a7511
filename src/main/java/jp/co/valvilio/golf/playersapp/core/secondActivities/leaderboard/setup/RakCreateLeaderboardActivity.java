/*
 * Builds the screen where a golf round's leaderboard event is created or edited. It covers the
 * event name, the round date, the facility, the front and back tee sets, the handicap settings and
 * the participant rows. Most values are read from and written to the inherited golfRound object,
 * so other screens that change it show up here when refreshViews runs on each resume. onCreate
 * reads the intent extras and runs initData, which either resets the round or records its current
 * settings so onBackPressed can restore them. A facility arrives from fetchNearestCourse or from a
 * picker result. It then flows through refreshTeeSetsSelected into applyMostMatchTeeSet, which
 * picks the course that fits the chosen tee sets. Member rows are kept as two matching sequences:
 * the members list and the child views of memberListContainer.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.r0_2;

import ui.dialog.callbacks.ActionDialogClickListener;
import ui.dialog.callbacks.ActivityDialogClickListener;

import app.analytics.AnalyticsTracker;

import app.api.RetryingCallback;

import app.leaderboard.callbacks.ActivityButtonClickListener;
import app.leaderboard.callbacks.SyveVanClickListener;
import app.leaderboard.callbacks.MemberListActionHandler;
import app.leaderboard.callbacks.ZenraViaClickListener;
import app.leaderboard.callbacks.SaveLeaderboardClickListener;

import apiclient.ApiClientProvider;

import app.club.detail.ClickActionListener;

import app.common.DateFormatter;
import app.common.TeeSetMatcher;

import app.ui.components.ClickDispatcher;

import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;

import functions.ResultConsumer;

import listeners.DialogCancelListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder.MemberItem;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseListResponse;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.location.LocationHelper;

import timber.log.Timber;

import android.util.Pair;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import selection.ClubSelector;

import app.tracking.RoundDataLogger;

/**
 * Implements the date picker's listener so that the round date chosen in the picker dialog arrives
 * in onDateSet.
 */
public class RakCreateLeaderboardActivity extends BaseGolfRoundUserInfoActivity
        implements com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    /**
     * Submits the form; onResume changes its text to the update label when an existing leaderboard
     * is being edited.
     */
    public TextView memberSettingButton;

    //Event settings
    public EditText eventNameEditText;
    /**
     * Despite its name, this label shows the selected facility's name, which
     * refreshTeeSetsSelected fills in.
     */
    public TextView periodSelectedLabel;
    /**
     * Hidden in edit mode and for reservations, where the facility cannot be changed from this
     * screen.
     */
    public TextView periodSelectButton;
    /**
     * Despite its name, this label shows the round date, set from today's date, the date picker or
     * refreshViews.
     */
    public TextView courseSelectedLabel;
    public TextView courseSelectButton;
    /**
     * Opens tee box selection; hidden in edit mode together with the front and back nine buttons.
     */
    public View teeboxContainer;
    public TextView front9SelectedLabel;
    public TextView front9SelectButton;
    public TextView back9SelectedLabel;
    public TextView back9SelectButton;
    public TextView handicapSelectedLabel;
    public TextView handicapSelectButton;
    /**
     * Holds one inflated row per entry in members, in the same order, so indexes in the two line
     * up.
     */
    public LinearLayout memberListContainer;
    /**
     * Shown and refilled by showErrorMessages; earlier messages are removed on each call.
     */
    public LinearLayout errorMessagesContainer;

    public ProgressDialog progressDialog;
    public ScrollView scrollView;
    /**
     * Set true only by initData's edit branch. It makes refreshLocation skip the location lookup
     * and lets refreshViews and onStart fill in the stored name and participants.
     */
    public boolean isEditingExisting = false;
    /**
     * True when the matched course uses the tee sets in reverse order; copied onto the round by
     * applyMostMatchTeeSet.
     */
    public boolean isReversedHoles = false;
    public boolean isRefreshing = false;
    public boolean isTeeSetRefreshed = false;
    public ProgressBar progressBar;
    public RestFulInterface restFulInterface;
    /**
     * Becomes true the first time refreshTeeSetsSelected finds round data to show.
     */
    public boolean isDataLoaded;
    /**
     * Rebuilt on each refresh. When the facility has tee sets, index 0 holds the unselected label
     * and tee set i sits at index i + 1. It stays empty when the facility's tee set list is null.
     */
    public ArrayList<String> teeSetNames;
    /**
     * Read by fetchNearestCourse only while a location permission is held; when it is null the
     * coordinates are sent as the text "null".
     */
    public Location currentLocation;
    public UserInfo userInfo;
    /**
     * Never null: an absent or empty intent extra is stored as an empty string.
     */
    public String reservationId = "";
    public boolean isSubmitting;
    /**
     * Null means no tee set chosen. Cleared whenever the facility changes or no course matches the
     * pair.
     */
    public TeeSet frontTeeSet;
    public TeeSet backTeeSet;
    public boolean isResumed = true;
    public String roundDate;
    /**
     * Final, so row handlers that hold this list keep seeing the same instance; it is cleared in
     * place rather than replaced.
     */
    public final ArrayList<MemberItem> members = new ArrayList<>();
    public RoundDataLogger facilityHelper;
    public AnalyticsTracker analyticsTracker;
    public RakDBRepository dbRepository;

    public String unusedText;
    public boolean isEditMode;
    /**
     * This field and the three that follow record the edit-mode settings at entry, so
     * onBackPressed can write them back if the user leaves without saving.
     */
    public boolean isPeoriaSelected;
    public boolean isReservation;
    public Constants.GolfRoundMode golfRoundMode;
    public Constants.HandicapLimit handicapLimit;
    public boolean isDoubleParSelected;
    public String originalRoundDate;
    /**
     * While true, onBackPressed keeps the edited date and settings instead of restoring the
     * recorded ones.
     */
    public boolean isOriginalRoundDateSet;

    public LocationHelper locationHelper;

    public static final int DEFAULT_VALUE = 0;


    /**
     * Intent extras are read before initData because resetInfo and setGolfRoundMode use
     * isReservation and golfRoundMode. All views are looked up before any listener is attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_leaderboard);
        analyticsTracker = new AnalyticsTracker();
        facilityHelper = new RoundDataLogger();
        dbRepository = RakDBRepository.getInstance(this);
        isDataLoaded = false;

        // gameType is an ordinal into GolfRoundMode: the default 1 selects the second constant,
        // and a value outside the enum's range throws here.
        golfRoundMode = Constants.GolfRoundMode.values()[getIntent().getIntExtra("gameType", 1)];
        isEditMode = getIntent().getBooleanExtra("editModeActive", false);
        isReservation = getIntent().getBooleanExtra("isReservation", false);
        String itemReservationId = getIntent().getStringExtra("reservationId");
        reservationId = TextUtils.isEmpty(itemReservationId) ? "" : itemReservationId;
        userInfo = rakUserInfo.getUserInfo();
        // The signed-in user is recorded on the shared round as its creator before any round data
        // is reset.
        golfRound.setCreaterId(userInfo.getUserId());
        restFulInterface = ApiClientProvider.getRestFulInterface(this);
        locationHelper = new LocationHelper(this);

        initData();

        memberSettingButton = findViewById(R.id.memberSettingButton);

        // Event Settings
        eventNameEditText = findViewById(R.id.eventNameEditText);
        periodSelectedLabel = findViewById(R.id.periodSelectedLabel);
        periodSelectButton = findViewById(R.id.periodSelectButton);
        courseSelectedLabel = findViewById(R.id.courseSelectedLabel);
        courseSelectButton = findViewById(R.id.courseSelectButton);
        handicapSelectedLabel = findViewById(R.id.handicapSelectedLabel);
        handicapSelectButton = findViewById(R.id.handicapSelectButton);
        teeboxContainer = findViewById(R.id.teeboxContainer);
        memberListContainer = findViewById(R.id.memberListContainer);
        errorMessagesContainer = findViewById(R.id.errorMessagesContainer);
        progressBar = findViewById(R.id.progressBar);
        front9SelectedLabel = findViewById(R.id.front9SelectedLabel);
        front9SelectButton = findViewById(R.id.front9SelectButton);
        back9SelectedLabel = findViewById(R.id.back9SelectedLabel);
        back9SelectButton = findViewById(R.id.back9SelectButton);
        scrollView = findViewById(R.id.scrollView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            android.support.v4.media.a_2.l(actionBar, true, true);
        }

        // The first-use explanation is skipped in edit mode, and for good once the
        // "dontShowAgain18HolesAlert" flag in the "ProPrefs" preferences is set.
        if (!isEditMode && !getSharedPreferences("ProPrefs", Context.MODE_PRIVATE).getBoolean("dontShowAgain18HolesAlert", false)) {
            DialogUtils.createOptionalTitleDialog(this, getString(R.string.about_event_setting), getString(R.string.about_event_setting_text), getString(R.string.got_it), getString(R.string.not_show_again),
                    new ActivityDialogClickListener(5), new ActionDialogClickListener(5, this)).show();
        }

        eventNameEditText.setOnFocusChangeListener(new com.google.android.material.textfield.d_2(2, this));


        // Each listener class is shared by several buttons and told apart by the integer passed
        // along with this activity; what each one does is defined in those classes.
        handicapSelectButton.setOnClickListener(new ZenraViaClickListener(this, 0));
        memberSettingButton.setOnClickListener(new SaveLeaderboardClickListener(this, 0));
        periodSelectButton.setOnClickListener(new SyveVanClickListener(this, 0));
        front9SelectButton.setOnClickListener(new ZenraViaClickListener(this, 1));
        back9SelectButton.setOnClickListener(new SaveLeaderboardClickListener(this, 1));
        teeboxContainer.setOnClickListener(new SyveVanClickListener(this, 1));
        courseSelectButton.setOnClickListener(new ZenraViaClickListener(this, 2));

        // Editing an existing event locks the name, hides the date, tee set and facility controls
        // and hides the member title, so only the remaining settings and members can change.
        if (isEditMode) {
            eventNameEditText.setEnabled(false);
            periodSelectButton.setVisibility(View.GONE);
            front9SelectButton.setVisibility(View.GONE);
            back9SelectButton.setVisibility(View.GONE);
            teeboxContainer.setVisibility(View.GONE);
            findViewById(R.id.memberTitleLabel).setVisibility(View.GONE);
        } else {
            if (!isReservation) {
                // A new non-reservation event starts on today's date in yyyy/MM/dd form, written
                // both to the label and to the round.
                String todayDate = DateFormatter.format("yyyy/MM/dd", Calendar.getInstance().getTime());
                courseSelectedLabel.setText(todayDate);
                golfRound.getRound().getZenraVia().setRoundDate(todayDate);

                // When this call returns true the location is looked up at once; the answer to a
                // permission prompt arrives instead in onRequestPermissionsResult.
                if (RakUtils.requestLocationPermissions(this)) {
                    refreshLocation();
                }

            } else {
                // A reservation already names its facility, so the date control is hidden and the
                // facility is fetched by its external ID. An auth token request is then made with
                // a handler that receives the reservation ID.
                periodSelectButton.setVisibility(View.GONE);
                fetchNearestCourse();
                String id = reservationId;
                MemberListActionHandler onSuccess = new MemberListActionHandler(this, id, 1);
                RakUtils.fetchAuthToken(onSuccess);
            }
        }
    }

    /**
     * Picks one of three paths: an existing event only redraws its views, a disabled GPS opens the
     * settings dialog (its result comes back as request 2000), and otherwise location updates go
     * to a ClubSelector.
     */
    @SuppressLint("MissingPermission")
    public final void refreshLocation() {
        if (isEditingExisting) {
            refreshViews();
        } else if (!LocationHelper.isGpsEnabled(this)) {
            LocationHelper.showGpsDialogFromActivity(this);
        } else {
            locationHelper.requestLocationUpdates(new ClubSelector(15, this));
        }
    }

    /**
     * Checks whether the member's name is among the participants of a fuzzy search response
     */
    public static boolean isParticipantListed(MemberItem member, ResponseBody parserResponse) {
        // Reads the body with string(), which consumes an OkHttp body, so it can be checked only
        // once. It expects {"data":{"participants":[{"name":...}]}} and compares each name with
        // member.topLabel exactly. For example, topLabel "A" against names ["B","A"] returns true
        // at the second entry. A null or empty body, or a missing key, gives false.
        try {
            if (parserResponse != null) {
                String jsonString = parserResponse.string();
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("participants");

                    boolean hasSame = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String objectName = object.getString("name");
                            if (!TextUtils.isEmpty(objectName) && member.topLabel.equals(objectName)) {
                                hasSame = true;
                                break;
                            }
                    }
                    return hasSame;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The dialog is built on every call but shown only when the facility cannot be registered; the
     * same flag is returned so callers can stop there.
     */
    public final boolean checkFacilityRegistrable() {
        boolean ableToRegister = golfRound.getRound().getZenraVia().isAbleToRegister();
        SafeAlertDialogBuilder errorDialog = DialogUtils.createPositiveMessageDialog(R.string.facility_not_found,
                this, getString(R.string.got_it));
        if (!ableToRegister) {
            errorDialog.show();
        }
        return ableToRegister;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0) {
            // The request code is not checked, so any permission answer with at least one result
            // leads here.
            if (RakUtils.hasAnyLocationPermission(this)) { // if user gives permission
                refreshLocation();
            } else {
                // A user has denied permission, with "never show again" option checked
                boolean isPermissionPermanentlyDenied = !(
                        shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
                                && shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION"));
                // shouldShowRequestPermissionRationale returns false both after "don't ask again"
                // and before any prompt, so a false for either fine or coarse location counts as
                // denied for good here.
                if (isPermissionPermanentlyDenied) {
                    RakUtils.showGpsDisabledDialog(this, false); // show the GPS dialog
                }
            }
        }
    }

    /**
     * Checks if there is any requests in progress
     * @return true if there is no requests in progress, false otherwise
     */
    public final boolean isNoMemberPending() {
        // Returns true for an empty list or when every member is pending add, and stops at the
        // first member that is not. For example, [pending, not pending] gives false.
        Timber.v("noAddMemberInProgress called");
        logMembersState("noAddMemberInProgress");
        boolean pending = true;

        if (!members.isEmpty()) {
            for (MemberItem member : members) {
                if (!member.isPendingAdd()) {
                    pending = false;
                    break;
                }
            }
        }

        return pending;
    }

    /**
     * Checks if any member has its error message being displayed
     * @return true if there is no error member, false otherwise
     */
    public final boolean hasNoErrorDisplayed() {
        // A member counts as an error when its row has text in name or topLabel but is not pending
        // add. Blank rows and pending rows pass. For example, a row named "A" that is not pending
        // makes this return false.
        Timber.v("noErrorDisplayed called");
        logMembersState("noErrorDisplayed");
        boolean noError = true;

        if (!members.isEmpty()) {
            for (MemberItem member : members) {
                boolean hasError = !(member.name.isEmpty() && member.topLabel.isEmpty()) && !member.isPendingAdd();
                if (hasError) {
                    noError = false;
                    break;
                }
            }
        }

        return noError;
    }

    /**
     * Outside edit mode the shared round is reset, given the mode and a new Leaderboard, and no
     * tee sets are chosen. In edit mode the current date and handicap settings are recorded for
     * onBackPressed, and the stored tee sets are loaded.
     */
    private void initData() {
        isEditMode = getIntent().getBooleanExtra("editModeActive", false);
        Timber.i("initData editModeActive?%b", isEditMode);
        if (!isEditMode) {
            golfRound.resetInfo(isReservation);
            golfRound.setGolfRoundMode(golfRoundMode);
            golfRound.setLeaderboardInfo(new Leaderboard());
            frontTeeSet = null;
            backTeeSet = null;
        } else {
            // Recorded before any edit can change it, because the date picker writes straight into
            // the shared round.
            originalRoundDate = golfRound.getRound().getZenraVia().getRoundDate();

            isDoubleParSelected = golfRound.getLeaderboardInfo().getLeaderboardSetup().isDoubleParSelected();
            isPeoriaSelected = golfRound.getLeaderboardInfo().getLeaderboardSetup().isPeoriaSelected();
            handicapLimit = golfRound.getLeaderboardInfo().getLeaderboardSetup().getHandicapLimitEnum();
            isEditingExisting = true;

            frontTeeSet = golfRound.getLeaderboardTeesetSelected(true);
            backTeeSet = golfRound.getLeaderboardTeesetSelected(false);
        }
        Timber.v("initData FINISHED\nfrontTeeSetSelected:%s \nbackTeeSetSelected:%s", frontTeeSet, backTeeSet);
    }

    /**
     * Logs the state of members list
     * @param tag used for identification purpose (include information about called function)
     */
    public final void logMembersState(String tag) {
        // Compares the list size with the number of row views, which should match because rows are
        // only added or cleared together.
        Timber.d("%s members:\nsize:%d,\nlist:%s,\nUI size:%d", tag, members.size(), members, memberListContainer.getChildCount());
    }

    /**
     * Adds new member row at the end of members container
     * @param memberName name of added user
     */
    public final void addMemberRow(String memberName) {
        // A named row is always added. A blank row is added only when no member is waiting and
        // none shows an error, so the user cannot stack several empty rows. Because a named row is
        // always appended, callers can treat the last list entry as the row just added.
        if (!memberName.isEmpty() || (isNoMemberPending() && hasNoErrorDisplayed())) {
            MemberItem memberItem = new MemberItem(memberName);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View memberView = layoutInflater.inflate(R.layout.cell_rak_add_member, null);

            // The list entry, the view tag (keyed by the layout ID) and the container child are
            // added together, keeping index i in members and child i of the container on the same
            // member.
            members.add(memberItem);
            memberView.setTag(R.layout.cell_rak_add_member, memberItem);
            memberListContainer.addView(memberView);

            MemberViewHolder holder = new MemberViewHolder(memberView, true);
            holder.deleteButton.setOnClickListener(new ClickActionListener(4, this, holder));
            holder.updateButton.setOnClickListener(new ClickDispatcher(2, this, holder));
            holder.actionButton.setOnClickListener(new ActivityButtonClickListener(holder, 1));
            // A pending member shows its name in both the added view and the edit field. A blank
            // row gets focus and the soft keyboard so typing can start at once.
            if (memberItem.isPendingAdd()) {
                String name = memberItem.name;
                holder.addedNameText.setText(name);
                holder.nameEditText.setText(name);
                holder.showAddedState();
            } else {
                boolean isEmpty = memberItem.name.isEmpty() && memberItem.topLabel.isEmpty();
                if (isEmpty) {
                    holder.nameEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(holder.nameEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the round has no facility data. Otherwise it redraws the facility name,
     * rebuilds teeSetNames and the two tee set labels, then runs applyMostMatchTeeSet so the
     * course follows the current tee sets.
     */
    public final void refreshTeeSetsSelected() {
        final int textColorEnable = R.color.rak_gray_level_6;
        if (golfRound.getRound().getZenraVia() != null) {
            isDataLoaded = true;
            // Refresh event settings
            if (periodSelectedLabel != null && android.support.v4.media.a_2.k(golfRound) != null) {
                String name = golfRound.getRound().getZenraVia().getFacilityInfo().getName();
                // A null or empty facility name leaves the label's earlier text and color in
                // place.
                if (name != null && !name.isEmpty()) {
                    periodSelectedLabel.setText(golfRound.getRound().getZenraVia().getFacilityInfo().getName());
                    periodSelectedLabel.setTextColor(getColor(textColorEnable));
                }
                List<TeeSet> teeSets = golfRound.getRound().getZenraVia().getFacilityInfo().getTeeSetsList();
                teeSetNames = new ArrayList<>();
                if (teeSets != null) {
                    for (int i = 0; i < teeSets.size(); i++) {
                        teeSetNames.add(teeSets.get(i).getTeeSetName());
                    }
                    // Unselected option comes first
                    teeSetNames.add(0, getString(R.string.unselected));
                }
            }

            Timber.i("refreshTeeSetsSelected");
            Timber.d("refreshTeeSetsSelected front:%s back:%s", frontTeeSet, backTeeSet);
            front9SelectedLabel.setText(null != frontTeeSet ? frontTeeSet.getTeeSetName() : getString(R.string.unselected));
            // An unselected tee set is drawn in the lighter gray level 4 and a chosen one in level
            // 6.
            front9SelectedLabel.setTextColor(getResources().getColor(frontTeeSet == null ? R.color.rak_gray_level_4 : R.color.rak_gray_level_6, null));
            back9SelectedLabel.setText(null != backTeeSet ? backTeeSet.getTeeSetName() : getString(R.string.unselected));
            back9SelectedLabel.setTextColor(getResources().getColor(backTeeSet == null ? R.color.rak_gray_level_4 : textColorEnable, null));
            applyMostMatchTeeSet();
        }
    }


    /**
     * Applies the course that best matches the selected front and back tee sets
     */
    public final void applyMostMatchTeeSet() {
        // Edit mode returns early so a stored leaderboard's course is not replaced. An empty or
        // null course list changes nothing.
        Timber.i("applyMostMatchTeeSet");
        if (isEditMode) {
            return;
        }
        List<CourseInfo> courseInfoList = golfRound.getRound().getZenraVia().getFacilityInfo().getCoursesList();
        if (courseInfoList != null && !courseInfoList.isEmpty()) {
            CourseInfo courseInfo = null;

            TeeSetMatcher teeSetMatcher = new TeeSetMatcher();

            // findMatch returns null or a pair of the matched course and how it matched; only
            // REVERSE_MATCH marks the holes as reversed.
            Pair<CourseInfo, TeeSetMatcher.MatchType> matchResult = teeSetMatcher.findMatch(courseInfoList, frontTeeSet, backTeeSet);
            Timber.d("applyMostMatchTeeSet matchResult:%s", matchResult);
            if (null != matchResult) {
                courseInfo = matchResult.first;
                isReversedHoles = matchResult.second == TeeSetMatcher.MatchType.REVERSE_MATCH;
            }

            if (courseInfo != null) {
                golfRound.getRound().setCourseInfo(courseInfo);
                android.support.v4.media.a_2.k(golfRound).setReverseHoles(isReversedHoles);
            } else { // reset
                golfRound.getRound().setCourseInfo(null);
                frontTeeSet = null;
                backTeeSet = null;
            }
        }
    }

    /**
     * Looks up the entered member names with the fuzzy search API
     */
    public final void searchParticipants(ResultConsumer<Void> onSuccess, ResultConsumer<? super ResponseBody> onError) {
        // Builds {"participants":[{"name":...}]} with two-space indentation. Each member's
        // topLabel is used when it is set, otherwise its name, and selected members and blank
        // names are skipped. An empty member list sends no request and calls neither callback. A
        // non-empty list whose members are all skipped still sends an empty array.
        String requestBody = null;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray participants = new JSONArray();
            if (!members.isEmpty()) {
                for (MemberItem member : members) {
                    String name = !member.topLabel.isEmpty() ? member.topLabel : member.name;
                    if (!member.selected && !name.isEmpty()) {
                        JSONObject participant = new JSONObject();
                        participant.put("name", name);
                        participants.put(participant);
                    }
                }
                jsonObject.put("participants", participants);
                requestBody = jsonObject.toString(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (requestBody != null) {
            setLoading(true);

            RetryingCallback<BasicResponse> callback = new RetryingCallback<BasicResponse>(this) {
                // This handler receives every HTTP response. A 2xx reply calls onSuccess with
                // null, and a non-2xx reply with an error body passes that body to onError. A
                // non-2xx reply without a body calls neither.
                @Override
                public final void onErrorResponse(Response<BasicResponse> response) {
                    setLoading(false);
                    try {
                        if (!response.isSuccessful()) {
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                onError.accept(errorBody);
                            }
                        } else {
                            onSuccess.accept(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Call<BasicResponse> call, Throwable t) {
                    setLoading(false);
                    DialogUtils.createTwoButtonDialog(RakCreateLeaderboardActivity.this, R.string.connection_problem_title,
                            R.string.connection_problem_msg, R.string.got_it, new DialogCancelListener(3)).show();
                }
            };

            restFulInterface.makeFuzzySearch(requestBody).enqueue(callback);
        }
    }

    /**
     * Asks for one facility only. For a reservation the facility_external_id parameter carries the
     * ID and facility_id is empty; otherwise both are empty and the coordinates decide the result.
     */
    public final void fetchNearestCourse() {
        String facilityExternalID = "";
        if (isReservation) {
            facilityExternalID = golfRound.getRound().getZenraVia().getFacilityInfo().getFacilityExternalID();
        }

        Double latitude = null;
        Double longitude = null;
        if (RakUtils.hasAnyLocationPermission(this) && currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
        }

        HashMap<String, String> facilityParams = new HashMap<>();
        facilityParams.put("latitude", String.valueOf(latitude));
        facilityParams.put("longitude", String.valueOf(longitude));
        facilityParams.put("limit", "1");
        // facilityExternalID is empty outside reservations, so facility_id is an empty string in
        // both cases.
        facilityParams.put("facility_id", isReservation ? "" : facilityExternalID);
        facilityParams.put("facility_external_id", isReservation ? facilityExternalID : "");

        setLoading(true);

        RetryingCallback<CourseListResponse> callback = new RetryingCallback<CourseListResponse>(this) {
            @Override
            public final void onFailure(retrofit2.Call<CourseListResponse> call, Throwable t) {
                setLoading(false);
                SafeAlertDialogBuilder dialog = DialogUtils.createOkMessageDialog(RakCreateLeaderboardActivity.this, R.string.connection_problem_msg);
                dialog.show();
            }

            @Override
            public final void onErrorResponse(Response<CourseListResponse> response) {
                // The loading indicator is cleared for every response, successful or not.
                setLoading(false);
                if (response.isSuccessful()) {
                    CourseListResponse data = response.body();
                    if (data != null) {
                        // A false status ends silently with no dialog.
                        if (data.getStatus()) {
                            if (!data.getFacilityList().isEmpty()) {
                                // The first facility becomes the round's facility. The registrable
                                // check runs before the tee sets are redrawn, and a course change
                                // is then recorded on the round.
                                FacilityInfo facilityInfo = data.getFacilityList().get(0);
                                if (facilityInfo != null) {
                                    if (golfRound.getRound() != null) {
                                        golfRound.getRound().getZenraVia().setFacilityInfo(data.getFacilityList().get(0));
                                        checkFacilityRegistrable();
                                        refreshTeeSetsSelected();
                                        golfRound.addRecentRoundChange(Constants.GOLF_COURSE_ROUND_CHANGE);
                                    }
                                }
                            } else {
                                DialogUtils.createOkMessageDialog(RakCreateLeaderboardActivity.this, R.string.facility_not_found).show();
                            }
                        }
                    }
                } else {
                    // An error body is read as JSON, and its "message" field is shown in a titled
                    // dialog. Parse failures are printed and nothing is shown.
                    try {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            JSONObject object = new JSONObject(errorBody.string());
                            String message = object.getString("message");
                            DialogUtils.createAppTitledDialog(RakCreateLeaderboardActivity.this, message).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };

        Call<CourseListResponse> apiCall = restFulInterface.getCourseList(facilityParams);
        apiCall.enqueue(callback);
    }

    /**
     * Sends the date with hyphens, so yyyy/MM/dd becomes yyyy-MM-dd. set_back_id is left out when
     * there is no back tee set. If the course or front tee set is null, the exception is caught
     * and the object is returned with only the keys put before that point.
     */
    public final JSONObject buildLeaderboardRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", eventNameEditText.getText().toString());
            jsonObject.put("course_id", golfRound.getRound().getCourseInfo().getCourseID());
            jsonObject.put("date", golfRound.getRound().getZenraVia().getRoundDate().replace("/", "-"));
            jsonObject.put("set_front_id", frontTeeSet.getTeeSetId());
            if (backTeeSet != null) {
                jsonObject.put("set_back_id", backTeeSet.getTeeSetId());
            }

            JSONObject handicapSetting = new JSONObject();
            // handicap_system carries the Peoria flag as a boolean, not a name.
            handicapSetting.put("handicap_system", golfRound.getLeaderboardInfo().getLeaderboardSetup().isPeoriaSelected());
            handicapSetting.put("handicap_limit", golfRound.getLeaderboardInfo().getLeaderboardSetup().getHandicapLimit());
            handicapSetting.put("double_par_cut", golfRound.getLeaderboardInfo().getLeaderboardSetup().isDoubleParSelected());

            jsonObject.put("handicap_setting", handicapSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Shows a list of errors if there are any.
     * @param errorMessages list of messages to be displayed on the screen
     */
    public final void showErrorMessages(ArrayList<Integer> errorMessages) {
        // Each entry is a string resource ID shown as a centered red line of fixed height. The
        // scroll view is posted to after the views are added, so its action runs once they are
        // laid out.
        errorMessagesContainer.setVisibility(View.VISIBLE);
        errorMessagesContainer.removeAllViews();
        for (int messageId : errorMessages) {
            TextView messageView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.leaderboard_error_message_height));
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.default_margin);
            messageView.setLayoutParams(layoutParams);
            messageView.setBackgroundColor(getColor(R.color.rak_error_light_red));
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextColor(getColor(R.color.rak_error_red));
            messageView.setText(messageId);
            errorMessagesContainer.addView(messageView);
        }
        scrollView.post(new r0_2(26, this));
    }

    /**
     * Only toggles the inline progress bar; the modal dialog is managed separately by
     * showProgressDialog.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is created once and reused, and its message is set after show on each call.
     * Hiding it when it was never created or is not showing does nothing.
     */
    public final void showProgressDialog(String message, boolean visibility) {
        if (visibility) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.show();
            progressDialog.setMessage(message);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Logs only when both the round and its facility holder exist.
     */
    public final void logFacilityInfo() {
        if (golfRound.getRound() != null) {
            if (golfRound.getRound().getZenraVia() != null) {
                facilityHelper.logFacility(golfRound.getRound().getZenraVia().getFacilityInfo());
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same path as the back key, so it gets the same
        // restore and transition.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In edit mode, unless isOriginalRoundDateSet is true, the recorded date, double par, Peoria
     * and handicap limit settings are written back and the recent changes are discarded. This way
     * leaving without saving leaves the round as it was.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (isEditMode && !isOriginalRoundDateSet) {
            golfRound.getRound().getZenraVia().setRoundDate(originalRoundDate);
            golfRound.getLeaderboardInfo().getLeaderboardSetup().setDoubleParSelected(isDoubleParSelected);
            golfRound.getLeaderboardInfo().getLeaderboardSetup().setPeoriaSelected(isPeoriaSelected);
            golfRound.getLeaderboardInfo().getLeaderboardSetup().setHandicapLimit(handicapLimit);
            golfRound.removeAllRecentRoundChanges();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Records the screen view with its page name and source screen, then clears the refresh and
     * submit flags. refreshViews runs on every resume so that changes other screens made to
     * golfRound are shown.
     */
    @Override
    public final void onResume() {
        super.onResume();
        HashMap params = com.google.android.gms.internal.measurement.v_2.c(analyticsTracker);
        params.put("pgn", AnalyticsTracker.PageName.EventSetting.name());
        androidx.activity.e.g(AnalyticsTracker.SourceScreen.RoundPreparation, params, "ssc", params);

        isRefreshing = false;
        isTeeSetRefreshed = false;
        isSubmitting = false;
        if (isEditingExisting) {
            memberSettingButton.setText(getString(R.string.update_leader_board));
        }
        refreshViews();
        isResumed = true;
    }

    /**
     * Refreshes views with the current round and leaderboard settings
     */
    public final void refreshViews() {
        // Tee sets are refreshed before the date label, so the course match is updated before the
        // rest of the form is drawn.
        refreshTeeSetsSelected();
        courseSelectedLabel.setText(DateFormatter.toDisplayDate(golfRound.getRound().getZenraVia().getRoundDate()));
        if (golfRound.getLeaderboardInfo() != null) {
            // The handicap label shows the Peoria text when that system is selected and the other
            // string otherwise. The stored event name is filled in only when an existing event is
            // being edited.
            handicapSelectedLabel.setText(golfRound.getLeaderboardInfo().getLeaderboardSetup().isPeoriaSelected() ? getString(R.string.new_peoria) : getString(R.string.stats_penalties_minus));
            if (isEditingExisting) {
                eventNameEditText.setText(golfRound.getLeaderboardInfo().getLeaderboardName());
            }
        }
    }

    /**
     * Runs on each start, so the rows are cleared before rebuilding to avoid duplicates.
     * Participants with a blank name or ID get no row.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (isEditMode) {
            // Auto populate participants if editing existing
            if (isEditingExisting) {
                List<Participant> participants = golfRound.getLeaderboardInfo().getParticipantList();
                if (participants != null && participants.size() > 0) {
                    members.clear();
                    memberListContainer.removeAllViews();
                    for (int i = 0; i < participants.size(); i++) {
                        Participant participant = participants.get(i);
                        String name = participant.getName();
                        String partId = participant.getParticipantId();
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(partId)) {
                            addMemberRow(name);
                            // The ID goes to the row just added, which is always the last member,
                            // so participants skipped for a blank name or ID do not shift it.
                            members.get(members.size() - 1).participantId = partId;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4000 brings back a chosen facility from the shared FacilityInfo instance. The
        // course and both tee sets are cleared, since they belonged to the old facility, and both
        // changes are recorded before the redraw and the registrable check.
        if (requestCode == 4000) {
            if (resultCode == Activity.RESULT_OK) {
                golfRound.getRound().getZenraVia().setFacilityInfo(FacilityInfo.sharedInstance());
                golfRound.getRound().setCourseInfo(null);
                frontTeeSet = null;
                backTeeSet = null;
                golfRound.addRecentRoundChange(Constants.GOLF_COURSE_ROUND_CHANGE);
                golfRound.addRecentRoundChange(Constants.TEEBOX_ROUND_CHANGE);
                refreshTeeSetsSelected();
                checkFacilityRegistrable();
            }
        } else if (requestCode == 11000) {
            if (RakUtils.hasAnyLocationPermission(this)) {
                refreshLocation();
            }
        } else if (requestCode == 2000) {
            if (LocationHelper.isGpsEnabled(this)) {
                refreshLocation();
            }
        }
    }

    /**
     * The picker's month is zero-based, so a picked January arrives as 0 and is written as 1. The
     * date goes to the label and the round in yyyy/MM/dd form and is then logged.
     */
    @Override
    public final void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String monthString = String.valueOf(monthOfYear + 1);
        String dayString = String.valueOf(dayOfMonth);
        StringBuilder dateBuilder = new StringBuilder().append(year).append("/").
                append(monthString).append("/").
                append(dayString);
        roundDate = DateFormatter.convertFormat(dateBuilder.toString(), "yyyy/MM/dd", "yyyy/MM/dd");
        courseSelectedLabel.setText(roundDate);
        golfRound.getRound().getZenraVia().setRoundDate(roundDate);
        if (golfRound.getRound() != null) {
            facilityHelper.logZenraVia(golfRound.getRound().getZenraVia());
        }
    }
}
