/*
 * One instance serves exactly one callback. The method the caller invokes decides the behavior,
 * and that method casts target to the screen type its callback belongs to. kind is stored but no
 * method reads it, so an instance handed to the wrong interface fails with ClassCastException.
 * Every method works through the target's fields and methods and keeps no state of its own.
 */
package selection;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import app.common.TeeSetMatcher;
import app.courses.TeeSetAdapter;
import app.location.LocationHelper;
import app.stats.ui.ItemConsumer;
import app.stats.ui.SimpleFilterHolder;
import app.syvevan.SyveVanFragment;
import leaderboard.chat.LeaderboardChatFragment;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.ClubSettingAdapter;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CombinationSetIds;

/**
 * Lambda group: one class for many small callbacks. kind picks the body and target is the
 * captured object; which interface is called decides the method.
 */
public final class ClubSelector implements SwipeRefreshLayout.OnRefreshListener, GoogleMap.OnCameraIdleListener,
        KeyboardVisibilityEventListener, LocationHelper.OnLocationListener, ClubSettingAdapter.ClubSettingListener,
        ActivityResultCallback, ItemConsumer, TeeSetAdapter.TeeSetSelectionListener, checkers.TeeSetCheckers.PairCheck {
    /**
     * Never read by the methods below.
     */
    public final int kind;
    public final Object target;

    public ClubSelector(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The refresh spinner is not stopped here; only the reload is started.
     */
    @Override
    public final void onRefresh() {
        // Kind 11: pull to refresh reloads the list for the fragment's list type.
        ((SyveVanFragment) target).loadForListType();
    }

    @Override
    public final void onCameraIdle() {
        // Kind 12: once the camera stops, the elevation icon is placed again above the tee-to-aim
        // distance label, whose screen position moved with the camera.
        GpsCourseFragment fragment = (GpsCourseFragment) target;
        Marker distanceMarker = fragment.teeToAimDistanceMarker;
        // No distance label yet means there is nothing to place.
        if (distanceMarker != null) {
            // distanceMarkerView is the label's view, passed with the marker's current map
            // position.
            fragment.positionElevationIcon(fragment.distanceMarkerView, distanceMarker.getPosition());
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isOpen) {
        // Kind 13: while the keyboard is open for a chat comment, the host's bottom navigation is
        // hidden (GONE); it comes back when the keyboard closes. Other hosts are left unchanged.
        Activity activity = ((LeaderboardChatFragment) target).activity;
        // Closing always sets VISIBLE, so a bar hidden for another reason also comes back whenever
        // isOpen is false.
        int visibility = isOpen ? View.GONE : View.VISIBLE;
        if (activity instanceof RakPrileNiaActivity) {
            ((RakPrileNiaActivity) activity).bottomNavigation.setVisibility(visibility);
        } else if (activity instanceof LeaderboardGalleryActivity) {
            ((LeaderboardGalleryActivity) activity).bottomNavigation.setVisibility(visibility);
        }
    }

    @Override
    public final void onLocationReceived(Location location) {
        // Kind 15: with the position known, the nearest course is fetched.
        RakCreateLeaderboardActivity activity = (RakCreateLeaderboardActivity) target;
        // Stored before the fetch, so this location is already in the activity when
        // fetchNearestCourse runs.
        activity.currentLocation = location;
        activity.fetchNearestCourse();
    }

    /**
     * Kind 16: the number of clubs switched on changed; the count is shown on the club setting
     * screen.
     */
    public final void updateCount(int count) {
        // String.valueOf shows the count as a plain decimal, e.g. 3 as 3, with no unit or label.
        GolfClubSettingActivity activity = (GolfClubSettingActivity) target;
        ((TextView) activity.binding.A).setText(String.valueOf(count));
    }

    @Override
    public final void onActivityResult(Object o) {
        // Kind 17: the honor order screen returned. When it committed an order, the member setting
        // screen closes with RESULT_OK as it does without an order screen.
        MemberSettingActivity activity = (MemberSettingActivity) target;
        ActivityResult result = (ActivityResult) o;
        // A cancel or any other result code leaves the member setting screen open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The result intent is new and empty, so the caller gets RESULT_OK with no extras.
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
            // Called after finish so that the closing transition uses these slide animations.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public final void accept(Object o) {
        // Kind 18: a course was picked in the stats course filter. The state is stored before the
        // score and club stats load again with it.
        RakStatsActivity activity = (RakStatsActivity) target;
        // An object of any other type throws ClassCastException here, before any stats load.
        activity.simpleFilterState = (SimpleFilterHolder.SimpleFilterState) o;
        activity.loadStats(activity.buildScoreStats(), activity.buildClubsStream());
    }

    /**
     * Kind 19: the reverse combination check of TeeSetMatcher. The first target must be the back
     * set and the second the front set, the swap of the normal combination check. The second check
     * is not made when the first fails.
     */
    public final Boolean matches(Object o1, Object o2, Object o3) {
        // Both matchers are read from the TeeSetMatcher on each call.
        TeeSetMatcher matcher = (TeeSetMatcher) target;
        String first = (String) o1;
        String second = (String) o2;
        CombinationSetIds ids = (CombinationSetIds) o3;
        // Each apply result is cast to Boolean and unboxed for &&, so a null result throws
        // NullPointerException. For example, a back id that matches and a front id that fails
        // gives false.
        return (Boolean) matcher.masterMatcher.apply(first, ids) && (Boolean) matcher.secondaryMatcher.apply(second, ids);
    }
}
