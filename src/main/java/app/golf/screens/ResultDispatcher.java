/*
 * Implements one result consumer whose behaviour is chosen by an integer kind. The owner and the
 * param are cast to the types that branch expects, so each kind must be built with a matching
 * owner and fed matching results. The branches cover error dialogs, dialog setup, binding stats
 * values, persisting round ids, and refreshing a stats adapter row. The largest branch applies a
 * freshly loaded course response to the round being set up, saves the toggles as preferences, logs
 * the result and then navigates. Arrow-style cases do not fall through, so exactly one branch runs
 * per call.
 */
package app.golf.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.drasator.ResetHoleToFirstCoroutine;
import app.club.detail.ClubStatsHolder;
import app.common.ApiErrorHandler;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import app.dialogs.DialogUtils;
import app.location.AppPreferences;
import timber.log.Timber;
import okhttp3.ResponseBody;
import app.stats.StatsAdapter;
import app.tracking.RoundDataLogger;
import app.ui.binding.TeeShotPar3ItemBinding;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailDialogClickListener;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.UserShotList;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.JoinedToLeaderboardActivity.JoinLeaderboardHandler;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.LeaderboardMemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.CourseListCallback;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.PrileNiaAnimationEndListener;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity.PrileNiaTab;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubListData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import zenravia.ui.ZenraViaFilter;
import ui.dialog.callbacks.ActivityDialogClickListener;

import functions.ResultConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultDispatcher implements ResultConsumer {

    /**
     * Selects the branch in accept. Each value from 0 to 11 has its own case, and every other
     * value reaches the stats adapter default.
     */
    public final int kind;
    public final Object owner;

    public ResultDispatcher(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object param) throws InterruptedException, JSONException {
        int kind = this.kind;
        // Declared outside the switch but only assigned and read by case 11. It starts as null on
        // every call.
        List<String> defaultClubs = null;
        Object owner = this.owner;
        switch (kind) {
            case 0 -> {
                HomeFragment fragment = (HomeFragment) owner;
                Throwable error = (Throwable) param;
                // The request flag is cleared first, so the refresh that follows, or a later one,
                // can ask for header stats again. The error dialog is skipped when the activity is
                // no longer active.
                fragment.headerStatsRequested = false;
                fragment.refreshIfAttached();
                if (RakUtils.isActivityActive(fragment.context)) {
                    DialogUtils.createOkTitledDialog(fragment.context, R.string.connection_problem_title, R.string.connection_problem_msg).show();
                }
            }
            case 1 -> {
                UserShotList shotList = (UserShotList) owner;
                Long shotId = (Long) param;
                Context context = shotList.activity;
                String message = context.getString(R.string.club_detail_delete_tracking_history);
                String positive = context.getString(R.string.got_it);
                String negative = context.getString(R.string.cancel);
                // The positive button carries the context and the shot id, so confirming acts on
                // exactly the shot passed in. The negative listener is built with kind 1.
                ClubDetailDialogClickListener positiveListener = new ClubDetailDialogClickListener(1, context, shotId);
                ActivityDialogClickListener negativeListener = new ActivityDialogClickListener(1);
                DialogUtils.createOptionalTitleDialog(context, null, message, positive, negative, positiveListener, negativeListener).show();
            }
            case 2 -> {
                ClubStatsHolder.ClubStatsRow row = (ClubStatsHolder.ClubStatsRow) owner;
                TeeShotPar3ItemBinding binding = (TeeShotPar3ItemBinding) param;
                // The OB row is hidden for this layout. The row's fields are mapped to views in
                // this fixed pairing: title to over, first to hit, second to left, fourth to
                // short, third to right. Each value passes through styleDecimalSize first.
                binding.obValueView.setVisibility(View.GONE);
                binding.obTitleView.setVisibility(View.GONE);
                SpannableStringBuilder text = HomeFragment.styleDecimalSize(row.title);
                binding.overValueView.setText(text);
                text = HomeFragment.styleDecimalSize(row.first);
                binding.hitValueView.setText(text);
                text = HomeFragment.styleDecimalSize(row.second);
                binding.leftValueView.setText(text);
                text = HomeFragment.styleDecimalSize(row.fourth);
                binding.shortValueView.setText(text);
                text = HomeFragment.styleDecimalSize(row.third);
                binding.rightValueView.setText(text);
            }
            case 3 -> {
                JoinLeaderboardHandler handler = (JoinLeaderboardHandler) owner;
                Boolean failed = (Boolean) param;
                // The param is true when joining failed, and false shows nothing. A null Boolean
                // would throw on unboxing.
                if (failed) {
                    DialogUtils.createOkTitledDialog(handler.activity, R.string.join_leaderboard_error, R.string.join_leaderboard_error_text).show();
                }
            }
            case 4 -> {
                MemberListActivity activity = (MemberListActivity) owner;
                Boolean failed = (Boolean) param;
                // Same failure dialog as case 3, but it is shown against the activity itself
                // rather than a handler's activity.
                if (failed) {
                    DialogUtils.createOkTitledDialog(activity, R.string.join_leaderboard_error, R.string.join_leaderboard_error_text).show();
                }
            }
            case 5 -> {
                String name = (String) owner;
                JSONObject json = (JSONObject) param;
                // Sets the name key on the JSON object passed in, replacing any value already
                // stored there.
                json.put("name", name);
            }
            case 6 -> {
                WeldaNorDetailActivity activity = (WeldaNorDetailActivity) owner;
                CourseInfoResponse response = (CourseInfoResponse) param;
                // Runs only when the round already has course info. Otherwise the response is
                // ignored and no course list request is made.
                if (activity.golfRound.getRound().getCourseInfo() != null) {
                    ArrayList<Teebox> teeboxes = new ArrayList<Teebox>();
                    // Copying into a new list means the course info never holds the response's own
                    // list object.
                    teeboxes.addAll(response.getCourseGPSInfo().getCourse().getTeeboxes());
                    activity.golfRound.getRound().getCourseInfo().setTeeboxes(teeboxes);
                    activity.golfRound.getRound().getCourseInfo()
                            .setSelectedTeebox(((Player) activity.golfRound.getPlayers().get(0)).getTeebox());
                    HashMap<String, String> query = new HashMap<String, String>();
                    // Looks up a single course matching the facility's id, external id and name.
                    // The result goes to CourseListCallback with the activity in both roles.
                    query.put("limit", "1");
                    query.put("facility_id", activity.golfRound.getRound().getZenraVia().getFacilityInfo().getFacilityID());
                    query.put("facility_external_id",
                            activity.golfRound.getRound().getZenraVia().getFacilityInfo().getFacilityExternalID());
                    query.put("name", activity.golfRound.getRound().getZenraVia().getFacilityInfo().getName());
                    CourseListCallback callback = new CourseListCallback(activity, activity);
                    activity.restFulInterface.getCourseList(query).enqueue(callback);
                }
            }
            case 7 -> {
                RakZenraViaActivity activity = (RakZenraViaActivity) owner;
                CourseInfoResponse response = (CourseInfoResponse) param;
                // The teebox predicate is ApplyDispatcher kind 1, which throws if the activity has
                // no complete green and teebox selection.
                Teebox teebox = RakZenraViaActivity.matchTeebox(new ApplyDispatcher(1, activity), activity.getCourseTeeboxes());
                Green green = RakZenraViaActivity.matchGreen(new ZenraViaFilter(1, activity), activity.getFacilityGreens());
                Teebox cachedTeebox = activity.cachedTeebox;
                boolean teeboxChanged;
                // The outcomes are as follows. When both teeboxes are null, nothing changed. When
                // exactly one is null, it changed. When both exist, it is unchanged only if the
                // new name and green id are non-null and equal the cached ones ignoring case. For
                // example, cached "Blue"/"g1" against new "BLUE"/"G1" counts as unchanged.
                if (cachedTeebox != null || teebox != null) {
                    if (cachedTeebox != null && teebox != null) {
                        String cachedName = cachedTeebox.getTeeboxName();
                        String newName = teebox.getTeeboxName();
                        String cachedGreenId = cachedTeebox.getGreenId();
                        String newGreenId = teebox.getGreenId();
                        if (newName != null && newGreenId != null && newName.equalsIgnoreCase(cachedName)
                                && newGreenId.equalsIgnoreCase(cachedGreenId)) {
                            teeboxChanged = false;
                        } else {
                            teeboxChanged = true;
                        }
                    } else {
                        teeboxChanged = true;
                    }
                } else {
                    teeboxChanged = false;
                }
                if (teeboxChanged) {
                    Timber.d("selectedTeebox updated from %s to %s", activity.cachedTeebox, teebox);
                    // Records the teebox change among the round's recent changes.
                    activity.golfRound.addRecentRoundChange(Constants.TEEBOX_ROUND_CHANGE);
                }
                activity.golfRound.getRound().getZenraVia().setSelectedGreen(green);
                activity.golfRound.getRound().getCourseInfo().setSelectedTeebox(teebox);
                Timber.i("updateSelectedTeeSet to front:%s back:%s", activity.frontTeeSet, activity.backTeeSet);
                android.support.v4.media.a_2.k(activity.golfRound).setFront9Selected(activity.frontTeeSet);
                android.support.v4.media.a_2.k(activity.golfRound).setBack9Selected(activity.backTeeSet);
                // A back tee set makes the round 18 holes. Without one it is a front nine round.
                activity.golfRound.getRound().getZenraVia()
                        .setRoundType(activity.backTeeSet != null ? Constants.RoundType._18HOLES
                        : Constants.RoundType.FRONT9);
                // The response's course replaces the round's course info. First, the selected
                // teebox, the opposite-sex default teebox and the hole handicap status are read
                // from the old course info and copied across. Reading them after setCourseInfo
                // would return the new course's values instead.
                CourseInfo course = response.getCourseGPSInfo().getCourse();
                course.setSelectedTeebox(activity.golfRound.getRound().getCourseInfo().getSelectedTeebox());
                course.setOppositeSexDefaultTeebox(activity.golfRound.getRound().getCourseInfo().getOppositeSexDefaultTeebox());
                course.setHoleHandicapStatus(activity.golfRound.getRound().getCourseInfo().getHoleHandicapStatus());
                activity.golfRound.getRound().setCourseInfo(course);
                // The course is now the round's course info, so this sets the response's teebox
                // list on that same object.
                activity.golfRound.getRound().getCourseInfo().setTeeboxes(response.getCourseGPSInfo().getCourse().getTeeboxes());
                // Existing hole info is updated in place from the response. A null or empty list
                // is replaced outright.
                if (activity.golfRound.getHoleInfoList() != null && activity.golfRound.getHoleInfoList().size() != 0) {
                    activity.golfRound.setUpdateCourseInfo(response.getCourseGPSInfo().getHoleInfoList());
                } else {
                    activity.golfRound.setHoleInfoList(response.getCourseGPSInfo().getHoleInfoList());
                }
                if (GolfRound.isLeaderboardMode() && activity.isEditMode) {
                    TeeSet backTeeSet = activity.backTeeSet;
                    boolean courseSwitched;
                    // A switch needs all four tee sets, a front id that differs from the back id,
                    // and a crosswise match with the cached pair. For example, cached front A and
                    // back B against current front B and back A counts as switched, so the
                    // players' scores are swapped.
                    if (backTeeSet != null && activity.frontTeeSet != null && activity.cachedFront9 != null && activity.cachedBack9 != null) {
                        String backTeeSetId = backTeeSet.getTeeSetId();
                        String frontTeeSetId = activity.frontTeeSet.getTeeSetId();
                        // front and back nines were swapped compared to the cached selection
                        if (backTeeSetId != null && frontTeeSetId != null && !backTeeSetId.equals(frontTeeSetId)
                                && backTeeSetId.equals(activity.cachedFront9.getTeeSetId())
                                && frontTeeSetId.equals(activity.cachedBack9.getTeeSetId())) {
                            courseSwitched = true;
                        } else {
                            courseSwitched = false;
                        }
                        Timber.v("isCourseSwitched?%b", courseSwitched);
                    } else {
                        courseSwitched = false;
                    }
                    if (courseSwitched) {
                        activity.golfRound.switchPlayersScore();
                    }
                }
                // Re-resolves the selected teebox by tee number against the new teebox list. If no
                // teebox has that number, the carried-over selection stays.
                if (activity.golfRound.getRound().getCourseInfo().getTeeboxes() != null
                        && activity.golfRound.getRound().getCourseInfo().getSelectedTeebox() != null) {
                    Teebox teeboxByTeeNumber = activity.golfRound.getRound().getCourseInfo()
                            .getTeeboxByTeeNumber(activity.golfRound.getRound().getCourseInfo().getSelectedTeebox().getTeeNumber());
                    if (teeboxByTeeNumber != null) {
                        activity.golfRound.getRound().getCourseInfo().setSelectedTeebox(teeboxByTeeNumber);
                    }
                }
                // The round always takes the toggle's state. Outside hole-by-hole editing, the
                // state is also saved under teeShotClubEnable.
                activity.golfRound.getRound().getZenraVia().setTeeShotClubSelectEnable(activity.binding.thirdToggle.isChecked());
                if (!activity.editHoleByHole) {
                    AppPreferences preferences = activity.preferences;
                    boolean checked = activity.binding.thirdToggle.isChecked();
                    SharedPreferences.Editor editor = preferences.prefs.edit();
                    editor.putBoolean("teeShotClubEnable", checked);
                    editor.apply();
                    editor.commit();
                }
                Timber.i("updateSelectedWeather to:%s", activity.weather);
                activity.golfRound.getRound().getZenraVia().setWeather(activity.weather);
                // Skipped for leaderboard history and hole-by-hole editing. The preference is
                // written only when the toggle differs from it. Switching honor off also resets
                // the round's orders.
                if (!activity.leaderboardHistory && !activity.editHoleByHole) {
                    boolean honorEnabled = activity.preferences.isHonorFeatureEnabled();
                    boolean checked = activity.binding.leftToggle.isChecked();
                    if (honorEnabled != checked) {
                        activity.preferences.prefs.edit().putBoolean("honor_feature", checked).apply();
                        if (!checked) {
                            activity.golfRound.resetOrders();
                        }
                    }
                }
                // Only normal mode saves the elevation toggle and copies it into the round.
                if (activity.isNormalMode()) {
                    boolean checked = activity.binding.toggleSwitch.isChecked();
                    activity.preferences.prefs.edit().putBoolean("elevation_feature", checked).apply();
                    activity.golfRound.getRound().getZenraVia().setElevationEnabled(checked);
                }
                ArrayList<Integer> recentRoundChanges = GolfRound.sharedInstance().getRecentRoundChanges();
                // Reads the recent changes of GolfRound's shared instance. The break ensures at
                // most one reset coroutine is launched, however many round-type changes are
                // listed.
                for (int i = 0; i < recentRoundChanges.size(); i++) {
                    if (recentRoundChanges.get(i).equals(Constants.ROUND_TYPE_ROUND_CHANGE)) {
                        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new ResetHoleToFirstCoroutine(activity, null), 3);
                        break;
                    }
                }
                // Logs the round setup, then the course id and name, and the teebox id and name
                // only when a teebox is selected.
                if (activity.golfRound.getRound() != null) {
                    activity.setupPresenter.logZenraVia(activity.golfRound.getRound().getZenraVia());
                    CourseInfo courseInfo = activity.golfRound.getRound().getCourseInfo();
                    if (courseInfo != null) {
                        RoundDataLogger.logString("course_id", courseInfo.getCourseID());
                        RoundDataLogger.logString("course_name", courseInfo.getCourseName());
                        if (courseInfo.getSelectedTeebox() != null) {
                            RoundDataLogger.logString("tee_box_id", courseInfo.getSelectedTeebox().getTeeboxID());
                            RoundDataLogger.logString("tee_box_name", courseInfo.getSelectedTeebox().getTeeboxName());
                        }
                    }
                }
                // Exactly one of three routes runs. Hole-by-hole editing reopens the score tracker
                // in edit mode for this score. Otherwise, if advancing is allowed, the next setup
                // screen opens. Otherwise the screen closes with RESULT_CANCELED.
                if (activity.editHoleByHole) {
                    GolfRound.sharedInstance().setSubmitted(true);
                    Intent intent = new Intent(activity, RakPrileNiaActivity.class);
                    intent.putExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", true);
                    intent.putExtra("scoreId", activity.golfRound.getRound().getLiveScoreInfo().getScoreID());
                    intent.putExtra("extraWeldaNorLeaderBoard", activity.leaderboardHistory);
                    intent.putExtra("EXTRA_IS_FROM_ROUND_HISTORY", activity.isEditMode);
                    activity.finish();
                    activity.startActivity(intent);
                } else if (activity.allowAdvancing) {
                    // Marks the setup as already loaded and completed before any navigation
                    // starts.
                    activity.zenraViaAlreadyLoaded = true;
                    activity.golfRound.setZenraViaIsCompleted(true);
                    Constants.GolfRoundMode golfRoundMode = activity.golfRound.getGolfRoundMode();
                    Constants.GolfRoundMode pastScoreMode = Constants.GolfRoundMode.PAST_SCORE;
                    if (golfRoundMode == pastScoreMode || activity.golfRound.getGolfRoundMode() == Constants.GolfRoundMode.TOTAL) {
                        // When past score or total mode has no players yet and the user id is
                        // known, the user is inserted at index 0 as player 1 with the selected
                        // teebox.
                        if (activity.golfRound.getPlayers().size() == 0 && activity.userInfo.getUserId() != null) {
                            Player player = new Player();
                            player.setBasicInfo(activity.rakUserInfo);
                            player.setPlayerNumber(1);
                            player.setTeebox(activity.golfRound.getRound().getCourseInfo().getSelectedTeebox());
                            activity.golfRound.getPlayers().add(0, player);
                        }
                        Intent intent;
                        // Past score mode marks the round submitted and opens the score tracker.
                        // Total mode opens the round result screen.
                        if (activity.golfRound.getGolfRoundMode() == pastScoreMode) {
                            GolfRound.sharedInstance().setSubmitted(true);
                            intent = new Intent(activity, RakPrileNiaActivity.class);
                            intent.putExtra("pastScoreMode", true);
                        } else {
                            intent = new Intent(activity, RakRoundResult.class);
                            intent.putExtra("totalScoreMode", true);
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                    // This check is separate from the past score and total block, not an else
                    // branch. A mode that is none of past score, total, normal or leaderboard
                    // starts no further screen.
                    if (activity.golfRound.getGolfRoundMode() == Constants.GolfRoundMode.NORMAL) {
                        Intent intent = new Intent(activity, MemberSettingActivity.class);
                        if (activity.guestMode) {
                            intent.putExtra("guestMode", true);
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (GolfRound.isLeaderboardMode()) {
                        Intent intent = new Intent(activity, LeaderboardMemberSettingActivity.class);
                        intent.putExtra("guestMode", activity.guestMode);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                } else {
                    // Closing uses the reverse slide, left-in and right-out, to match going back.
                    activity.setResult(Activity.RESULT_CANCELED, new Intent());
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
                // Runs after any of the three routes. The round is synced only when advancing is
                // not allowed, the mode is not past score, and the screen is neither leaderboard
                // history nor hole-by-hole editing.
                if (!activity.allowAdvancing && activity.golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE
                        && !activity.leaderboardHistory && !activity.editHoleByHole) {
                    activity.attemptSyncRound();
                }
            }
            case 8 -> {
                RakPrileNiaActivity activity = (RakPrileNiaActivity) owner;
                Long roundId = (Long) param;
                // Stores the database row id on the round and then writes the round back with that
                // id.
                activity.golfRound.setRoundIdOnDB(roundId);
                activity.database.updateRound(activity.golfRound);
            }
            case 9 -> {
                PrileNiaAnimationEndListener listener = (PrileNiaAnimationEndListener) owner;
                Long roundId = (Long) param;
                // Same as case 8, except the activity is reached through the animation listener.
                RakPrileNiaActivity activity = listener.activity;
                activity.golfRound.setRoundIdOnDB(roundId);
                activity.database.updateRound(activity.golfRound);
            }
            case 10 -> {
                PrileNiaApiCallback callback = (PrileNiaApiCallback) owner;
                ResponseBody error = (ResponseBody) param;
                RakPrileNiaActivity activity = callback.activity;
                ApiErrorHandler errorHandler = new ApiErrorHandler(error, activity);
                AppPreferences roundPrefs = activity.roundPrefs;
                long roundIdOnDB = activity.golfRound.getRoundIdOnDB();
                PrileNiaTab scoreTab = PrileNiaTab.SCORE;
                // The retry callback is attached only when the score section is enabled for this
                // round's database id and the score tab is showing. Otherwise the error is handled
                // without it.
                if (roundPrefs.isSectionEnabled(roundIdOnDB, scoreTab) && activity.currentTab == scoreTab) {
                    errorHandler.setCallback(new com.facebook.login.l_2(9, activity));
                }
                // The flag is set before handleResult so the message is shown for this error.
                errorHandler.showMessage = true;
                errorHandler.handleResult();
            }
            case 11 -> {
                DynamicScoreFragment fragment = (DynamicScoreFragment) owner;
                com.google.firebase.perf.util.Optional result = (com.google.firebase.perf.util.Optional) param;
                // Requires a present result with a true status. A null or empty default club list
                // leaves the selector hidden.
                if (result.isAvailable() && ((ClubsResponse) result.get()).isStatus()) {
                    ClubListData club = ((ClubsResponse) result.get()).getClub();
                    if (club != null && club.getDefaultMyClubs() != null && !club.getDefaultMyClubs().isEmpty()) {
                        defaultClubs = club.getDefaultMyClubs();
                    }
                    if (defaultClubs != null) {
                        fragment.showClubSelector(defaultClubs);
                    }
                }
            }
            default -> {
                StatsAdapter adapter = (StatsAdapter) owner;
                // After the clubs change, the view types are rebuilt and only the type 6 row is
                // notified.
                adapter.clubs = (List) param;
                boolean containedBefore = adapter.viewTypes.contains(6);
                // The position is captured before the rebuild, because afterwards type 6 may be
                // gone and could no longer be looked up.
                int indexBefore = containedBefore ? adapter.indexOfViewType(6) : -1;
                adapter.viewTypes = adapter.buildViewTypes();
                boolean containsNow = adapter.viewTypes.contains(6);
                // There are four outcomes. If type 6 is present both times, the change is reported
                // at its new position. If it appears, an insert is reported. If it disappears, a
                // removal is reported at the old position; for example, type 6 at position 3
                // before the rebuild gives notifyItemRemoved(3). If it is absent both times,
                // nothing is notified.
                if (containedBefore && containsNow) {
                    adapter.notifyItemChanged(adapter.indexOfViewType(6));
                } else {
                    if (!containedBefore && containsNow) {
                        adapter.notifyItemInserted(adapter.indexOfViewType(6));
                    } else if (containedBefore) {
                        // This index was looked up before the rebuild, while type 6 was still present.
                        adapter.notifyItemRemoved(indexBefore);
                    }
                }
            }
        }
    }
}
