/*
 * Handles bottom navigation and an activity result for RakPrileNiaActivity. Each tab choice first
 * turns off swipe-to-refresh. It logs an analytics event only when the stored currentTab differs,
 * switches the panels, and ends with updateHonorButton, animated only for the score tab. The score
 * and leaderboard branches start chat polling when no refresh timer exists. The leaderboard branch
 * also posts PrileNiaDialogAction mode 1 to reload the rankings after three seconds. An OK result
 * refreshes honor visibility and, when score input is enabled, reorders the holes and subscribes
 * an upload whose observer joins the activity's disposables.
 */
package app.prilenia.callbacks;

import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import com.google.android.material.navigation.NavigationBarView;

import app.golf.screens.ResultDispatcher;
import app.leaderboard.rankings.LeaderboardFragment;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity.PendingPermissionAction;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity.PrileNiaTab;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.SettingsFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class PrileNiaNavListener implements androidx.activity.result.ActivityResultCallback, NavigationBarView.OnItemSelectedListener {
    public final RakPrileNiaActivity activity;

    public PrileNiaNavListener(RakPrileNiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        PrileNiaTab tab;
        // Swipe-to-refresh starts disabled for every tab; only the score tab in LEADERBOARD mode
        // turns it back on below.
        activity.swipeRefreshLayout.setEnabled(false);
        boolean shouldAnimateHonor = false;
        switch (item.getItemId()) {
            case R.id.bottom_nav_score:
                // The check runs before currentTab is set to SCORE, so choosing the score tab
                // again while it is already stored logs nothing.
                if (activity.currentTab != PrileNiaTab.SCORE) {
                    activity.trackScreenView();
                }
                activity.setBodyVisible(true);
                activity.showMainContainer();
                activity.setChatVisible(false);
                activity.setGpsMapVisible(false);
                activity.showSettingsPanel(false);
                activity.refreshHoleAdapter();
                activity.currentTab = PrileNiaTab.SCORE;
                GolfRound round = activity.golfRound;
                // The leaderboard work below runs only when the round is in LEADERBOARD mode.
                if (round.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                    activity.swipeRefreshLayout.setEnabled(true);
                    activity.leaderboardChatPanel.setVisibility(View.INVISIBLE);
                    if (activity.refreshTimer == null) {
                        activity.startLeaderboardChatPolling();
                    }
                    // A set shouldAnimateHonor field is consumed in place of a ranking load, so
                    // one selection either clears the flag or loads rankings, never both.
                    if (activity.shouldAnimateHonor) {
                        activity.shouldAnimateHonor = false;
                    } else {
                        activity.loadLeaderboardRanking(false, false);
                    }
                }
                break;
            case R.id.bottom_nav_leaderboard:
                if (activity.currentTab != PrileNiaTab.LEADERBOARD) {
                    activity.analyticsTracker12.trackLeaderBoard();
                }
                timber.log.Timber.tag("[e]").i("PrileNia showRankFrag isGuest:%b", activity.guestMode2);
                activity.currentTab = PrileNiaTab.LEADERBOARD;
                // A missing connection only shows an error. The branch still syncs, switches
                // panels and schedules the reload.
                if (!RakUtils.isNetworkConnected(activity)) {
                    RakUtils.showConnectionError(activity);
                }
                activity.syncRoundInBackground();
                activity.leaderboardRankingsContainer.setVisibility(View.VISIBLE);
                activity.mainContainer.setVisibility(View.INVISIBLE);
                // screenReady is cleared while the leaderboard is loading.
                activity.screenReady = false;
                FragmentManager fm = activity.getSupportFragmentManager();
                LeaderboardFragment fragment = (LeaderboardFragment) fm.findFragmentByTag("f_lebd_ranking");
                if (fragment != null) {
                    // The progress bar is shown only if the fragment already exists. The delayed
                    // task looks the fragment up again when it runs.
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
                // After three seconds, PrileNiaDialogAction in mode 1 hides the fragment's empty
                // label and reloads the leaderboard.
                activity.handler.postDelayed(new PrileNiaDialogAction(activity, 1), 3000L);
                if (activity.refreshTimer == null) {
                    activity.startLeaderboardChatPolling();
                }
                activity.setChatVisible(false);
                activity.showSettingsPanel(false);
                activity.setGpsMapVisible(false);
                break;
            // This branch never sets currentTab, so the check compares against the last stored tab
            // and passes on every chat selection.
            case R.id.bottom_nav_chat:
                if (activity.currentTab != PrileNiaTab.CHAT) {
                    activity.analyticsTracker12.trackChat();
                }
                activity.setChatVisible(true);
                break;
            case R.id.bottom_nav_gps:
                if (activity.currentTab != PrileNiaTab.MAP) {
                    activity.analyticsTracker12.trackCourseMap();
                }
                tab = PrileNiaTab.MAP;
                activity.currentTab = tab;
                // Without location permission, GPS_ON_MAP is stored as the pending action and
                // permissions are requested with code 2. In that case refreshGpsLocations is not
                // called here.
                if (!RakUtils.hasAnyLocationPermission(activity)) {
                    activity.pendingPermissionAction = PendingPermissionAction.GPS_ON_MAP;
                    androidx.core.app.ActivityCompat.requestPermissions(activity, RakUtils.locationPermissions, 2);
                } else {
                    activity.refreshGpsLocations();
                }
                break;
            // Like chat, settings leaves currentTab unchanged, so the check compares against the
            // last stored tab.
            case R.id.bottom_nav_settings:
                if (activity.currentTab != PrileNiaTab.SETTINGS) {
                    activity.analyticsTracker12.trackSetting();
                }
                FragmentManager fmt = activity.getSupportFragmentManager();
                SettingsFragment fragment1 = (SettingsFragment) fmt.findFragmentByTag("f_settings");
                if (fragment1 != null) {
                    // The GPS switch is synced before the panel is shown, and only when a fragment
                    // tagged "f_settings" exists.
                    fragment1.syncGpsSwitch();
                }
                activity.showSettingsPanel(true);
                break;
        }
        // This local shouldAnimateHonor is separate from the activity field of the same name used
        // in the score branch.
        if (item.getItemId() == R.id.bottom_nav_score) {
            shouldAnimateHonor = true;
        }
        activity.updateHonorButton(shouldAnimateHonor);
        return true;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        if (activityResult.getResultCode() == -1) {
            activity.updateHonorVisibility();
            if (activity.isScoreInputEnabled()) {
                activity.refreshHoleOrders();
                Single rxST = activity.buildRoundUploadTask();
                // Functions.ON_ERROR_MISSING is RxJava's missing-handler placeholder, so an upload
                // error is sent to RxJava's global error handler.
                Consumer<Throwable> defaultCallback = Functions.ON_ERROR_MISSING;
                ResultDispatcher resultConsumer = new ResultDispatcher(8, activity);
                ConsumerSingleObserver observer = new ConsumerSingleObserver(resultConsumer, defaultCallback);
                rxST.subscribe(observer);
                // Adding the observer to disposables lets it be disposed together with the
                // activity's other subscriptions.
                activity.disposables.add(observer);
            }
        }
    }
}
