/*
 * Runs the score-entry screen of a golf round as a ViewPager2 of per-hole DynamicScoreFragment
 * pages, with the GPS map, leaderboard ranking, chat and settings shown as panels inside the same
 * activity. The GolfRound from GolfRound.sharedInstance() is the shared state: each handled page
 * change records the last played hole, recomputes tee-off orders, writes the round to
 * RakDBRepository and, for live rounds, launches a navigation-notify coroutine. Static fields such
 * as currentHole, weldaNorMode and inputType are public, so other classes read the same values.
 * onCreate sets them from the intent before the pager is built. Results from the member-settings
 * screens arrive as round change codes, which are turned into refresh steps. A Timer polls
 * leaderboard chat totals and is stopped and restarted with the lifecycle and the panels.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.e;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.DispatchCallback;

import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import coroutines.CoroutineLauncher;

import app.common.ApiErrorHandler;
import app.common.AppSession;
import app.common.SwipeGestureListener;
import app.common.StateListener;

import app.api.ApiRequests;
import app.api.ClubCache;
import app.api.RetryingCallback;

import app.analytics.AnalyticsTracker;
import app.apiflow.RoundDataBuilder;
import leaderboard.chat.LeaderboardChatFragment;
import apiclient.ApiClientProvider;
import androidx.activity.result.contract.ActivityResultContracts;
import app.drasator.NotifyNavigationCoroutine;
import app.drasator.WatchScoresSyncCoroutine;
import app.dialogs.DialogUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.LifecycleOwnerKt;
import ui.dialog.callbacks.ActivityDialogClickListener;
import ui.dialog.callbacks.CapturedActionClickListener;
import timber.log.Timber;
import app.gps.elevation.HoleMapListener;
import app.location.AppPreferences;
import app.leaderboard.rankings.LeaderboardFragment;
import bundle.RoundBundle;
import zenravia.ui.ZenraViaFilter;
import scorecard.HoleAdapter;
import scorecard.ScorecardAdapter;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import io.reactivex.Single;

import app.prilenia.callbacks.LiveCommentsCallback;
import app.prilenia.callbacks.RoundIdQueryListener;
import app.prilenia.callbacks.PrileNiaClickListener;
import app.prilenia.callbacks.PrileNiaDeferredAction;
import app.prilenia.callbacks.PrileNiaDialogAction;
import app.prilenia.callbacks.PrileNiaDialogClickListener;
import app.prilenia.callbacks.PrileNiaHoleNavListener;
import app.prilenia.callbacks.PrileNiaMenuClickListener;
import app.prilenia.callbacks.PrileNiaNavListener;
import app.prilenia.callbacks.PrileNiaPageListener;
import app.prilenia.callbacks.RoundFinishListener;
import app.prilenia.callbacks.PrileNiaResultConsumer;
import app.prilenia.callbacks.PrileNiaSaveTask;
import app.prilenia.callbacks.UnfinishedRoundCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailDialogClickListener;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ErrorLoggingConsumer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.LeaderboardMemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.SettingsFragment;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.LeaderboardChat;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.TotalLiveScoreComments;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Order;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRankPlayer;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRanking;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardRankingResponse;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.golf.playersapp.utils.customViews.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <h1>RakPrileNiaActivity class.</h1>
 * Score tracker screen: the player enters the score for each hole, swipes through the holes,
 * and can open the GPS map, the leaderboard ranking and chat, and the round settings.
 */
@SuppressLint("MissingPermission")
public class RakPrileNiaActivity extends BaseGolfRoundUserInfoActivity implements StateListener, HoleMapListener {

    /**
     * Index of the hole currently shown in the pager.
     */
    public static int currentHole;
    public static int lastHoleIndex;

    /**
     * Round used by {@link #toDisplayHole(Integer)}.
     */
    public static GolfRound sharedRound;

    /**
     * Static screen mode. onCreate sets it to ROUND_HISTORY_HOLE_BY_HOLE when the hole-by-hole
     * edit extra is true and to NONE otherwise. isHoleByHoleEditMode() reads it, and in that mode
     * this class skips database writes, background saves, GPS preparation and navigation
     * notifications.
     */
    public static WeldaNorMode weldaNorMode = WeldaNorMode.NONE;

    /**
     * Static and public. Every page change handled while screenReady is set puts it back to 0 in
     * resetPendingState.
     */
    public static int pendingHoleAction = 0;

    /**
     * Static. Every handled page change sets it back to true.
     */
    public static boolean scoreInputReady = true;

    /**
     * Static flag that every handled page change clears. It is separate from guestMode2, which
     * holds the guestMode intent extra of this activity.
     */
    public static boolean guestMode = false;

    /**
     * Static score input style. onCreate forces numeric in hole-by-hole edit mode. Otherwise it
     * reads the stored preference for an incomplete round, or stores true and uses numeric for a
     * new round. HolePagerAdapter makes each rebound page call updateInputMode so pages pick up
     * the current value.
     */
    public static ScoreInputType inputType = ScoreInputType.numeric;

    /**
     * holes pager.
     */
    public ViewPager2 holePager;

    /**
     * Chat notice icon.
     */
    public ImageView chatNoticeIcon;

    /**
     * view-container (for) leaderboard-rankings.
     */
    public View leaderboardRankingsContainer;

    /**
     * Registered in onCreate with a PrileNiaNavListener as the result callback. The Activity
     * Result API requires that registration to happen before the activity is started, which is why
     * it is done during onCreate.
     */
    public androidx.activity.result.ActivityResultLauncher resultLauncher;

    /**
     * view-container (for) main.
     */
    public View mainContainer;

    /**
     * view-container (for) settings.
     */
    public View settingsContainer;

    /**
     * Overlay <i>Go to hole</i> panel container on Score Tracker screen
     */
    public View goToHolePanelParent;

    /**
     * (string-display) front-title (list).
     */
    public TextView frontTitleLabel;

    /**
     * (string-display) back-title (list).
     */
    public TextView backTitleLabel;

    /**
     * Button to finish round.
     */
    public TextView finishRoundButton;

    /**
     * recycler-view (list) for "front".
     */
    public RecyclerView frontRecyclerView;

    /**
     * recycler-view (list) for "back".
     */
    public RecyclerView backRecyclerView;

    /**
     * Button that opens the <i>Go To Hole</i> panel.
     */
    public ImageView goToHoleFlangeButton;

    /**
     * header container.
     */
    public View headerContainer;

    /**
     * progress overlay.
     */
    public FrameLayout progressFrame;

    /**
     * Main Navigation Bar.
     */
    public BottomNavigationView bottomNavigation;

    /**
     * Pull-to-refresh wrapper. When loadLeaderboardRanking runs with isSwipeRefresh set, it ends
     * this layout's refreshing state instead of hiding the progress frame.
     */
    public RefreshLayout swipeRefreshLayout;

    /**
     * layout (container) chat-panel.
     */
    public View leaderboardChatPanel;

    /**
     * gps-map container.
     */
    public View gpsMapContainer;

    /**
     * body Container.
     */
    public View bodyContainer;

    /**
     * Button to set honor.
     */
    public View setHonorButton;

    /**
     * Missing-Scores dialog already shown.
     */
    public boolean missingScoresShown;

    /**
     * whether GPS use is enabled.
     */
    public boolean gpsEnabled;

    /**
     * screen state; page changes are only handled when set.
     */
    public boolean screenReady;

    /**
     * Holds the opposite of the last showSettingsPanel argument, and openMemberSettings and
     * onCreate set it to true. onBackPressed treats false as "settings panel open" and returns to
     * the score tab.
     */
    public boolean settingsVisible;

    /**
     * current list of empty Scores.
     */
    public ArrayList<Integer> emptyScores;

    /**
     * horizontal score list adapter.
     */
    public ScorecardAdapter holeListAdapter;

    /**
     * Round preferences helper. It supplies the honor-feature switch, per-section enable checks
     * and the stored current round id that onCreate uses to decide between creating and updating
     * the round.
     */
    public AppPreferences roundPrefs;

    /**
     * DB connection.
     */
    public RakDBRepository database;

    public GestureDetector gestureDetector;

    /**
     * set while the pager is being dragged.
     */
    public boolean swipeInProgress;

    /**
     * Set when a drag starts. The first onPageScrolled callback after that clears it again,
     * whatever the offset is, so the last-hole missing-score check can run at most once per drag.
     */
    public boolean holeChangePending;

    public boolean gpsHoleChecked;

    public TotalLiveScoreComments liveScoreComments;

    /**
     * hole pager-adapter.
     */
    public HolePagerAdapter holeAdapter;

    public TextView currentHoleLabel;
    public TextView frontOrBackLabel;
    public TextView holeParLabel;
    /**
     * Filled with the par-table distance by updateHoleHeader. onHoleBoundsChanged overwrites it
     * with the map distance until onMapReset rewrites the header.
     */
    public TextView holeDistanceLabel;
    public TextView distanceUnitLabel;

    /**
     * last chat message date sent to the chat totals request.
     */
    public String lastChatId;

    /**
     * Shows the facility name. It is set in onCreate and again when a settings result reports a
     * golf-course change.
     */
    public TextView facilityCourseNameLabel;

    /**
     * User info of the logged-in user. Its gender selects the par table in updateHoleHeader and
     * decides which players get the opposite-sex default teebox after a course change.
     */
    public UserInfo userInfo;

    /**
     * Shows the tee-set name of the front or back nine, or the out/in string when there is no
     * name.
     */
    public TextView courseNameLabel;

    /**
     * REST interface built in onCreate. loadLeaderboardRanking returns at once while it is null,
     * and chat polling sends its requests through it.
     */
    public RestFulInterface apiService;

    /**
     * shows "finish-round" instead of the right arrow on the last hole.
     */
    public TextView finishRoundLabel;

    /**
     * title shown in edit mode.
     */
    public TextView titleLabel;

    /**
     * front-side adapter (list).
     */
    public HoleAdapter frontAdapter;

    /**
     * "score-card" button (header).
     */
    public View scoreCardButtonContainer;

    /**
     * back-side adapter (list).
     */
    public HoleAdapter backAdapter;

    public View currentHoleContainer;

    public androidx.appcompat.app.AlertDialog alertDialog;

    /**
     * Tracker used by showCurTab and trackScreenView for screen analytics when the activity
     * resumes.
     */
    public AnalyticsTracker analyticsTracker12;

    /**
     * "select-hole" button (header).
     */
    public View selectHoleButtonContainer;

    public ImageView leftArrowImage;
    /**
     * Hidden on the last hole, where finishRoundLabel takes its place.
     */
    public ImageView rightArrowImage;
    public ImageView backButton;

    /**
     * Horizontal scorecard list whose adapter setupHoleListAdapter replaces on each call.
     */
    public RecyclerView staticHoleList;

    /**
     * action to run once the location permission result arrives.
     */
    public PendingPermissionAction pendingPermissionAction = PendingPermissionAction.DEFAULT;

    /**
     * current tab (selected in the lower navigation).
     */
    public PrileNiaTab currentTab = PrileNiaTab.SCORE;

    /**
     * Null until onCreate creates it. maybeShowFinishPrompt and setGoToHolePanelVisible(true) post
     * delayed tasks on it, so they depend on onCreate having run.
     */
    public Handler handler = null;

    /**
     * last hole index.
     */
    public int previousHole = 0;

    public boolean shouldAnimateHonor = true;

    /**
     * leaderboard chat polling timer.
     */
    public Timer refreshTimer = null;

    /**
     * Value of the guestMode intent extra. It is forwarded to the member-settings and round-result
     * screens and written to the logs.
     */
    public boolean guestMode2 = false;
    /**
     * Set from the isAnIncompleteRound extra. It makes onCreate read the stored input type and
     * skip creating or updating the round in the database.
     */
    public boolean incompleteRound = false;
    /**
     * Set when the screen is opened from round history. It suppresses the navigation notify and
     * the scores sync coroutine, and switches the analytics page to EditScore.
     */
    public boolean fromWeldaNor = false;
    /**
     * Raw edit-mode extra. It decides weldaNorMode and is passed on to RakRoundResult.
     */
    public boolean weldaNorEditMode = false;
    /**
     * Tracks the go-to-hole panel so that onComplete and onConfirm close it only when it is open.
     */
    public boolean goToHolePanelShown = false;
    /**
     * Read by checkMissingScores when no scores are missing: when true, the round is saved and the
     * result screen opens directly without the completion dialog. That method clears it at the end
     * of every call.
     */
    public boolean finishRoundPending = false;
    /**
     * Once true, maybeShowFinishPrompt does nothing, so the delayed finish prompt is posted at
     * most once while the flag stays set.
     */
    public boolean finishPromptShown = false;
    public boolean leaderboardFromHistory = false;

    /**
     * Collects the club-cache subscriptions started in onCreate. onDestroy disposes all of them
     * together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Handles page changes of the hole pager.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        // State 1 is ViewPager2.SCROLL_STATE_DRAGGING. The first dragging report arms the swipe
        // flags, and every dragging report refreshes emptyScores. Any other state (idle or
        // settling) ends a swipe that is in progress.
        @Override
        public final void onPageScrollStateChanged(int state) {
            if (screenReady) {
                if (state == 1) {
                    if (!swipeInProgress) {
                        swipeInProgress = true;
                        holeChangePending = true;
                        gpsHoleChecked = true;
                    }
                    emptyScores = golfRound.getEmptyScores();
                } else if (swipeInProgress) {
                    swipeInProgress = false;
                }
            }
        }

        // Runs the missing-score check only when the first scroll callback after a drag finds the
        // pager resting exactly on a page, and the current index is the last one: 17 when
        // c_2.e(golfRound) is _18HOLES, 8 otherwise. For example, a 9-hole round at index 8 with a
        // zero offset calls checkMissingScores. A non-zero offset just clears holeChangePending.
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (screenReady && holeChangePending) {
                if (positionOffset == 0.0 && positionOffsetPixels == 0) {
                    boolean is18Holes = androidx.activity.result.c_2.e(golfRound)
                            == Constants.RoundType._18HOLES;
                    if ((is18Holes && currentHole == 17) || (!is18Holes && currentHole == 8)) {
                        checkMissingScores();
                    }
                }
                holeChangePending = false;
            }
        }

        // Handles a settled page. It moves the current hole unless the special start case applies,
        // clears the static input flags, refreshes the scorecard and the open plus/minus list,
        // then runs the connection, save and previous-hole checks.
        @Override
        public final void onPageSelected(int position) {
            if (screenReady) {
                // True when the round starts on a hole other than the first page, nothing has been
                // played yet (last played hole 0) and the pager reports the page already held in
                // currentHole. In that case updateCurrentHole is skipped, so previousHole, the
                // last played hole and the database record stay unchanged.
                final boolean transitioningFromEndToNextRound = getStartingHoleIndex() != 0
                        && golfRound.getRound().getLastPlayedHole() == 0
                        && currentHole == position;

                if (!transitioningFromEndToNextRound) {
                    updateCurrentHole(position);
                }

                resetPendingState();
                refreshHoleAdapter();
                refreshOpenScoreFragment();

                postHoleUpdateTasks();
            }
            // Sits outside the screenReady guard. For a live round (not past score, not opened
            // from history, not in edit mode) whose current hole differs from the previous one, it
            // builds a RoundBundle from the shared round and launches NotifyNavigationCoroutine in
            // the activity's lifecycle scope.
            if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE && !fromWeldaNor
                    && !isHoleByHoleEditMode() && previousHole != currentHole) {
                RoundBundle bundle = RoundDataBuilder.buildRoundData(RakPrileNiaActivity.this, GolfRound.sharedInstance());
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(RakPrileNiaActivity.this), null,
                        new NotifyNavigationCoroutine(bundle, RakPrileNiaActivity.this, null), 3);
            }
        }

        /**
         * Updates the active hole index and saves to round data.
         */
        private void updateCurrentHole(int newHole) {
            // Reads the fragment of the page being left, because currentHole still holds the old
            // index here. Then it shifts currentHole and previousHole, stores the last played
            // hole, refreshes the header and the map preparation, saves the round outside edit
            // mode and recomputes tee-off orders.
            Fragment f;
            DynamicScoreFragment fragment;
            // The fragment is looked up by tag, "f" followed by the index, which is how
            // FragmentStateAdapter tags its fragments when item ids equal positions.
            if (holeAdapter != null && (f = HolePagerAdapter.findFragmentAt(getSupportFragmentManager(), currentHole)) != null) {
                fragment = (DynamicScoreFragment) f;
            } else {
                fragment = null;
            }
            if (fragment != null) {
                // The page being left is marked advancePending only when it has a per-player score
                // and that score is not -1.
                fragment.advancePending = fragment.scoreByPlayer != null && fragment.getScore() != -1;
            }

            previousHole = currentHole;
            currentHole = newHole;
            golfRound.getRound().setLastPlayedHole(currentHole);
            updateHoleHeader();
            // Passing true only prepares the map state, or requests the course GPS data when the
            // hole has no locations; it never opens the map.
            goToGpsScreen(true);

            if (!isHoleByHoleEditMode()) {
                database.updateBasicRoundInfo(golfRound, null);
            }

            if (isScoreInputEnabled()) {
                updateHonorVisibility();
                // Orders are recomputed from the first hole up to the new hole, in order, because
                // each hole's order is derived from the previous hole. For example, moving to
                // index 4 recomputes holes 0 to 4, capped at the size of the hole info list.
                int limit = Math.min(currentHole + 1, golfRound.getHoleInfoList().size());
                for (int i = 0; i < limit; i++) {
                    applyHoleOrders(i);
                }
            }
        }

        /**
         * Resets input and UI state flags.
         */
        private void resetPendingState() {
            // Clears the static input state shared with the score pages, so that a new page starts
            // with score input ready, no pending action and guest mode off.
            pendingHoleAction = 0;
            scoreInputReady = true;
            guestMode = false;
        }

        /**
         * Post-processing tasks after hole change.
         */
        private void postHoleUpdateTasks() {
            // When offline, shows the connection error instead of starting the thread. The thread,
            // which runs e(18, this), starts only when there is a connection and the screen is not
            // in edit mode.
            if (!RakUtils.isNetworkConnected(RakPrileNiaActivity.this)) {
                RakUtils.showConnectionError(RakPrileNiaActivity.this);
            } else if (!isHoleByHoleEditMode()) {
                new Thread(new e(18, RakPrileNiaActivity.this)).start();
            }

            // Only a forward move of exactly one page runs the previous-hole check; jumps and
            // backward moves skip it. While previousHoleCheckEnabled is false, the first such move
            // only turns the check back on, so that one step goes unchecked.
            if (currentHole - previousHole == 1) {
                if (previousHoleCheckEnabled) {
                    if (golfRound != null && golfRound.getHoleInfoList() != null && currentHole != 0) {
                        // The new hole index is passed in. The first element of the pair is
                        // NO_ITEM when nothing is missing; otherwise the pair describes the
                        // missing input.
                        Pair missingInfo = golfRound.checkPreviousScoreOrPuttsInput(currentHole);
                        if (missingInfo.first != ScorecardAdapter.RowType.NO_ITEM) {
                            showMissingPreviousHoleDialog(missingInfo);
                        }
                    }
                } else {
                    previousHoleCheckEnabled = true;
                }
            }
        }

        /**
         * Displays dialog for missing previous hole input.
         */
        private void showMissingPreviousHoleDialog(Pair missingInfo) {
            // Offers input and skip choices. The missing-input pair goes to a
            // ClubDetailDialogClickListener so the chosen action can act on that row.
            DialogUtils.createListenerDialog(
                RakPrileNiaActivity.this,
                null,
                getString(R.string.previous_hole_missing),
                getString(R.string.input_text),
                getString(R.string.skip_text),
                null,
                new ClubDetailDialogClickListener(4, RakPrileNiaActivity.this, missingInfo),
                null,
                null
            ).show();
        }
    };

    /**
     * whether the missing previous hole input is checked on the next hole change.
     */
    public boolean previousHoleCheckEnabled = true;

    /**
     * Converts a pager index to the course hole index (back 9 rounds start at 9).
     *
     * @param numeric pager index.
     * @return course hole index.
     */
    public static Integer toDisplayHole(Integer numeric) {
        // Reads the static sharedRound rather than golfRound, and returns the index unchanged when
        // it is null. Example: for a BACK9 round, pager index 2 becomes 11, and updateHoleHeader's
        // call with currentHole + 1 = 1 gives 10.
        GolfRound round = sharedRound;
        return round != null && androidx.activity.result.c_2.e(round) == Constants.RoundType.BACK9
                ? numeric + 9 : numeric;
    }

    /**
     * checks if Hole-by-hole score editor-mode is on.
     */
    public static boolean isHoleByHoleEditMode() {
        // Hole-by-hole edit mode comes only from the static weldaNorMode, so every instance and
        // every caller sees the same answer.
        return weldaNorMode == WeldaNorMode.ROUND_HISTORY_HOLE_BY_HOLE;
    }

    /**
     * Updates the header for the current hole: finish button, course, hole number, par and distance.
     */
    public final void updateHoleHeader() {
        // Works on the 1-based course hole number. Example: a BACK9 round at pager index 8 gives
        // toDisplayHole(9) = 18, which is the last hole, so the finish label replaces the right
        // arrow. A FRONT9 round at index 8 gives 9, which is also the last hole. In edit mode the
        // finish label always shows.
        int currentHoleDisplayed = toDisplayHole(currentHole + 1);

        // Check for Last Hole
        boolean isLastHole = currentHoleDisplayed == 9 && androidx.activity.result.c_2.e(golfRound) == Constants.RoundType.FRONT9
                || currentHoleDisplayed == 18 && androidx.activity.result.c_2.e(golfRound) != Constants.RoundType.FRONT9
                || isHoleByHoleEditMode();
        if (isLastHole) {
            finishRoundLabel.setVisibility(View.VISIBLE);
            rightArrowImage.setVisibility(View.GONE);
        } else {
            finishRoundLabel.setVisibility(View.INVISIBLE);
            rightArrowImage.setVisibility(View.VISIBLE);
        }

        // Numbers below 10 belong to the front nine. A BACK9 round is shifted by toDisplayHole, so
        // it always takes the back-nine branch.
        if (currentHoleDisplayed < 10) {
            // front 9
            String frontCourseName;
            // Falls back to the out string when a_2.k(golfRound) is null, no front tee set is
            // selected, or the selected tee set has an empty name.
            if (android.support.v4.media.a_2.k(golfRound) == null
                    || golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected() == null
                    || golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected().getTeeSetName().isEmpty()) {
                frontCourseName = getString(R.string.out);
            } else {
                frontCourseName = golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected().getTeeSetName();
            }
            courseNameLabel.setText(frontCourseName);
            frontOrBackLabel.setText(getString(R.string.front));
            // The hole label gets the pager-based number currentHole + 1, not the course number,
            // together with the selected front tee set, or null when a_2.k(golfRound) is null.
            currentHoleLabel.setText(RakUtils.getHoleNumberLabel(
                        android.support.v4.media.a_2.k(golfRound) == null ? null
                                : golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected(),
                        currentHole + 1));
        } else {
            // back 9
            String backCourseName;
            // Same fallback as the front nine, using the in string and the selected back tee set.
            if (android.support.v4.media.a_2.k(golfRound) == null
                    || golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected() == null
                    || golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected().getTeeSetName().isEmpty()) {
                backCourseName = getString(R.string.in);
            } else {
                backCourseName = golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected().getTeeSetName();
            }
            courseNameLabel.setText(backCourseName);
            frontOrBackLabel.setText(getString(R.string.scorecard_back));
            currentHoleLabel.setText(RakUtils.getHoleNumberLabel(
                        android.support.v4.media.a_2.k(golfRound) == null ? null
                                : golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected(),
                        currentHole + 1));
        }

        // refreshes hole detail (par/distance).
        int holeIndex = currentHoleDisplayed - 1;
        // Par and distance are looked up with the 0-based course index. The user's gender,
        // upper-cased, must be the name of a Constants.Gender constant, because valueOf throws for
        // any other string.
        String par = golfRound.getPlayerParForHole(holeIndex,
                Constants.Gender.valueOf(userInfo.getGender().toUpperCase()));
        String obtainedDistance = golfRound.getPlayer1DistanceForHole(holeIndex);
        // An empty distance counts as 0. "%.0f" rounds to a whole number, so "412.6" is shown as
        // 413.
        double calculatedPlayerDistance = Double.parseDouble(obtainedDistance.isEmpty() ? "0" : obtainedDistance);

        holeParLabel.setText(par);
        holeDistanceLabel.setText(String.format(Locale.getDefault(), "%.0f", Double.valueOf(calculatedPlayerDistance)));
        // The unit label follows the round's distance unit: metres for METERS and yards for any
        // other value.
        distanceUnitLabel.setText(getString(golfRound.getRound().getZenraVia().getDistanceUnit() == Constants.DistanceUnit.METERS
                ? R.string.m : R.string.y));
    }

    /**
     * Shows the honor button only while the score tab is selected.
     */
    public final void updateHonorVisibility() {
        // Passes true only while the score item of the bottom navigation is selected.
        updateHonorButton(bottomNavigation.getSelectedItemId() == R.id.bottom_nav_score);
    }

    /**
     * StateListener callback. It closes the go-to-hole panel if it is open.
     */
    @Override
    public final void onComplete() {
        if (goToHolePanelShown) {
            setGoToHolePanelVisible(false);
        }
    }

    /**
     * Update Honor button visibility.
     *
     * @param displayHonor Show or hide honor setting button.
     */
    public final void updateHonorButton(boolean displayHonor) {
        // A setup order from the initial order counts as a custom honor order and hides the
        // button. Otherwise the button shows only when asked for, with honor orders enabled
        // outside edit mode, more than one player and the first pager page current. If the honor
        // animation has not played yet, PrileNiaDeferredAction is posted so it runs after the
        // button is laid out.
        boolean customHonorOrder = golfRound.getRound().getZenraVia().getInitialOrder() != null;
        if (displayHonor && isScoreInputEnabled() && golfRound.getPlayers().size() > 1 &&
                currentHole == 0 && !customHonorOrder) {
            setHonorButton.setVisibility(View.VISIBLE);
            if (golfRound.getRound().getZenraVia().isHasAnimationPlayed()) {
                setHonorButton.setTranslationY(0f);
            } else {
                setHonorButton.post(new PrileNiaDeferredAction(this, 0));
            }
        } else {
            setHonorButton.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the tee-off order of a hole from the scores of the previous hole.
     */
    public final void applyHoleOrders(int position) {
        // Orders come from the previous hole's scores: a lower score gives a lower order value,
        // and ties are broken by the previous hole's orders. Nothing changes when the hole list is
        // missing, the position is out of range, or the previous orders have a different length
        // than the player list.
        List<Player> players = golfRound.getPlayers();
        List<HoleInfo> holeInfos = golfRound.getHoleInfoList();

        if (holeInfos == null || position >= holeInfos.size()) {
            return;
        }

        HoleInfo currentHoleInfo = holeInfos.get(position);

        // The first hole has no previous hole, so only the setup order can fill it. If that order
        // is absent or has the wrong length, the hole keeps whatever orders it already has.
        if (position == 0) {
            // The first hole uses the order selected during setup.
            Order[] initialOrder = golfRound.getRound().getZenraVia().getInitialOrder();
            // The initial order is only used when it has one entry per player.
            if (initialOrder != null && initialOrder.length == players.size()) {
                currentHoleInfo.setOrders(initialOrder);
            }
        } else {
            // previous values
            int prevIndex = position - 1;
            HoleInfo prevHoleInfo = holeInfos.get(prevIndex);
            int[] scores = new int[players.size()];
            boolean scorePresent = false;
            Order[] prevOrders = prevHoleInfo.getOrders();

            for (int i = 0; i < players.size(); i++) {
                final int score = golfRound.getScoreForPlayerInHole(i, prevIndex);
                // Only scores from 1 to 19 count as entered. Any other value, including a missing
                // score, is stored as 20 so that the player ranks after everyone with a real
                // score.
                if (score > 0 && score < 20) {
                    scorePresent = true;
                } else {
                    scores[i] = 20;
                    continue;
                }
                scores[i] = score;
            }

            // With no previous orders, an entered score makes every previous order Honor, so tied
            // players cannot be separated and end up with the same order. With no score at all,
            // the hole's orders are cleared.
            if (prevOrders == null) {
                // Create a new default order array with all honors
                if (scorePresent) {
                    prevOrders = new Order[players.size()];

                    for (int i = 0; i < players.size(); i++) {
                        prevOrders[i] = Order.Honor;
                    }
                } else {
                    currentHoleInfo.setOrders(null);
                    return;
                }
            } else if (prevOrders.length != players.size()) {
                return;
            }

            Order[] tempArray = new Order[scores.length];
            int[] rankArray = new int[scores.length];
            // Rank is 1 plus the number of players with a strictly lower score, so tied players
            // share a rank. Example: scores 4, 5, 4 give ranks 1, 3, 1.
            for (int i = 0; i < scores.length; i++) {
                int rank = 1;
                int s = scores[i];
                for (int j = 0; j < scores.length; j++) {
                    if (i != j && s > scores[j]) {
                        rank++;
                    }
                }
                rankArray[i] = rank;
            }

            // A unique rank maps directly to Order.fromValue(rank). A tied player gets rank plus
            // the count of tied players whose previous order value is smaller than theirs.
            // Continuing the example with previous values 2, 1, 3, player 1 gets 3, player 0 gets
            // 1 and player 2 gets 2. If nobody has a score, all players tie at rank 1 and the
            // previous ordering carries over.
            for (int i = 0; i < scores.length; i++) {
                boolean noRepeat = true;

                for (int j = 0; j < scores.length; j++) {
                    if (i != j && rankArray[i] == rankArray[j]) {
                        noRepeat = false;
                        break;
                    }
                }

                if (noRepeat) {
                    tempArray[i] = Order.fromValue(rankArray[i]);
                } else {
                    // Ties keep the order of the previous hole.
                    int count = 0;
                    for (int j = 0; j < rankArray.length; j++) {
                        if (rankArray[i] == rankArray[j] && prevOrders[i].value > prevOrders[j].value) {
                            count++;
                        }
                    }
                    tempArray[i] = Order.fromValue(rankArray[i] + count);
                }
            }
            currentHoleInfo.setOrders(tempArray);
        }
    }

    @Override
    public final void onBack() {}

    /**
     * Saves the round on a background thread.
     */
    public final void syncRoundInBackground() {
        // Each call starts a new thread running PrileNiaSaveTask. Nothing runs in hole-by-hole
        // edit mode.
        if (!isHoleByHoleEditMode()) {
            new Thread(new PrileNiaSaveTask(this, 0)).start();
        }
    }

    /**
     * Shows the summed distance tee - target - cover.
     */
    @Override
    public final void onHoleBoundsChanged(LatLng tee, LatLng target, LatLng cover) {
        // The shown distance is the sum of two great-circle legs, tee to target and target to
        // cover, with no unit conversion here. It replaces the header distance until onMapReset
        // calls updateHoleHeader.
        double distance = RakUtils.haversineDistance(
            tee.latitude, tee.longitude,
            target.latitude, target.longitude)
                + RakUtils.haversineDistance(
            target.latitude, target.longitude,
            cover.latitude, cover.longitude);
        holeDistanceLabel.setText(String.format(Locale.getDefault(), "%.0f", Double.valueOf(distance)));
    }

    /**
     * On the last hole with all scores entered, runs the finish prompt after 3 seconds once.
     */
    public final void maybeShowFinishPrompt() {
        // The last index is 17 when c_2.e(golfRound) is _18HOLES and 8 otherwise, so a BACK9 round
        // also checks index 8. The prompt action runs 3000 ms later on the handler and is posted
        // at most once while finishPromptShown stays set.
        boolean is18Holes = androidx.activity.result.c_2.e(golfRound)
                == Constants.RoundType._18HOLES;
        int lastHole = is18Holes ? 18 : 9;

        if (currentHole == lastHole - 1 && golfRound.getEmptyScores().size() < 1 && !finishPromptShown) {
            finishPromptShown = true;
            handler.postDelayed(new PrileNiaDialogAction(this, 0), 3000L);
        }
    }

    /**
     * Prepares the GPS map for the current hole and, unless {@code fromLeaderboard} is set, shows it.
     */
    public final void goToGpsScreen(boolean fromLeaderboard) {
        // Outside edit mode and for a hole inside the list, a hole with locations prepares or
        // shows the map, and a hole without locations requests the course GPS data. With
        // fromLeaderboard set, a hole with locations leads to no action at all.
        if (!isHoleByHoleEditMode() && golfRound.getHoleInfoList() != null
                && currentHole < golfRound.getHoleInfoList().size()) {
            if (golfRound.getHoleInfoList().get(currentHole).getLocations() != null
                    && golfRound.getHoleInfoList().get(currentHole).getLocations().size() != 0) {
                if (!fromLeaderboard) {
                    // A missing or detached map fragment is added first and then hidden, before
                    // the visibility and permission path decides whether to show it.
                    Fragment gpsFragment = findGpsFragment();
                    if (gpsFragment == null || !gpsFragment.isAdded()) {
                        addGpsFragment();
                        setGpsMapVisible(false);
                    }

                    showMainContainer();
                    setChatVisible(false);
                    showSettingsPanel(false);
                    setBodyVisible(true);

                    // With location permission, the round is saved and the map shown. Without it,
                    // SHOW_MAP_ACTIVITY is recorded and permissions are requested with code 2, so
                    // onRequestPermissionsResult can show the map after a grant.
                    if (RakUtils.hasAnyLocationPermission(this)) {
                        Timber.tag("[e]").i("PrileNia goToGPSScreen locationPerm granted isGuest:%b", guestMode2);
                        Timber.tag("[e]").i("PrileNia goToMap isGuest:%b", guestMode2);
                        syncRoundInBackground();
                        if (!RakUtils.hasAnyLocationPermission(this)) {
                            pendingPermissionAction = PendingPermissionAction.SHOW_MAP_ACTIVITY;
                            requestPermissions(RakUtils.locationPermissions, 2);
                        } else {
                            setGpsMapVisible(true);
                        }
                    } else {
                        pendingPermissionAction = PendingPermissionAction.SHOW_MAP_ACTIVITY;
                        requestPermissions(RakUtils.locationPermissions, 2);
                    }
                }
            } else {
                showCourseSelection();
            }
        }
    }

    /**
     * Creates the hole pager adapter.
     * @param listener also registers the page change listener.
     */
    public final void setupHolePager(boolean listener) {
        // Each call attaches a new adapter, so all pages are created again. The page count is 18
        // when c_2.e(golfRound) is _18HOLES and 9 otherwise. An offscreen limit of 18 keeps every
        // hole page alive, which lets findFragmentAt reach any hole. The page listener is added
        // only when asked; onCreate is the only caller passing true.
        HolePagerAdapter holePagerAdapter = new HolePagerAdapter(this);
        if (holePager != null) {
            holePagerAdapter.holeCount = androidx.activity.result.c_2.e(golfRound)
                    == Constants.RoundType._18HOLES
                    ? 18 : 9;
            holePager.setAdapter(holePagerAdapter);
            holeAdapter = holePagerAdapter;
            holePager.setOffscreenPageLimit(18);
            holePagerAdapter.notifyDataSetChanged();
            if (listener) {
                holePager.registerOnPageChangeCallback(pageChangeListener);
            }
            holePager.setPageTransformer(new PrileNiaPageListener(this));
        }
    }

    /**
     * Loads the leaderboard ranking and applies player names and scores to the round.
     */
    public final void loadLeaderboardRanking(boolean isSwipeRefresh, boolean isInitialLoad) {
        // Returns quietly without a service, a round, leaderboard info or a leaderboard id. The
        // progress frame is shown only for a non-swipe load.
        if (apiService == null || golfRound == null || golfRound.getLeaderboardInfo() == null
                || golfRound.getLeaderboardInfo().getLeaderboardID() == null) {
            return;
        }
        if (!isSwipeRefresh) {
            setProgressVisible(true);
        }
        // This override checks isSuccessful itself, so it handles both successful and failed HTTP
        // responses. Both outcomes then rebuild the lists and the pager.
        RetryingCallback<LeaderboardRankingResponse> callback = new RetryingCallback<LeaderboardRankingResponse>(this) {
            @Override
            public final void onErrorResponse(Response<LeaderboardRankingResponse> response) {
                boolean animate = true;
                if (response.isSuccessful()) {
                    LeaderboardRankingResponse body = response.body();
                    if (body != null && body.getStatus()) {
                        LeaderboardRanking data = body.getData();

                        // A successful body with a true status copies the leaderboard date into
                        // the leaderboard info and the round, takes over the tee sets, renames
                        // players matched by participant id (the first match wins) and saves the
                        // leaderboard hole scores into the round.
                        golfRound.getLeaderboardInfo().setLeaderboardDate(data.getLeaderboard().getDate());
                        golfRound.getLeaderboardInfo().getFacilityInfo().setTeeSetsList(data.getLeaderboard().getFacilityInfo().getTeeSetsList());

                        golfRound.getRound().getZenraVia().setRoundDate(data.getLeaderboard().getDate());

                        for (Player player : golfRound.getPlayers()) {
                            for (LeaderboardRankPlayer rankPlayer : data.getPlayers()) {
                                if (rankPlayer.getParticipantId().equals(player.getParticipantID())) {
                                    player.setParticipantName(rankPlayer.user.firstName);
                                    player.getBasicInfo().getUserInfo().setFirstName(rankPlayer.user.firstName);
                                    break;
                                }
                            }
                        }

                        golfRound.saveScoreFromLeaderboardData(data.getHoles());
                    }
                } else {
                    // Failed responses show the error message. The DispatchCallback is attached
                    // only when the score section is enabled for this round and the score tab is
                    // current.
                    ApiErrorHandler error = new ApiErrorHandler(response.errorBody(), RakPrileNiaActivity.this);
                    if (roundPrefs.isSectionEnabled(golfRound.getRoundIdOnDB(), PrileNiaTab.SCORE)
                            && currentTab == PrileNiaTab.SCORE) {
                        error.setCallback(new DispatchCallback(8, RakPrileNiaActivity.this));
                    }
                    error.showMessage = true;
                    error.handleResult();
                }

                // The pager's current item is read before setupHolePager replaces the adapter, so
                // the position the user was on decides whether the jump below is animated.
                loadRoundData();
                int currentItem = holePager.getCurrentItem();
                setupHoleListAdapter();
                setupHolePager(false);
                // On a later load while the map tab is open, the pager jumps to the round's
                // current hole without animation through goToHole. Otherwise it moves directly,
                // animated only when the pager was on the first page.
                if (!isInitialLoad && currentTab == PrileNiaTab.MAP) {
                    goToHole(currentHole = golfRound.getRound().getActualCurrentHoleNumber(), false);
                } else {
                    Integer hole = currentHole = golfRound.getRound().getActualCurrentHoleNumber();
                    if (currentItem > 0) {
                        animate = false;
                    }
                    int lastHole = androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES ? 18 : 9;
                    syncRoundInBackground();
                    // The pager moves only for an index inside the round and below the adapter's
                    // page count.
                    if (hole >= 0 && hole < lastHole) {
                        if (holePager == null) {
                            holePager = findViewById(R.id.viewpager);
                        }
                        if (holeAdapter != null && hole < holeAdapter.holeCount) {
                            holePager.setCurrentItem(hole, animate);
                            currentHole = hole;
                        }
                    }
                    frontAdapter.notifyDataSetChanged();
                    backAdapter.notifyDataSetChanged();
                    maybeShowFinishPrompt();
                }
                // Ends the indicator that matches how the load started: the progress frame or the
                // swipe spinner.
                if (!isSwipeRefresh) {
                    setProgressVisible(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public final void onFailure(Call<LeaderboardRankingResponse> call, Throwable t) {
                if (!isSwipeRefresh) {
                    setProgressVisible(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
                loadRoundData();
            }
        };

        apiService.getLeaderboardRanking(golfRound.getLeaderboardInfo().getLeaderboardID()).enqueue(callback);
    }

    /**
     * Lists the holes without score, or offers to finish the round when all scores are entered.
     */
    public final void checkMissingScores() {
        // Has three outcomes: list the holes that are missing scores (once, while
        // missingScoresShown stays false), confirm completion, or, when finishRoundPending is set,
        // save and open the result screen directly.
        if (golfRound != null && golfRound.getHoleInfoList() != null) {
            emptyScores = golfRound.getEmptyScores();

            if (emptyScores.size() > 0) {
                if (!missingScoresShown) {
                    missingScoresShown = true;
                    StringBuilder pendingFront = new StringBuilder();
                    StringBuilder pendingBack = new StringBuilder();
                    // Empty-score indexes are 0-based. Example: [2, 3, 11] yields front entries
                    // for holes 3 and 4 separated by a comma and one back entry for hole 12, each
                    // label followed by H and the two parts on separate lines.
                    for (int i = 0; i < emptyScores.size(); i++) {
                        int holeNumber = emptyScores.get(i) + 1;
                        if (holeNumber <= 9) {
                            if (pendingFront.length() == 0) {
                                pendingFront.append(getString(R.string.front));
                                pendingFront.append(" : ");
                            }
                            pendingFront.append(RakUtils.getHoleNumberLabel(
                                    golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected(),
                                    holeNumber));
                            pendingFront.append("H");
                            // A front entry gets a comma only when the next missing index is also
                            // on the front nine (below 9), so the front line never ends with a
                            // comma before the back part.
                            if (i < emptyScores.size()-1 && emptyScores.get(i+1) < 9) {
                                pendingFront.append(",");
                            }
                        } else {
                            if (pendingBack.length() == 0) {
                                pendingBack.append(getString(R.string.back));
                                pendingBack.append(" : ");
                            }
                            pendingBack.append(RakUtils.getHoleNumberLabel(
                                    golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected(),
                                    holeNumber));
                            pendingBack.append("H");
                            if (i < emptyScores.size()-1) {
                                pendingBack.append(",");
                            }
                        }
                    }
                    StringBuilder pendingHolesBuilder = new StringBuilder();
                    if (pendingFront.length() > 0) {
                        pendingHolesBuilder.append(pendingFront);
                    }
                    if (pendingBack.length() > 0) {
                        if (pendingFront.length() > 0) {
                            pendingHolesBuilder.append("\n");
                        }
                        pendingHolesBuilder.append(pendingBack);
                    }
                    // The two listeners handle going to the first pending hole and cancelling.
                    DialogUtils.createOptionalTitleDialog(this,
                            getString(R.string.missing_scores), pendingHolesBuilder,
                            getString(R.string.go_to_first_pending_hole),
                            getString(R.string.cancel),
                            new CapturedActionClickListener(8, this),
                            new PrileNiaDialogClickListener(this, 0)).show();
                }
            } else if (!finishRoundPending) {
                // The completion dialog is shown only while RakUtils reports the activity as
                // active, so it is not shown on a closing screen.
                if (RakUtils.isActivityActive(this)) {
                    DialogUtils.createListenerDialog(this, getString(R.string.round_completed_text), null,
                            getString(R.string.finish_input_score),
                            getString(R.string.cancel),
                            null, new com.facebook.login.e(10, this), new ActivityDialogClickListener(8), null).show();
                }
            } else {
                if (!isHoleByHoleEditMode()) {
                    Timber.tag("[e]").i("PrileNia finishRound  isGuest:%b", guestMode2);
                    syncRoundInBackground();
                }
                openRoundResult();
            }
        }
        // Cleared on every call, whichever branch ran, and also when the round or its hole list is
        // null.
        finishRoundPending = false;
    }

    /**
     * Uses the same tag under which the chat fragment is added.
     */
    public final LeaderboardChatFragment findChatFragment() {
        return (LeaderboardChatFragment) getSupportFragmentManager().findFragmentByTag("f_lebd_chat");
    }

    /**
     * returns the GPS map fragment, if added.
     */
    public final GpsCourseFragment findGpsFragment() {
        // Uses the same tag under which both addGpsFragment and setGpsMapVisible add the map.
        return (GpsCourseFragment) getSupportFragmentManager().findFragmentByTag("f_gps_hole");
    }

    /**
     * returns the pager index of the starting hole.
     *
     * @return Integer value of starting-hole.
     */
    public final Integer getStartingHoleIndex() {
        // Parses the 1-based starting hole string, so it must hold an integer; otherwise parseInt
        // throws. Examples: "10" in an 18-hole round gives 9, and "10" in a BACK9 round gives 0,
        // because that pager starts at hole 10.
        int position = Integer.parseInt(golfRound.getRound().getZenraVia().getStartingHole()) - 1;
        return androidx.activity.result.c_2.e(golfRound) == Constants.RoundType.BACK9 ? position - 9 : position;
    }

    /**
     * Moves the pager to the given hole.
     *
     * @param mapHole pager index of the hole
     * @param isAnimate animate the page change
     */
    public final void goToHole(Integer mapHole, boolean isAnimate) {
        // The round is saved before moving. The pager moves only inside the round and below the
        // adapter count. The header is refreshed here only for animated moves, and a visible map
        // is switched to the same index. The hole lists and the finish prompt check run even when
        // the index is rejected.
        int lastHole = androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES ? 18 : 9;
        Timber.tag("[e]").i("PrileNia goToHole hole:%d ani:%b isGuest:%b", mapHole, isAnimate, guestMode2);

        // Saves the round
        syncRoundInBackground();

        if (mapHole >= 0 && mapHole < lastHole) {
            if (holePager == null) {
                holePager = findViewById(R.id.viewpager);
            }

            if (holeAdapter != null && mapHole < holeAdapter.holeCount) {
                holePager.setCurrentItem(mapHole, isAnimate);
                currentHole = mapHole;

                if (isAnimate) {
                    updateHoleHeader();
                }

                // Sync GPS map if open
                GpsCourseFragment gpsFrag = findGpsFragment();
                if (gpsFrag != null && gpsFrag.isVisible()) {
                    gpsFrag.selectHole(mapHole);
                }
            }
        }

        frontAdapter.notifyDataSetChanged();
        backAdapter.notifyDataSetChanged();
        maybeShowFinishPrompt();
    }

    /**
     * Discards the round once the discard prompt is confirmed: the prompt closes and, with a
     * connection, the round is deleted from the database; RoundFinishListener then reports the
     * discard and returns to the main screen.
     */
    public final void verifyConnection(DialogInterface dialog) {
        dialog.dismiss();
        if (!RakUtils.isNetworkConnected(this)) {
            RakUtils.showConnectionError(this);
            return;
        }
        database.deleteRound(golfRound, new RoundFinishListener(this));
    }

    /**
     * Opens the member settings screen.
     */
    public final void openMemberSettings(int requestCode, boolean openFromScoreInput) {
        // Chooses the leaderboard member screen in leaderboard mode and the normal member screen
        // otherwise. The result comes back to onActivityResult under the given request code.
        settingsVisible = true;
        Intent intent;
        if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
            intent = new Intent(this, LeaderboardMemberSettingActivity.class);
        } else {
            intent = new Intent(this, MemberSettingActivity.class);
        }
        intent.putExtra("scoreTrackerLateralMenuModeIsOFF", false);
        intent.putExtra("guestMode", guestMode2);
        intent.putExtra("openFromScoreInput", openFromScoreInput);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Open round result screen.
     */
    public final void openRoundResult() {
        // Disabled scores are removed from the round before the result screen reads it.
        // pastScoreMode and scoreId are forwarded from this activity's own intent. Only in edit
        // mode does this screen finish after starting the result screen.
        golfRound.removeAllTheDisabledScores();
        Intent intent = new Intent(this, RakRoundResult.class);
        intent.putExtra("guestMode", guestMode2);
        intent.putExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", weldaNorEditMode);
        intent.putExtra("extraWeldaNorLeaderBoard", leaderboardFromHistory);
        intent.putExtra("pastScoreMode", getIntent().getBooleanExtra("pastScoreMode", false));
        if (getIntent().hasExtra("scoreId")) {
            intent.putExtra("scoreId", getIntent().getStringExtra("scoreId"));
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        if (isHoleByHoleEditMode()) {
            finish();
        }
    }

    /**
     * Hides the ranking container and shows the main container.
     */
    public final void showMainContainer() {
        // Also sets screenReady, which lets the page-change listener act again.
        leaderboardRankingsContainer.setVisibility(View.INVISIBLE);
        mainContainer.setVisibility(View.VISIBLE);
        screenReady = true;
    }

    /**
     * Adds the GPS map fragment for the current hole.
     */
    public final void addGpsFragment() {
        // Starts the map at the course index from toDisplayHole. commit() throws
        // IllegalStateException once state is saved; that exception is caught and only printed, so
        // the map fragment is simply not added then.
        try {
            if (gpsMapContainer != null) {
                GpsCourseFragment gpsFragment = GpsCourseFragment
                        .newInstance(toDisplayHole(currentHole));
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.gpsMapContainer, gpsFragment, "f_gps_hole");
                fragmentTransaction.commit();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the par-table distance that onHoleBoundsChanged replaced.
     */
    @Override
    public final void onMapReset() {
        updateHoleHeader();
    }

    /**
     * checks if honor orders are used.
     */
    public final boolean isScoreInputEnabled() {
        // Honor orders apply only outside edit mode and when the preference enables the honor
        // feature.
        return !isHoleByHoleEditMode() && roundPrefs.isHonorFeatureEnabled();
    }

    /**
     * refreshes the plus/minus list of the open score fragment.
     */
    public final void refreshOpenScoreFragment() {
        // Only the visible page is refreshed, and only when its plus/minus list is visible and has
        // an adapter.
        if (holeAdapter != null) {
            Fragment frag = HolePagerAdapter.findFragmentAt(getSupportFragmentManager(), holePager.getCurrentItem());
            if (frag != null && frag.isVisible()) {
                DynamicScoreFragment tmp = (DynamicScoreFragment) frag;
                if (tmp.plusMinusRecyclerView.getVisibility() == View.VISIBLE && tmp.plusMinusRecyclerView.getAdapter() != null) {
                    tmp.plusMinusRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shows or hides the GPS map.
     */
    public final void setGpsMapVisible(Boolean canVisible) {
        // Showing the map makes the header translucent, hides the main container and the scorecard
        // and select-hole buttons, then adds or shows the map fragment with state-loss-tolerant
        // commits. Hiding reverses this, shows select-hole only outside edit mode, and restores
        // opacity only when a map fragment is attached.
        GpsCourseFragment gpsFragment = findGpsFragment();
        if (canVisible) {
            gpsMapContainer.setVisibility(View.VISIBLE);
            setOverlayAlpha(false);
            mainContainer.setVisibility(View.INVISIBLE);

            scoreCardButtonContainer.setVisibility(View.GONE);
            selectHoleButtonContainer.setVisibility(View.GONE);

            if (gpsFragment == null) {
                gpsFragment = GpsCourseFragment.newInstance(toDisplayHole(currentHole), true);
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.gpsMapContainer, gpsFragment, "f_gps_hole");
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                // The map's own hole index is compared with the pager index, and the map is moved
                // only when they differ.
                if (gpsFragment.currentHole != currentHole) {
                    gpsFragment.selectHole(currentHole);
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.show(gpsFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            gpsFragment.showGpsDialog = true;
            gpsFragment.showGpsDialogIfNeeded();
        } else {
            gpsMapContainer.setVisibility(View.INVISIBLE);

            scoreCardButtonContainer.setVisibility(View.VISIBLE);
            selectHoleButtonContainer.setVisibility(!isHoleByHoleEditMode() ? View.VISIBLE : View.GONE);

            mainContainer.setVisibility(View.VISIBLE);
            if (gpsFragment != null && gpsFragment.isAdded()) {
                setOverlayAlpha(true);
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(gpsFragment);
                transaction.commitAllowingStateLoss();
                gpsFragment.showGpsDialog = false;
            }
        }
    }

    /**
     * "go-to-hole": Container (visibility).
     */
    public final void setGoToHolePanelVisible(boolean trigger) {
        // Opening refreshes both hole grids, animates the panel in and posts PrileNiaSaveTask 500
        // ms later. Closing animates the panel out and shows the flange button again.
        if (trigger) {
            if (frontAdapter != null) {
                frontAdapter.notifyDataSetChanged();
            }
            if (backAdapter != null) {
                backAdapter.notifyDataSetChanged();
            }
            goToHolePanelShown = true;

            // Show "go-to-hole" menu panel.
            goToHolePanelParent.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
            handler.postDelayed(new PrileNiaSaveTask(this, 1), 500L);
            goToHolePanelParent.setVisibility(View.VISIBLE);
        } else {
            goToHolePanelShown = false;

            // Hide "go-to-hole" menu panel
            goToHolePanelParent.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));
            goToHolePanelParent.setVisibility(View.GONE);
            goToHoleFlangeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the leaderboard chat panel.
     */
    public final void setChatVisible(Boolean canVisible) {
        // Showing the chat sets the CHAT tab, creates or shows the chat fragment, starts its
        // refresh with the leaderboard id, scrolls to the last message and stops this activity's
        // polling timer. The panel is shown even when offline; the round is saved only when
        // online.
        LeaderboardChatFragment frag = findChatFragment();

        if (canVisible) {
            currentTab = PrileNiaTab.CHAT;
            if (!RakUtils.isNetworkConnected(this)) {
                RakUtils.showConnectionError(this);
            } else {
                Timber.tag("[e]").i("PrileNia openChatFrag isGuest:%b", guestMode2);

                // Save the round
                syncRoundInBackground();
            }

            leaderboardChatPanel.setVisibility(View.VISIBLE);
            chatNoticeIcon.setVisibility(View.GONE);

            if (frag == null) {
                frag = LeaderboardChatFragment.newInstance(golfRound);
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.leaderboardChatPanel, frag, "f_lebd_chat");
                transaction.commitAllowingStateLoss();
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(frag);
                transaction.commitAllowingStateLoss();
            }
            frag.startRefresh(golfRound.getLeaderboardInfo() != null ? golfRound.getLeaderboardInfo().getLeaderboardID() : "");
            ArrayList<LeaderboardChat> messages = frag.messages;
            if (messages != null) {
                frag.recyclerView.scrollToPosition(messages.size() - 1);
            }
            // While the chat is open, the activity's own totals polling is stopped; it restarts
            // when the chat is hidden in leaderboard mode.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            // Hide settings panel
            showSettingsPanel(false);

            showMainContainer();

            // Hide score details panel
            setBodyVisible(false);
        } else {
            //Hide chat panel
            leaderboardChatPanel.setVisibility(View.INVISIBLE);
            // Hiding the chat in leaderboard mode restarts the totals polling and stops the
            // fragment's refresh timer, so only one of the two polls at a time.
            if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                startLeaderboardChatPolling();
                if (frag != null) {
                    frag.stopRefreshTimer();
                }
            }
            if (frag != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(frag);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Opens the GPS map for the current hole when it has location data.
     */
    public final void refreshGpsLocations() {
        // currentHole must be a valid index into the hole info list, because get throws otherwise.
        // Offline only shows a warning and continues. A hole with no locations shows the
        // course-not-mapped dialog instead of the map.
        if (golfRound.getHoleInfoList().get(currentHole).getLocations() != null
                && golfRound.getHoleInfoList().get(currentHole).getLocations().size() != 0) {
            if (!RakUtils.isNetworkConnected(this)) {
                RakUtils.showConnectionError(this);
            }
            // Resets the pending permission action, so a later permission result does not trigger
            // the map a second time.
            pendingPermissionAction = PendingPermissionAction.DEFAULT;
            goToGpsScreen(false);

            //Start chat polling again
            if (GolfRound.isLeaderboardMode()) {
                leaderboardChatPanel.setVisibility(View.INVISIBLE);
                if (refreshTimer == null) {
                    startLeaderboardChatPolling();
                }
            }
            return;
        }
        RakUtils.showCourseNotMappedDialog(this);
    }

    /**
     * Requests the GPS data of the course.
     */
    public final void showCourseSelection() {
        // Needs course info. Hole reversal is requested only when a_2.k(golfRound) is non-null and
        // the facility says so. The result goes to PrileNiaResultConsumer, and both error paths go
        // to ErrorLoggingConsumer.
        if (golfRound.getRound().getCourseInfo() == null) {
            return;
        }
        String facilityId = golfRound.getRound().getCourseInfo().getCourseID();
        boolean reverseHoles = android.support.v4.media.a_2.k(golfRound) != null
                && golfRound.getRound().getZenraVia().getFacilityInfo().isReverseHoles();

        ApiRequests.getCourseGpsInfo(
                this,
                new PrileNiaResultConsumer(this, 1),
                new ErrorLoggingConsumer(3),
                new ErrorLoggingConsumer(3),
                apiService, facilityId, reverseHoles, "");
    }

    @Override
    public final void onCancel() {}

    /**
     * Reloads the score fragment of the current page.
     */
    public final void refreshCurrentScoreFragment() {
        // The open page is redrawn at its holeOffset plus pageNumber.
        if (holeAdapter != null) {
            Fragment frag = HolePagerAdapter.findFragmentAt(getSupportFragmentManager(), holePager.getCurrentItem());
            if (frag != null) {
                DynamicScoreFragment scoreFragment = (DynamicScoreFragment) frag;
                scoreFragment.updateHoleDisplay(scoreFragment.holeOffset + scoreFragment.pageNumber);
            }
        }
    }

    /**
     * refreshes hole list display.
     */
    public final void refreshHoleAdapter() {
        if (holeListAdapter != null) {
            holeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Restores the round from the database after the activity was recreated.
     */
    public final void restoreRoundState(Bundle savedState) {
        // Acts only when golfRound is null after recreation. It restores the session, resets the
        // user info when there is no user id, and, outside edit mode, restores the saved round id
        // into the preferences and the repository before querying the unfinished round. With no
        // saved id, -1 is passed. savedState must not be null.
        if (golfRound == null) {
            AppSession.getSharedInstance().restoreState(this);
            if (userInfo.getUserId() == null) {
                RakUserInfo.resetUserInfoOfLoggedUser(this);
            }
            if (!isHoleByHoleEditMode()) {
                if (database == null) {
                    this.database = RakDBRepository.getInstance(this);
                }
                // Without a saved round id all unfinished rounds of the user are read.
                long currentRoundIdOnDB = -1L;
                if (savedState.containsKey("currentRoundIdOnDB")) {
                    currentRoundIdOnDB = savedState.getLong("currentRoundIdOnDB", -1L);
                    if (roundPrefs == null) {
                        roundPrefs = AppPreferences.getInstance(this);
                    }
                    roundPrefs.setCurrentRoundId(currentRoundIdOnDB);
                    this.database.setCurrentRoundIdOnDB(currentRoundIdOnDB);
                }

                if (database != null) {
                    database.getUnfinishedRound(RakUserInfo.sharedInstance().getUserInfo().getUserId(),
                        currentRoundIdOnDB, new RoundInstanceQueryListener());
                }
            }
            refreshHoleAdapter();
        }
    }

    @Override
    public final void onRetry() {}

    /**
     * Builds a lazy Single that runs UnfinishedRoundCallback for this user and round id and maps
     * its value through ZenraViaFilter. Nothing runs until the Single is subscribed.
     */
    public final Single buildRoundUploadTask() {
        String uid = userInfo.getUserId();
        long rid = golfRound.getRoundIdOnDB();
        UnfinishedRoundCallback callback = new UnfinishedRoundCallback(this, uid, rid);
        Single source = Single.create(callback);
        ZenraViaFilter filter = new ZenraViaFilter(2, this);
        return source.map(filter);
    }

    /**
     * Saves the scores in the database.
     */
    public final void saveScoresToDatabase() {
        // Outside edit mode, this fills in a missing creator id before writing the scores. When
        // any player has number 1, the id taken is that of the first player in the list.
        Timber.tag("[e]").i("saveScoresInPersistence isGuest:%b", guestMode2);
        if (!isHoleByHoleEditMode()) {
            if (golfRound.getCreaterId() == null && golfRound.getPlayers() != null && !golfRound.getPlayers().isEmpty()) {
                boolean foundCreator = false;
                for (Player p : golfRound.getPlayers()) {
                    if (p.getPlayerNumber() == 1) {
                        foundCreator = true;
                        break;
                    }
                }
                if (foundCreator) {
                    golfRound.setCreaterId(golfRound.getPlayers().get(0).getBasicInfo().getUserInfo().getUserId());
                }
            }
            database.updateScores(golfRound);
        }
    }

    /**
     * Polls the leaderboard chat totals every 30 seconds.
     */
    public final void startLeaderboardChatPolling() {
        // At most one timer exists at a time. Its task runs at once and then every 30 000 ms on
        // the timer thread. Each run takes the chat fragment's lastDate as the cursor and asks for
        // chat totals only when a leaderboard id is present; LiveCommentsCallback receives the
        // response.
        if (refreshTimer == null) {
            (refreshTimer = new Timer()).scheduleAtFixedRate(new TimerTask() {
                @Override
                public final void run() {
                    LeaderboardChatFragment frag = findChatFragment();
                    if (frag != null) {
                        lastChatId = frag.lastDate;
                    }
                    String leaderboardID = golfRound.getLeaderboardInfo() != null ? golfRound.getLeaderboardInfo().getLeaderboardID() : "";
                    if (leaderboardID != null && !leaderboardID.isEmpty()) {
                        apiService
                            .getLeaderboardChatsTotals(leaderboardID, lastChatId)
                            .enqueue(new LiveCommentsCallback(RakPrileNiaActivity.this,
                                RakPrileNiaActivity.this));
                    }
                }
            }, 0L, 30000L);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles request codes 1000 (GPS tab selection), 2000 (return from location settings),
        // 3000 to 6000 (member and round settings), and 11000 (map refresh). After 3000, 4000 and
        // 6000 it refreshes the honor button and orders.
        super.onActivityResult(requestCode, resultCode, intent);
        Timber.tag("[e]").i("PrileNia onActivityResult requestCode:%d function:%s isGuest:%b", requestCode, pendingPermissionAction.ordinal(), guestMode2);

        if (requestCode == 1000) {
            if (resultCode == 1000) {
                bottomNavigation.setSelectedItemId(R.id.bottom_nav_gps);
            }
        } else if (requestCode == 2000) {
            // Check again for location services
            LocationManager locationManager = (LocationManager) getSystemService("location");
            boolean locationEnabled = false;
            if (locationManager != null) {
                locationEnabled = locationManager.isProviderEnabled("gps");
            }
            if (locationEnabled) {
                if (!RakUtils.hasAnyLocationPermission(this)) {
                    gpsEnabled = true;
                    pendingPermissionAction = PendingPermissionAction.GPS_ON_AND_OFF;
                    requestPermissions(RakUtils.locationPermissions, 2);
                } else {
                    updateGpsSettings(true, false);
                }
            }
        } else if (requestCode == 3000 || requestCode == 4000 || requestCode == 5000 || requestCode == 6000) {
            // Settings screens edit the shared round, so golfRound is refreshed from
            // GolfRound.sharedInstance() before its change codes are read.
            ArrayList<Integer> recentRoundChanges = (golfRound = GolfRound.sharedInstance()).getRecentRoundChanges();
            if (recentRoundChanges != null) {
                boolean refreshCourseData = false;
                boolean rebuildPager = false;
                boolean refreshTeeboxData = false;
                boolean refreshMainTeebox = false;
                boolean refreshHeaderData = false;
                boolean restartFromFirstHole = false;
                boolean refreshZenraVia = false;
                boolean refreshScoreInfo = false;
                boolean refreshLeaderboardInfo = false;
                boolean refreshChatNames = false;
                // Each change code only sets refresh flags, so duplicate codes cost nothing and
                // the refreshes below run once in a fixed order. Example: TEEBOX then ROUND_TYPE
                // sets the main teebox, header, pager rebuild, restart from the first hole,
                // scorecard and leaderboard reload.
                for (int i = 0; i < recentRoundChanges.size(); i++) {
                    Integer changeCode = recentRoundChanges.get(i);
                    if (changeCode.equals(Constants.GOLF_COURSE_ROUND_CHANGE)) {
                        facilityCourseNameLabel.setText(golfRound.getRound().getZenraVia().getFacilityInfo().getName());
                        refreshCourseData = true;
                        refreshTeeboxData = true;
                        refreshHeaderData = true;
                    } else if (changeCode.equals(Constants.TEEBOX_ROUND_CHANGE)) {
                        refreshMainTeebox = true;
                        refreshHeaderData = true;
                    } else if (changeCode.equals(Constants.ROUND_TYPE_ROUND_CHANGE)) {
                        rebuildPager = true;
                        restartFromFirstHole = true;
                        refreshScoreInfo = true;
                        refreshLeaderboardInfo = true;
                    } else if (changeCode.equals(Constants.HANDICAP_SYSTEM_CHANGED)) {
                        refreshLeaderboardInfo = true;
                    } else if (changeCode.equals(Constants.ENABLE_DISABLE_SCORES_ROUND_CHANGE)) {
                        refreshZenraVia = true;
                        refreshScoreInfo = true;
                    } else if (changeCode.equals(Constants.PLAYER_REMOVED_ROUND_CHANGE)
                            || changeCode.equals(Constants.FRIEND_PLAYER_ADDED_ROUND_CHANGE)) {
                        if (changeCode.equals(Constants.FRIEND_PLAYER_ADDED_ROUND_CHANGE)) {
                            refreshLeaderboardInfo = true;
                        }
                        if (changeCode.equals(Constants.PLAYER_REMOVED_ROUND_CHANGE)
                                && golfRound.getGolfRoundMode().equals(Constants.GolfRoundMode.LEADERBOARD)) {
                            refreshChatNames = true;
                        }
                        refreshZenraVia = true;
                        refreshScoreInfo = true;
                    }
                }
                // Reset recent changes list.
                recentRoundChanges.clear();

                // The change list was cleared before these steps run, so the same codes are not
                // applied again on a later result.
                if (refreshCourseData) {
                    showCourseSelection();
                }

                if (rebuildPager) {
                    setupHolePager(false);
                }

                // Players of the other gender get the opposite sex default teebox.
                if (refreshTeeboxData) {
                    List<Player> players = golfRound.getPlayers();
                    if (players != null) {
                        for (int i = 0; i < players.size(); i++) {
                            if (i != 0 && !userInfo.getGender()
                                    .equalsIgnoreCase(players.get(i).getBasicInfo().getUserInfo().getGender())) {
                                players.get(i).setTeebox(golfRound.getRound().getCourseInfo().getOppositeSexDefaultTeebox());
                            } else {
                                players.get(i).setTeebox(golfRound.getRound().getCourseInfo().getSelectedTeebox());
                            }
                        }
                    }
                }

                if (refreshMainTeebox) {
                    golfRound.getPlayers().get(0).setTeebox(golfRound.getRound().getCourseInfo().getSelectedTeebox());
                }

                if (refreshHeaderData) {
                    updateHoleHeader();
                }

                // A round-type change restarts at the starting hole with animation and resets the
                // map's distance labels, its tracking button and the static shot tracker stage.
                if (restartFromFirstHole) {
                    goToHole(getStartingHoleIndex(), true);
                    GpsCourseFragment gpsCourseFragment = findGpsFragment();
                    if (gpsCourseFragment != null) {
                        gpsCourseFragment.resetDistanceLabels();
                        gpsCourseFragment.setTrackingButtonState(false);
                        // Reset the shot tracker state
                        GpsCourseFragment.shotTrackerStage = GpsCourseFragment.ShotTrackerStage.Off_ShotTrackerStage;
                    }
                }

                // Rebuilding the pager creates new pages, so the pager is returned to the current
                // hole without animation.
                if (refreshZenraVia) {
                    setupHolePager(false);
                    goToHole(currentHole, false);
                }

                if (refreshScoreInfo) {
                    setupHoleListAdapter();
                }

                if (refreshLeaderboardInfo) {
                    LeaderboardFragment leaderboardFragment = (LeaderboardFragment) getSupportFragmentManager().findFragmentByTag("f_lebd_ranking");
                    if (leaderboardFragment != null) {
                        leaderboardFragment.loadLeaderboard();
                    }
                }

                if (refreshChatNames) {
                    LeaderboardChatFragment frag = findChatFragment();

                    // Only an attached chat fragment is updated. Its player id becomes the first
                    // player's participant id, and each message whose participant is matched by id
                    // but carries an outdated name is renamed before the adapter is refreshed.
                    if (frag != null && frag.isAdded()) {
                        GolfRound round = this.golfRound;
                        if (!round.getPlayers().isEmpty()) {
                            frag.playerId = round.getPlayers().get(0).getParticipantID();
                        }
                        frag.adapter.currentPlayerId = frag.playerId;
                        for (LeaderboardChat chat : frag.messages) {
                            for (Player player : round.getPlayers()) {
                                // Renamed participants get their new name, also inside messages of type "2".
                                if (chat.getParticipant().getParticipantId().equals(player.getParticipantID())
                                        && !chat.getParticipant().getName().equals(player.getBasicInfo().getUserInfo().firstName)) {
                                    if (chat.getType().equals("2") && chat.getMessage().contains(chat.getParticipant().getName())) {
                                        chat.setMessage(chat.getMessage().replace(chat.getParticipant().getName(), player.getBasicInfo().getUserInfo().firstName));
                                    }
                                    chat.getParticipant().setName(player.getBasicInfo().getUserInfo().firstName);
                                }
                            }
                        }
                        frag.adapter.notifyDataSetChanged();
                    }
                }
                // If changes made, save round again
                if (!isHoleByHoleEditMode()) {
                    database.updateRound(golfRound);
                }

                setupRecyclerViews();
            }

            // Result 0 (RESULT_CANCELED) returns to the settings tab and any other result to the
            // score tab. For 4000 with -1 (RESULT_OK), the score tab is selected first and then
            // settings again.
            if (resultCode == 0) {
                bottomNavigation.setSelectedItemId(R.id.bottom_nav_settings);
            } else {
                bottomNavigation.setSelectedItemId(R.id.bottom_nav_score);
            }
            if (requestCode == 4000 && resultCode == -1) {
                bottomNavigation.setSelectedItemId(R.id.bottom_nav_settings);
            }
        } else if (requestCode == 11000) {
            // A map refresh runs only when a map-related permission action is pending or the map
            // tab is current.
            if (pendingPermissionAction == PendingPermissionAction.GPS_ON_MAP || currentTab == PrileNiaTab.MAP) {
                refreshGpsLocations();
            }
        }
        if (requestCode == 4000 || requestCode == 6000 || requestCode == 3000) {
            updateHonorVisibility();
            if (isScoreInputEnabled()) {
                refreshHoleOrders();
            }
        }
    }

    /**
     * super is never called, so back never closes this screen by default. With the settings panel
     * open it returns to the score tab. With the chat visible it hides the chat and returns to
     * score. In edit mode it reopens RakZenraViaActivity in edit mode and finishes. In any other
     * state it does nothing.
     */
    @Override
    public final void onBackPressed() {
        if (!settingsVisible) {
            bottomNavigation.setSelectedItemId(R.id.bottom_nav_score);
        } else if (leaderboardChatPanel.getVisibility() == View.VISIBLE) {
            setChatVisible(false);
            bottomNavigation.setSelectedItemId(R.id.bottom_nav_score);
        } else if (isHoleByHoleEditMode()) {
            Intent intent = new Intent(this, RakZenraViaActivity.class);
            intent.putExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", isHoleByHoleEditMode());
            intent.putExtra("extraWeldaNorLeaderBoard", leaderboardFromHistory);
            intent.putExtra("isEditMode", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        // The set-up order matters: views and listeners first, then the round and intent flags,
        // then the input type, the database round, panels, fragments and pager, and finally the
        // starting hole.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rak_score_track_activity);

        analyticsTracker12 = new AnalyticsTracker();

        userInfo = rakUserInfo.getUserInfo();
        // sharedRound takes the value golfRound has at this point. golfRound is reassigned from
        // GolfRound.sharedInstance() further down, and sharedRound is not updated then.
        sharedRound = golfRound;

        // restore state if needed.
        if (savedInstanceState != null) {
            // A recreated activity reloads its round from the database before anything else reads
            // it.
            restoreRoundState(savedInstanceState);
        }

        apiService = ApiClientProvider.create(this);
        this.roundPrefs = AppPreferences.getInstance(this);
        database = RakDBRepository.getInstance(this);
        lastChatId = "0";
        headerContainer = findViewById(R.id.headerContainer);
        currentHoleLabel = findViewById(R.id.currentHoleLabel);
        frontOrBackLabel = findViewById(R.id.frontOrBackLabel);
        scoreCardButtonContainer = findViewById(R.id.scoreCardButtonContainer);
        facilityCourseNameLabel = findViewById(R.id.facilityCourseNameLabel);
        courseNameLabel = findViewById(R.id.courseNameLabel);
        holeParLabel = findViewById(R.id.holeParLabel);
        holeDistanceLabel = findViewById(R.id.holeDistanceLabel);
        distanceUnitLabel = findViewById(R.id.distanceUnitLabel);
        currentHoleContainer = findViewById(R.id.currentHoleContainer);
        selectHoleButtonContainer = findViewById(R.id.selectHoleButtonContainer);
        finishRoundLabel = findViewById(R.id.finishRoundLabel);
        leftArrowImage = findViewById(R.id.leftArrowImage);
        rightArrowImage = findViewById(R.id.rightArrowImage);
        backButton = findViewById(R.id.backButton);
        titleLabel = findViewById(R.id.titleLabel);
        chatNoticeIcon = findViewById(R.id.iv_chat_notice_circle);
        staticHoleList = findViewById(R.id.scoreTrackerStaticListView);
        holePager = findViewById(R.id.viewpager);
        swipeRefreshLayout = findViewById(R.id.swipe_fresh_layout);
        leaderboardRankingsContainer = findViewById(R.id.leaderboardRankingsContainer);
        mainContainer = findViewById(R.id.mainContainer);
        settingsContainer = findViewById(R.id.settingsContainer);
        goToHolePanelParent = findViewById(R.id.goToHolePanelContainerParent);
        frontTitleLabel = findViewById(R.id.frontTitleLabel);
        backTitleLabel = findViewById(R.id.backTitleLabel);
        frontRecyclerView = findViewById(R.id.frontRecyclerView);
        backRecyclerView = findViewById(R.id.backRecyclerView);
        finishRoundButton = findViewById(R.id.finishRoundButton);
        goToHoleFlangeButton = findViewById(R.id.goToHoleFlangeButton);
        setHonorButton = findViewById(R.id.btnSetHonor);
        bottomNavigation = findViewById(R.id.scoretracker_bottom_navigation_view);
        leaderboardChatPanel = findViewById(R.id.leaderboardChatPanel);
        gpsMapContainer = findViewById(R.id.gpsMapContainer);
        bodyContainer = findViewById(R.id.bodyContainer);
        AnimationUtils.loadAnimation(this, R.anim.move_to_left);
        AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        progressFrame = findViewById(R.id.frame_progress);

        // Setup the score-track onClickListeners.
        leftArrowImage.setOnClickListener(new PrileNiaClickListener(this, 0));
        rightArrowImage.setOnClickListener(new PrileNiaHoleNavListener(this, 0));
        scoreCardButtonContainer.setOnClickListener(new PrileNiaMenuClickListener(this, 0));
        selectHoleButtonContainer.setOnClickListener(new PrileNiaClickListener(this, 1));
        currentHoleContainer.setOnClickListener(new PrileNiaHoleNavListener(this, 1));
        finishRoundLabel.setOnClickListener(new PrileNiaMenuClickListener(this, 1));
        finishRoundButton.setOnClickListener(new PrileNiaClickListener(this, 2));
        goToHoleFlangeButton.setOnClickListener(new PrileNiaHoleNavListener(this, 2));
        setHonorButton.setOnClickListener(new PrileNiaMenuClickListener(this, 2));
        backButton.setOnClickListener(new PrileNiaClickListener(this, 3));

        golfRound = GolfRound.sharedInstance();
        Intent intent = getIntent();
        // Set Flags From Intent
        if (intent != null) {
            // These flags must be read before the input type and the edit-mode UI are decided.
            guestMode2 = intent.getBooleanExtra("guestMode", false);
            fromWeldaNor = intent.getBooleanExtra("EXTRA_IS_FROM_ROUND_HISTORY", false);
            weldaNorEditMode = intent.getBooleanExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", false);
            if (weldaNorEditMode) {
                weldaNorMode = WeldaNorMode.ROUND_HISTORY_HOLE_BY_HOLE;
            } else {
                weldaNorMode = WeldaNorMode.NONE;
            }
            incompleteRound = intent.getBooleanExtra("isAnIncompleteRound", false);
            leaderboardFromHistory = intent.getBooleanExtra("extraWeldaNorLeaderBoard", false);
        }

        // Set The Input Score Type - After Intent Flags Set
        Timber.d("initCurrentRoundInputType isReEditMode?%b isRoundIncomplete?%b", isHoleByHoleEditMode(), incompleteRound);
        // Edit mode always uses numeric input. A live incomplete round reads the stored choice,
        // which defaults to true.
        if (isHoleByHoleEditMode()) {
            inputType = ScoreInputType.numeric;
        } else {
            AppPreferences appPrefs = AppPreferences.getInstance(this);
            boolean isNumeric;
            if (incompleteRound) {
                isNumeric = appPrefs.prefs.getBoolean("CURRENT_ROUND_INPUT_TYPE_OF_SCORE", true);
            } else {
                // A new round stores true, so an incomplete-round restore later reads numeric
                // unless the choice is changed in the meantime.
                SharedPreferences.Editor editor = appPrefs.prefs.edit();
                editor.putBoolean("CURRENT_ROUND_INPUT_TYPE_OF_SCORE", true);
                editor.apply();
                isNumeric = true;
            }
            inputType = isNumeric ?
                    ScoreInputType.numeric :
                    ScoreInputType.plusAndMinus;
        }
        Timber.d("initCurrentRoundInputType typeOfInput updated to:%s", inputType);

        // In hole-by-hole edit mode, the select-hole button is hidden too, and the finish button
        // reads as save-and-exit.
        if (isHoleByHoleEditMode()) {
            // Edit mode has no bottom navigation.
            bottomNavigation.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            titleLabel.setVisibility(View.VISIBLE);
            selectHoleButtonContainer.setVisibility(View.GONE);
            finishRoundButton.setText(getString(R.string.save_and_exit_edit_score));
        } else {
            // Outside edit mode, the user is marked as having a pending round.
            roundPrefs.setPendingRound(userInfo.getUserId(), true);

            // Show showcase if needed
            boolean pastScoreMode = golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE;
            // The showcase opens while its preference is still true, which is the default, and
            // receives whether this is a past-score round.
            if (AppPreferences.getInstance(this).prefs.getBoolean("prilenia_showcase", true)) {
                Intent scoreTrackerIntent = new Intent(this, ShowcaseActivity.class);
                scoreTrackerIntent.putExtra("isPastScore", pastScoreMode);
                startActivity(scoreTrackerIntent);
            }
        }

        handler = new Handler();
        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));

        goToHolePanelParent.setOnTouchListener(new com.google.android.material.textfield.k_2(1, this));

        if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE) {
            finishRoundLabel.setText(R.string.score_input_complete);
        }

        if (!guestMode2 && userInfo.getUserId() == null) {
            RakUserInfo.resetUserInfoOfLoggedUser(this);
        }

        // Same creator-id fill as saveScoresToDatabase: when a player numbered 1 exists, the first
        // listed player's user id becomes the creator id.
        if (golfRound.getCreaterId() == null && golfRound.getPlayers() != null && !golfRound.getPlayers().isEmpty()) {
            boolean foundCreator = false;
            for (Player p : golfRound.getPlayers()) {
                if (p.getPlayerNumber() == 1) {
                    foundCreator = true;
                    break;
                }
            }
            if (foundCreator) {
                golfRound.setCreaterId(golfRound.getPlayers().get(0).getBasicInfo().getUserInfo().getUserId());
            }
        }

        // The scores sync coroutine runs only for live rounds, that is, not past score, not from
        // history and not in edit mode.
        if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE && !fromWeldaNor && !isHoleByHoleEditMode()) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this),
                    null, new WatchScoresSyncCoroutine(this, null), 3);
        }

        // For a fresh live round, a stored id of 0 or less (the default is -1) creates a new
        // database round. Otherwise the round is updated, the unfinished-leaderboard mark is
        // cleared and the id is written to the ProPrefs file before syncing, unless it is a
        // past-score round with an unfinished leaderboard. Incomplete rounds and edit mode only
        // start the sync.
        if (!isHoleByHoleEditMode() && !incompleteRound) {
            if (roundPrefs.prefs.getLong("currentRoundIdOnDB", -1L) <= 0L) {
                database.createNewRound(golfRound, new RoundIdQueryListener(this));
            } else if (!(golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE
                    && roundPrefs.isLeaderboardUnfinished(userInfo.getUserId(), golfRound.getRound()))) {
                database.updateRound(golfRound);
                roundPrefs.clearUnfinishedLeaderboard(userInfo.getUserId());
                getSharedPreferences("ProPrefs", MODE_PRIVATE).edit().putLong("currentRoundIdOnDB", golfRound.getRoundIdOnDB()).apply();
                loadRoundData();
            }
        } else {
            loadRoundData();
        }

        // Initial ranking load in leaderboard mode, with the progress frame rather than the swipe
        // spinner.
        if (GolfRound.isLeaderboardMode()) {
            // Update leaderboard ranking.
            loadLeaderboardRanking(false, true);
        }

        // Cache clubs.
        ClubCache clubCache = ClubCache.Holder.INSTANCE;
        // Club lists are cached through subscriptions kept in disposables. The user's own clubs
        // are cached only outside guest mode.
        Disposable cacheOnAppClubsDisposable = clubCache.getClubsSource(this, apiService, true).subscribe();
        disposables.add(cacheOnAppClubsDisposable);
        if (!AppPreferences.getInstance(this).isGuestMode()) {
            disposables.add(clubCache.getMyClubsSource(this, apiService, true).subscribe());
        }

        if (android.support.v4.media.a_2.k(golfRound) != null) {
            facilityCourseNameLabel.setText(golfRound.getRound().getZenraVia().getFacilityInfo().getName());
        }

        if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE) {
            finishRoundButton.setText(getString(R.string.completion_of_score));
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.rak_dark_blue, R.color.rak_gora_orange,
                R.color.rak_dark_blue, R.color.rak_gora_orange);
        swipeRefreshLayout.setOnRefreshListener(new com.facebook.login.l_2(17, this));
        bottomNavigation.setOnItemSelectedListener(new PrileNiaNavListener(this));

        // Hide leaderboard menu options
        if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.LEADERBOARD) {
            bottomNavigation.getMenu().findItem(R.id.bottom_nav_leaderboard).setVisible(false);
            bottomNavigation.getMenu().findItem(R.id.bottom_nav_chat).setVisible(false);
        } else {
            // Create Leaderboard Chat Fragment.
            try {
                // The chat fragment is created early and then hidden through
                // setChatVisible(false), which also starts the totals polling.
                if (leaderboardChatPanel != null) {
                    LeaderboardChatFragment frag = LeaderboardChatFragment.newInstance(golfRound);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.leaderboardChatPanel, frag, "f_lebd_chat");
                    fragmentTransaction.commit();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            setChatVisible(false);
        }

        bottomNavigation.setSelectedItemId(R.id.bottom_nav_score);

        KeyboardVisibilityEvent.setEventListener(this, new PrileNiaPageListener(this));

        setupRecyclerViews();

        // The settings fragment is added once and kept invisible until the settings tab shows it.
        // A failing commit is only printed.
        try {
            if (settingsContainer != null) {
                SettingsFragment settingsFragment = new SettingsFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.settingsContainer, settingsFragment, "f_settings");
                transaction.commit();
                settingsContainer.setVisibility(View.INVISIBLE);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        setupHoleListAdapter();

        // refresh honor orders
        if (isScoreInputEnabled()) {
            refreshHoleOrders();
        }
        updateHonorVisibility();

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        resultLauncher = registerForActivityResult(contract, new PrileNiaNavListener(this));

        if (leaderboardRankingsContainer.getVisibility() == View.VISIBLE) {
            showMainContainer();
        }

        // Reset to the first page before the pager is built; the real starting hole is chosen at
        // the end of onCreate.
        currentHole = 0;
        previousHole = 0;
        gpsEnabled = false;
        screenReady = true;
        settingsVisible = true;
        missingScoresShown = false;
        // The map fragment is added up front outside edit mode, so later show and hide calls find
        // it by tag.
        if (findGpsFragment() == null && !isHoleByHoleEditMode()) {
            addGpsFragment();
        }

        // creates pagers
        setupHolePager(true);
        updateHoleHeader();

        // With permission, GPS settings are turned on, which may itself request permissions if the
        // GPS provider is off. Without permission, the pager is rebuilt without the listener and
        // the header redrawn.
        if (!isHoleByHoleEditMode()) {
            if (RakUtils.hasAnyLocationPermission(this)) {
                updateGpsSettings(true, false);
            } else {
                setupHolePager(false);
                updateHoleHeader();
            }
        }

        // The ranking fragment is added only in leaderboard mode when leaderboard info exists.
        if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD && golfRound.getLeaderboardInfo() != null) {
            try {
                if (leaderboardRankingsContainer != null) {
                    LeaderboardFragment leaderboardFragment = LeaderboardFragment.newInstance(false, false, false);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.leaderboardRankingsContainer, leaderboardFragment, "f_lebd_ranking");
                    fragmentTransaction.commit();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // Initialize current hole index.
        if (golfRound.getRound().getActualCurrentHoleNumber() == -1) {
            if (golfRound.getRound().getZenraVia() != null) {
                currentHole = getStartingHoleIndex();
            } else {
                currentHole = 0;
            }
            golfRound.getRound().setLastPlayedHole(currentHole);
        } else {
            currentHole = golfRound.getRound().getActualCurrentHoleNumber();
        }

        // The pager is built on page 0, so only a different hole needs an animated jump.
        if (currentHole != 0) {
            goToHole(currentHole, true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes every club-cache subscription and stops chat polling, so no timer task runs
        // against a destroyed activity.
        disposables.dispose();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Polling stops while paused; onResume restarts it in leaderboard mode.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled, and an empty result array, as after an interrupted
        // request, is ignored. A grant runs the pending map action, and a denial shows the
        // GPS-disabled dialog. For GPS_ON_AND_OFF, updateGpsSettings then receives the outcome.
        if (requestCode == 2 && grantResults.length > 0) {
            if (RakUtils.hasAnyLocationPermission(this)) {
                gpsEnabled = true;

                switch (pendingPermissionAction) {
                    case SHOW_MAP_ACTIVITY:
                        setGpsMapVisible(true);
                        break;
                    case GPS_ON_MAP:
                        refreshGpsLocations();
                        break;
                    default:
                        break;
                }
            } else {
                gpsEnabled = false;
                RakUtils.showGpsDisabledDialog(this, false);
            }

            if (pendingPermissionAction == PendingPermissionAction.GPS_ON_AND_OFF) {
                updateGpsSettings(gpsEnabled, false);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreRoundState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        // Logs analytics for the current tab, matches the page count to c_2.e(golfRound) (18 or
        // 9), restarts polling in leaderboard mode, refreshes the scorecard and rereads location
        // permission into gpsEnabled.
        super.onResume();

        // Track screen.
        showCurTab();

        // Match the page count to the round type.
        if (holeAdapter != null) {
            int feedSize = holeAdapter.holeCount;
            int roundType = androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES ? 18 : 9;
            if (roundType != feedSize) {
                holeAdapter.holeCount = roundType;
                holeAdapter.notifyDataSetChanged();
            }
        }

        if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD && refreshTimer == null) {
            startLeaderboardChatPolling();
        }
        refreshHoleAdapter();

        gpsEnabled = RakUtils.hasAnyLocationPermission(this);
    }

    private void showCurTab() {
        // Each tab has its own analytics call; the score tab chooses its page name in
        // trackScreenView.
        switch (currentTab) {
            case SCORE:
                trackScreenView();
                break;
            case MAP:
                analyticsTracker12.trackCourseMap();
                break;
            case CHAT:
                analyticsTracker12.trackChat();
                break;
            case LEADERBOARD:
                analyticsTracker12.trackLeaderBoard();
                break;
            case SETTINGS:
                analyticsTracker12.trackSetting();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // super.onSaveInstanceState runs only on this path, so in edit mode or without a database
        // nothing is written to the bundle. The saved round id is what restoreRoundState reads
        // back.
        if (!isHoleByHoleEditMode()) {
            if (database != null) {
                savedInstanceState.putLong("currentRoundIdOnDB", database.getCurrentRoundIdOnDB());
                AppSession.getSharedInstance().saveState(this);
                super.onSaveInstanceState(savedInstanceState);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means onToolbarAddIconPressed is
        // delivered only while the screen is started.
        EventBus.getDefault().register(this);
    }

    /**
     * The add-player button of the scorecard opens the member settings, which report back under
     * request code 3000.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onToolbarAddIconPressed(ScorecardAdapter.OnToolbarAddIconPressed event) {
        openMemberSettings(3000, true);
    }

    @Override
    public final void onStop() {
        // Outside edit mode, scores not yet uploaded are sent each time the screen stops.
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (!isHoleByHoleEditMode()) {
            golfRound.uploadScoresThatHaveNOTBeenUploadedYet(this);
        }
    }

    @Override
    public final void onConfirm() {
        // Same as onComplete: a dialog confirmation closes the go-to-hole panel if it is open.
        if (goToHolePanelShown) {
            setGoToHolePanelVisible(false);
        }
    }

    /**
     * Header, flange button and go-to-hole panel are opaque, or translucent over the map.
     */
    public final void setOverlayAlpha(boolean opaque) {
        // 255 is fully opaque. 178 is about 70 % of 255 and is used while the map is visible
        // behind the header, the flange button and the go-to-hole panel.
        if (opaque) {
            headerContainer.getBackground().setAlpha(255);
            goToHoleFlangeButton.getDrawable().setAlpha(255);
            findViewById(R.id.goToHolePanelContainer).getBackground().setAlpha(255);
        } else {
            headerContainer.getBackground().setAlpha(178);
            goToHoleFlangeButton.getDrawable().setAlpha(178);
            findViewById(R.id.goToHolePanelContainer).getBackground().setAlpha(178);
        }
    }

    /**
     * Each call creates new front and back adapters on 9-column grids. Only the grids of the
     * round's type are shown: front for FRONT9, back for BACK9, both for _18HOLES. Titles use the
     * selected tee-set names, or an empty name when none is selected.
     */
    public final void setupRecyclerViews() {
        // FRONT 9
        frontRecyclerView.setLayoutManager(new GridLayoutManager(this, 9));
        frontAdapter = new HoleAdapter(this, golfRound, Constants.RoundType.FRONT9);
        frontRecyclerView.setAdapter(frontAdapter);

        // BACK 9
        backRecyclerView.setLayoutManager(new GridLayoutManager(this, 9));
        backAdapter = new HoleAdapter(this, golfRound, Constants.RoundType.BACK9);
        backRecyclerView.setAdapter(backAdapter);
        if (androidx.activity.result.c_2.e(golfRound) == Constants.RoundType.FRONT9) {
            frontTitleLabel.setVisibility(View.VISIBLE);
            frontRecyclerView.setVisibility(View.VISIBLE);
            backTitleLabel.setVisibility(View.GONE);
            backRecyclerView.setVisibility(View.GONE);
        } else if (androidx.activity.result.c_2.e(golfRound) == Constants.RoundType.BACK9) {
            frontTitleLabel.setVisibility(View.GONE);
            frontRecyclerView.setVisibility(View.GONE);
            backTitleLabel.setVisibility(View.VISIBLE);
            backRecyclerView.setVisibility(View.VISIBLE);
        } else if (androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES) {
            frontTitleLabel.setVisibility(View.VISIBLE);
            frontRecyclerView.setVisibility(View.VISIBLE);
            backTitleLabel.setVisibility(View.VISIBLE);
            backRecyclerView.setVisibility(View.VISIBLE);
        }

        if (android.support.v4.media.a_2.k(golfRound) != null) {
            frontTitleLabel.setText(getString(R.string.front_course_name_out,
                    golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected() != null ?
                            golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected().getTeeSetName() : ""));
            frontTitleLabel.setMaxLines(1);
            frontTitleLabel.setEllipsize(TextUtils.TruncateAt.END);

            backTitleLabel.setText(getString(R.string.back_course_name_in,
                    golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected() != null ?
                            golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected().getTeeSetName() : ""));
            backTitleLabel.setMaxLines(1);
            backTitleLabel.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Creates the horizontal score list adapter.
     */
    public final void setupHoleListAdapter() {
        // A new adapter on every call, so the list reflects the current golfRound object.
        holeListAdapter = new ScorecardAdapter(this, golfRound);

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the holes scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        if (staticHoleList != null) {
            staticHoleList.setLayoutManager(layoutManager);
            staticHoleList.setAdapter(holeListAdapter);
        }
    }

    public final void setProgressVisible(boolean isVisible) {
        progressFrame.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the body container; showing it hides chat and map.
     */
    public final void setBodyVisible(boolean usingSettings) {
        // Showing the body returns to the main container and hides the chat and the map. Hiding
        // only removes the body.
        bodyContainer.setVisibility(usingSettings ? View.VISIBLE : View.GONE);
        if (usingSettings) {
            showMainContainer();
            setChatVisible(false);
            setGpsMapVisible(false);
        }
    }

    /**
     * Shows or hides the settings panel.
     */
    public final void showSettingsPanel(boolean usingSettings) {
        // settingsVisible stores the opposite of the argument. Opening settings sets the SETTINGS
        // tab, saves the round, closes map, chat and body, and in leaderboard mode hides the chat
        // panel and restarts the polling if it was stopped.
        settingsVisible = !usingSettings;
        settingsContainer.setVisibility(usingSettings ? View.VISIBLE : View.INVISIBLE);
        if (usingSettings) {
            currentTab = PrileNiaTab.SETTINGS;
            Timber.tag("[e]").i("PrileNia showSettingsFrag isGuest:%b", guestMode2);

            syncRoundInBackground();

            setGpsMapVisible(false);

            showMainContainer();

            setChatVisible(false);

            setBodyVisible(false);

            if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                leaderboardChatPanel.setVisibility(View.INVISIBLE);
                if (refreshTimer == null) {
                    startLeaderboardChatPolling();
                }
            }
        }
    }

    /**
     * Starts the score sync of a running round.
     */
    public final void loadRoundData() {
        // Only live rounds start the scores sync coroutine and attemptSyncRound; past-score,
        // history and edit sessions skip both.
        if (golfRound.getGolfRoundMode() != Constants.GolfRoundMode.PAST_SCORE && !fromWeldaNor && !isHoleByHoleEditMode()) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this),
                    null, new WatchScoresSyncCoroutine(this, null), 3);
            attemptSyncRound();
        }
    }

    public final void trackScreenView() {
        // The analytics page and source depend on where the screen came from: history edit,
        // past-score entry, or a round in progress.
        if (fromWeldaNor) {
            HashMap params = v_2.c(analyticsTracker12);
            params.put("pgn", AnalyticsTracker.PageName.EditScore.name());
            androidx.activity.e.g(AnalyticsTracker.SourceScreen.ScoreManage, params, "ssc", params);
        } else if (golfRound.getGolfRoundMode() != null && golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE) {
            HashMap params = v_2.c(analyticsTracker12);
            params.put("pgn", AnalyticsTracker.PageName.AddPastScoreInput.name());
            androidx.activity.e.g(AnalyticsTracker.SourceScreen.AddPastScore, params, "ssc", params);
        } else {
            HashMap params = v_2.c(analyticsTracker12);
            params.put("pgn", AnalyticsTracker.PageName.ScoreInput.name());
            androidx.activity.e.g(AnalyticsTracker.SourceScreen.DuringRound, params, "ssc", params);
        }
    }

    /**
     * Refreshes all score lists and score fragments.
     */
    public final void refreshAllScores() {
        // Refreshes every adapter and the open page, then each page index from 0 to 17. Pages that
        // were never created are not found, so a 9-hole round only touches indexes 0 to 8.
        if (holeAdapter != null) {
            holeAdapter.notifyDataSetChanged();
        }
        if (frontAdapter != null) {
            frontAdapter.notifyDataSetChanged();
        }
        if (backAdapter != null) {
            backAdapter.notifyDataSetChanged();
        }
        if (holeListAdapter != null) {
            holeListAdapter.notifyDataSetChanged();
        }
        refreshOpenScoreFragment();
        refreshCurrentScoreFragment();
        for (int i = 0; i < 18; i++) {
            Fragment fragment;
            DynamicScoreFragment scoreFragment;
            if (holeAdapter != null && (fragment = HolePagerAdapter.findFragmentAt(getSupportFragmentManager(), i)) != null) {
                scoreFragment = (DynamicScoreFragment) fragment;
            } else {
                scoreFragment = null;
            }
            if (scoreFragment != null) {
                scoreFragment.updateHoleDisplay(i);
                scoreFragment.updateInputMode();
            }
        }
    }

    /**
     * Turns GPS use on or off.
     *
     * @param isEnabled - GPS is enabled.
     * @param isTeeshot - skips the settings switch sync.
     */
    public final void updateGpsSettings(boolean isEnabled, boolean isTeeshot) {
        // Turning GPS on needs the GPS provider. When the provider is off, permissions are
        // requested and the method returns without syncing the settings switch. isTeeshot skips
        // only the switch sync.
        if (!isEnabled) {
            gpsEnabled = false;
        } else {
            LocationManager locationManager = (LocationManager) getSystemService("location");
            if (locationManager == null || !locationManager.isProviderEnabled("gps")) {
                requestPermissions(RakUtils.locationPermissions, 2);
                return;
            }
            gpsEnabled = true;
            goToGpsScreen(true);
        }

        // Refresh settings switch.
        if (!isTeeshot) {
            SettingsFragment settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("f_settings");
            if (settingsFragment != null && settingsFragment.isAdded()) {
                settingsFragment.syncGpsSwitch();
            }
        }
    }

    /**
     * Holes are processed in ascending order, because each hole's orders are derived from the
     * orders just computed for the previous hole. The hole info list must not be null here.
     */
    public final void refreshHoleOrders() {
        List<HoleInfo> holeInfos = golfRound.getHoleInfoList();
        for (int i = 0; i < holeInfos.size(); i++) {
            applyHoleOrders(i);
        }
    }

    /**
     * Recorded before a location permission request with code 2 and read in
     * onRequestPermissionsResult. DEFAULT means the result triggers no follow-up, and
     * GPS_ON_AND_OFF hands the result to updateGpsSettings.
     */
    public enum PendingPermissionAction {
        GPS_ON_AND_OFF,
        SHOW_MAP_ACTIVITY,
        GPS_ON_MAP,
        DEFAULT
    }

    /**
     * The current panel. onResume uses it for analytics, and the ranking error, map refresh and
     * activity results check it.
     */
    public enum PrileNiaTab {
        SCORE,
        MAP,
        LEADERBOARD,
        CHAT,
        SETTINGS
    }

    /**
     * Static mode switch behind isHoleByHoleEditMode, set in onCreate.
     */
    public enum WeldaNorMode {
        ROUND_HISTORY_HOLE_BY_HOLE,
        NONE
    }

    /**
     * Score input styles. onCreate chooses only numeric or plusAndMinus.
     */
    public enum ScoreInputType {
        numeric,
        plusAndMinus,
        keyPad
    }

    /**
     * Pager adapter with one score fragment per hole.
     */
    public static final class HolePagerAdapter extends FragmentStateAdapter {

        /**
         * Must be set before the adapter is attached. onResume corrects it when the round type has
         * changed.
         */
        public int holeCount;

        /**
         * Used in onBindViewHolder to look up the bound page's fragment.
         */
        public final FragmentActivity mActivity;

        public HolePagerAdapter(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        /**
         * Returns the fragment of the given page, if created.
         */
        public static Fragment findFragmentAt(FragmentManager fm, int pageIndex) {
            // FragmentStateAdapter tags each fragment "f" plus its item id, and with default ids
            // equal to positions the page index finds the fragment. Pages not yet created return
            // null.
            return fm.findFragmentByTag("f" + pageIndex);
        }

        @Override
        public final int getItemCount() {
            return holeCount;
        }

        /** The score page of the hole at position, which reads its page number from the arguments. */
        @Override
        public final Fragment createFragment(int position) {
            // Each page receives only its pager index as the pageNumber argument.
            DynamicScoreFragment fragment = new DynamicScoreFragment();
            Bundle args = new Bundle();
            args.putInt("pageNumber", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final void onBindViewHolder(androidx.viewpager2.adapter.FragmentViewHolder holder, int position, java.util.List<Object> payloads) {
            androidx.viewpager2.adapter.FragmentViewHolder viewHolder = holder;
            // After the normal binding, a fragment that already exists updates its input mode, so
            // a rebind reflects the static inputType. On a first bind there may be no fragment
            // yet, and it is skipped.
            onBindViewHolder(viewHolder, position);
            Fragment fragment = findFragmentAt(mActivity.getSupportFragmentManager(), (int) viewHolder.getItemId());
            if (fragment != null) {
                ((DynamicScoreFragment) fragment).updateInputMode();
            }
        }
    }
}
