/*
 * A shared callback class for many screens. The captured object is cast in each branch to the type
 * its kind expects. The same kind number can mean different targets in different methods. accept
 * handles fetched values and request errors, run handles completions, onLocationReceived handles
 * positions, onRefresh handles pull-to-refresh and onActivityResult handles results of launched
 * screens. onClick and onNavigationItemSelected never read kind. In each switch, the default
 * branch takes every kind not listed, so a kind sent to the wrong method fails with
 * ClassCastException instead of being skipped.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import app.clicks.CheckInCloseListener;
import app.club.detail.ClubDetailHolder;
import app.common.PhotoUtils;
import app.golf.screens.HomeFragment;
import app.ui.binding.TeeShotPar45ItemBinding;
import app.dialogs.ClubChoiceDialogFragment;
import app.location.LocationHelper;
import app.stats.StatsAdapter;
import app.syvevan.SyveVanFragment;
import functions.ResultConsumer;
import io.reactivex.functions.Action;
import listeners.RoundResumeListener;
import login.LoginService;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCropImageActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

/**
 * Lambda group: one class for many small callbacks. kind picks the body and target is the
 * captured object; which interface is called decides the method, and each method switches on
 * kind.
 */
public final class l_2 implements ResultConsumer, Action, View.OnClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener, LocationHelper.OnLocationListener,
        SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final int kind;
    /**
     * Its type depends on both kind and method. For example, kind 9 is a RakPrileNiaActivity in
     * accept but a RakMainActivity in onNavigationItemSelected, and kind 10 is a StatsAdapter in
     * accept but a SyveVanFragment in onLocationReceived.
     */
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // Any kind not listed, not only 10, takes the default stats branch.
        switch (kind) {
            case 1: {
                // Binds the par 4/5 tee shot row of the club detail list. The data's fields hold,
                // in order, left, right, hit, short, par 4 and par 5; "more" opens or closes the
                // details through the data's onMore. No data yet leaves the row as reset.
                ClubDetailHolder.ClubDetailData data = (ClubDetailHolder.ClubDetailData) target;
                TeeShotPar45ItemBinding binding = (TeeShotPar45ItemBinding) o;
                if (data == null) {
                    return;
                }
                // All six values go through the same HomeFragment.styleDecimalSize styling. To
                // move a value to another cell, change the target view here, not the data field.
                binding.leftValueView.setText(HomeFragment.styleDecimalSize(data.name));
                binding.rightValueView.setText(HomeFragment.styleDecimalSize(data.model));
                binding.hitValueView.setText(HomeFragment.styleDecimalSize(data.shaft));
                binding.shortValueView.setText(HomeFragment.styleDecimalSize(data.flex));
                binding.par4DetailValueView.setText(HomeFragment.styleDecimalSize(data.lie));
                binding.par5DetailValueView.setText(HomeFragment.styleDecimalSize(data.grip));
                // enabled drives three views together. true shows the detail group, labels the
                // button "close" and points the chevron up; false hides the group, shows "more"
                // and points it down.
                binding.teeShotDetailGroup.setVisibility(data.enabled ? View.VISIBLE : View.GONE);
                binding.moreAndCloseView.setText(data.enabled ? R.string.close : R.string.more);
                binding.fairwayIconView.setImageResource(data.enabled ? R.drawable.rak_chevron_up_gray : R.drawable.rak_chevron_down_gray);
                // setOnClickListener replaces the listener from a previous bind, so a recycled row
                // always acts on the data bound last.
                binding.moreDetailsButton.setOnClickListener(new CheckInCloseListener(5, data));
                return;
            }
            case 2: {
                // The user's own clubs were fetched; they are offered in the club picker.
                GpsCourseFragment fragment = (GpsCourseFragment) target;
                // The cast to List<String> is unchecked, as in the guest-club path.
                fragment.showClubPicker((List<String>) o);
                return;
            }
            case 4: {
                // After a named member row was removed, a blank row is offered again when the
                // screen allows one.
                RakCreateLeaderboardActivity activity = (RakCreateLeaderboardActivity) target;
                // The fetched value is not read; the new row always gets an empty name.
                activity.addMemberRow("");
                return;
            }
            case 5: {
                // The delete request for this member failed, so it is no longer marked selected.
                MemberViewHolder.MemberItem memberItem = (MemberViewHolder.MemberItem) target;
                // Only the item's flag changes here; nothing in this branch redraws the row.
                memberItem.selected = false;
                return;
            }
            case 6: {
                // The course request for editing the score failed; the guard is cleared so the
                // user can try again.
                WeldaNorDetailActivity activity = (WeldaNorDetailActivity) target;
                // Clearing the flag is the branch's only effect; the error itself is neither shown
                // nor logged.
                activity.isCourseRequested = false;
                return;
            }
            case 7: {
                // Loading the user's own clubs failed.
                GolfClubSettingActivity activity = (GolfClubSettingActivity) target;
                ((Throwable) o).printStackTrace();
                // Loading is switched off before the error message appears, so the two states
                // never show together.
                activity.setLoading(false);
                activity.showLoadError();
                return;
            }
            case 9: {
                // The score screen's error answer was checked for a deleted leaderboard
                // (NOT_FOUND_ID, see ApiErrorHandler): score input is turned off when it was.
                RakPrileNiaActivity activity = (RakPrileNiaActivity) target;
                Boolean notFound = (Boolean) o;
                // The tab is enabled with the inverse of the flag: false gives
                // setSectionEnabled(SCORE, true) and true disables it. A null value throws
                // NullPointerException on unboxing.
                activity.roundPrefs.setSectionEnabled(RakPrileNiaActivity.PrileNiaTab.SCORE, !notFound);
                return;
            }
            case 8: {
                // The course GPS request failed: requesting ends and the connection problem is
                // reported.
                RakZenraViaActivity activity = (RakZenraViaActivity) target;
                // The flag is cleared before the message, so the screen no longer counts as
                // requesting when the problem is shown.
                activity.requestingCourses = false;
                activity.showConnectionProblem();
                return;
            }
            default: {
                // Kind 10: cached stats are shown while the fresh ones load.
                StatsAdapter adapter = (StatsAdapter) target;
                // The value must be a StatsData, or the cast throws ClassCastException.
                adapter.setStatsData((StatsData) o);
                return;
            }
        }
    }

    @Override
    public final void run() {
        // Every kind other than 18 runs the logout branch.
        switch (kind) {
            case 18: {
                // The stats streams finished, failed or were disposed: the progress bar goes away.
                RakStatsActivity activity = (RakStatsActivity) target;
                // 8 is View.GONE.
                activity.binding.progressBar.setVisibility(View.GONE);
                return;
            }
            default: {
                // Kind 20: runs after the push history status was sent on force logout: the device token
                // is then unregistered.
                LoginService loginService = (LoginService) target;
                // This branch only hands the service to RakUtils.runIfValid; the unregistering
                // happens there.
                RakUtils.runIfValid(loginService);
                return;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Kind 1 only: the club detail action row was tapped.
        try {
            ((Action) target).run();
        } catch (Exception e) {
            // An exception from the action is printed and swallowed, so a failing action leaves
            // the screen as it was and the tap is lost.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Kind 9 only: the main screen's bottom navigation. Pager pages are 0 home, 1 new round,
        // 2 score management and 3 settings, in the order setupViewPager builds them.
        RakMainActivity activity = (RakMainActivity) target;
        // A known item switches the pager without animation, records its id and returns true. An
        // unknown id returns false, which leaves the bottom bar's selection unchanged.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.bottom_nav_home) {
            activity.viewPager.setCurrentItem(0, false);
        } else if (itemId == R.id.bottom_nav_round) {
            // An open round is resumed (or discarded) first; with none, the new round page opens.
            activity.dbRepository.getUnfinishedRound(activity.userInfo.getUserId(), -1, new RoundResumeListener(activity));
        } else if (itemId == R.id.bottom_nav_stats) {
            activity.viewPager.setCurrentItem(2, false);
        } else if (itemId == R.id.bottom_nav_settings) {
            activity.viewPager.setCurrentItem(3, false);
        } else {
            return false;
        }
        // The round tab is recorded here too, although its branch has not moved the pager.
        activity.selectedNavItemId = itemId;
        return true;
    }

    @Override
    public final void onLocationReceived(Location location) {
        // Every kind other than 10 takes the facility branch.
        switch (kind) {
            case 10: {
                // The course list is loaded around the position; a null position keeps the last
                // one.
                SyveVanFragment fragment = (SyveVanFragment) target;
                if (location != null) {
                    fragment.location = location;
                }
                // The load runs in both cases, so a missing fix still reloads the list around the
                // stored location.
                fragment.loadCourses(false);
                return;
            }
            default: {
                // Kind 15: with a position the nearest course of the chosen facility, or of any facility
                // when none is chosen yet, is fetched.
                RakZenraViaActivity activity = (RakZenraViaActivity) target;
                // Unlike kind 10, a null location is stored as is, replacing the last one.
                activity.lastLocation = location;
                FacilityInfo facility = android.support.v4.media.a_2.k(activity.golfRound);
                // A null facility falls back to an empty id.
                activity.fetchFacilityCourses(facility != null ? facility.getFacilityID() : "");
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Every kind other than 13 reloads the leaderboard ranking.
        switch (kind) {
            case 13: {
                // Pull to refresh reloads the round history from the first wave.
                WeldaNorActivity activity = (WeldaNorActivity) target;
                activity.loadWeldaNor(WeldaNorActivity.INITIAL_WAVE);
                return;
            }
            default: {
                // Kind 17: pull to refresh reloads the leaderboard ranking without the full screen spinner.
                RakPrileNiaActivity activity = (RakPrileNiaActivity) target;
                activity.loadLeaderboardRanking(true, false);
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        // Every kind other than 14 is treated as the club setting result.
        switch (kind) {
            case 14: {
                WeldaNorDetailActivity activity = (WeldaNorDetailActivity) target;
                Uri uri = (Uri) o;
                // A null Uri means nothing was picked. Otherwise the picked image goes to the crop
                // screen, whose result comes back in onActivityResult with request code 4000.
                if (uri != null) {
                    String filePath = PhotoUtils.generateCacheImage(activity, uri, true, 590);
                    // An empty path stops here and no crop screen opens. A null path would throw
                    // NullPointerException on isEmpty.
                    if (!filePath.isEmpty()) {
                        Intent intent = new Intent(activity, RakCropImageActivity.class);
                        intent.putExtra("filePath", filePath);
                        intent.putExtra("from_activity", true);
                        activity.startActivityForResult(intent, 4000);
                    }
                }
                return;
            }
            default: {
                // Kind 21.
                ClubChoiceDialogFragment fragment = (ClubChoiceDialogFragment) target;
                ActivityResult result = (ActivityResult) o;
                // The club setting screen returns the chosen club names; the grid is rebuilt with
                // them. A cancelled screen leaves the clubs as they were.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    ArrayList<String> names = result.getData().getStringArrayListExtra("CLUB_NAMES");
                    if (names != null) {
                        // The list is cleared and refilled in place, so anything else holding
                        // fragment.clubNames sees the new names. An empty returned list empties
                        // the grid.
                        fragment.clubNames.clear();
                        fragment.clubNames.addAll(names);
                        // Runs only after the refill, so the grid is built from the new names.
                        fragment.populateClubs();
                    }
                }
                return;
            }
        }
    }
}
