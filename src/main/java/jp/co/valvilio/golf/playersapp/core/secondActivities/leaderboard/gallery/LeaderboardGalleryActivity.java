/*
 * Hosts a round's GPS map, leaderboard and chat as pages 0, 1 and 2 of a non-swipeable pager,
 * switched from a bottom navigation bar. The map page also has a header and a slide-in panel of
 * hole grids for picking a hole. The GPS tab goes through handleGpsTab, which opens the map only
 * after onRoundStopped has set roundLoaded and the first hole has locations. In LEADERBOARD mode a
 * Timer polls the chat totals every 30 seconds. onResume starts the polling, and onPause and
 * onDestroy cancel it. currentHole is a zero-based index shared by selectHole, nextHole,
 * previousHole, the header and both hole grids.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Timer;
import java.util.TimerTask;

import app.analytics.AnalyticsTracker;
import app.callbacks.CallbackDispatcher;
import leaderboard.chat.LeaderboardChatFragment;
import apiclient.ApiClientProvider;
import app.dialogs.DialogUtils;
import app.gps.elevation.HoleMapListener;
import app.gps.elevation.RoundStatusListener;
import gpsstate.GpsStatusObserver;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.MapHeaderFragment;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.TotalLiveScoreComments;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Course;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.golf.playersapp.utils.customViews.NonSwipableViewPager;
import app.livescore.LiveScoreCommentsCallback;
import app.leaderboard.rankings.LeaderboardFragment;
import scorecard.HoleAdapter;

public class LeaderboardGalleryActivity extends BaseGolfRoundUserInfoActivity implements MapHeaderFragment.HeaderListener, HoleMapListener, RoundStatusListener {

    /**
     * Constants
     */
    public static final int startIndex = 0;

    /**
     * Layout Views
     */
    public TextView frontTitle;
    public TextView backTitle;
    public ImageView goToHoleFlange;
    public View goToHolePanel;
    public View mapHeaderContainer;
    public RecyclerView frontRecycler;
    public RecyclerView backRecycler;
    public TextView finishRoundButton;
    public View progressFrame;

    /**
     * Fragments
     */
    public MapHeaderFragment headerFragment;
    public GpsCourseFragment mapFragment;
    public LeaderboardFragment commentsFragment;
    public LeaderboardChatFragment chatFragment;
    public HoleAdapter frontAdapter;
    public HoleAdapter backAdapter;

    /**
     * Bottom navigation
     */
    public NonSwipableViewPager mainViewPager;
    public BottomNavigationView bottomNavigation;
    /**
     * Created in onCreate; runs the delayed grid scroll and the delayed first course-map tracking
     * on the main thread.
     */
    public Handler handler = null;

    /**
     * Holds whether the hole panel is open, so toggleGoToHolePanel knows which way to switch.
     */
    public boolean goToHolePanelShown = false;

    /**
     * Zero-based hole index; the front grid uses it directly and the back grid uses currentHole -
     * 9, so hole 12 is position 3 of the back nine.
     */
    public int currentHole;

    /**
     * Set only by onRoundStopped; until then handleGpsTab does not switch to the map.
     */
    public boolean roundLoaded = false;

    /**
     * Lets onResume record the visible page only when returning from a pause; the first start is
     * tracked from onCreate instead.
     */
    public boolean wasPaused = false;


    /**
     * Rest Api
     */
    public RestFulInterface restClient;

    public TotalLiveScoreComments liveComments;
    /**
     * Null means no polling; onPause and onDestroy cancel it and set it back to null, because a
     * cancelled Timer cannot be scheduled again.
     */
    public Timer leaderboardTimer = null;
    public ImageView chatNoticeView;

    /**
     * Starts as "0" and is replaced on each poll by the chat fragment's lastDate.
     */
    public String chatCursor;

    public AnalyticsTracker tracker;
    /**
     * Set when request 11000 returns, so the next permission result does not also show the
     * GPS-disabled dialog.
     */
    public boolean awaitingLocationResult = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboad_gallery);

        tracker = new AnalyticsTracker();

        restClient = ApiClientProvider.getRestClient(this);

        handler = new Handler();

        // The round takes the facility info from the leaderboard. getLeaderboardInfo() is
        // dereferenced here without a check, so this screen needs leaderboard info.
        golfRound.getRound().getZenraVia().setFacilityInfo(golfRound.getLeaderboardInfo().getFacilityInfo());

        Course setCourse = golfRound.getLeaderboardInfo().getCourseInfo();

        // With course info, its front and back sets become the values passed to setFront9Selected
        // and setBack9Selected; without it, the earlier selections stay.
        if (setCourse != null)
        {
            android.support.v4.media.a_2.k(golfRound).setFront9Selected(setCourse.getFrontSet());
            android.support.v4.media.a_2.k(golfRound).setBack9Selected(setCourse.getBackSet());
        }

        chatCursor = "0";

        // The header is put in its leaderboard-specific state, with the finish control flagged
        // hidden and its label removed if already inflated.
        headerFragment = (MapHeaderFragment) getSupportFragmentManager().findFragmentById(R.id.headerFragment);
        if(headerFragment != null){
            headerFragment.prileNiaMode = true;
            headerFragment.finishHidden = true;
            if (headerFragment.finishRoundLabel != null) {
                headerFragment.finishRoundLabel.setVisibility(View.GONE);
            }
        }

        mapHeaderContainer = findViewById(R.id.mapHeaderContainer);
        goToHolePanel = findViewById(R.id.goToHolePanelContainerParent);
        frontTitle = findViewById(R.id.frontTitleLabel);
        backTitle = findViewById(R.id.backTitleLabel);
        frontRecycler = findViewById(R.id.frontRecyclerView);
        backRecycler = findViewById(R.id.backRecyclerView);
        finishRoundButton = findViewById(R.id.finishRoundButton);
        goToHoleFlange = findViewById(R.id.goToHoleFlangeButton);
        progressFrame = findViewById(R.id.frame_progress);
        chatNoticeView = findViewById(R.id.iv_chat_notice_circle);

        mainViewPager = findViewById(R.id.main_view_pager);

        commentsFragment = LeaderboardFragment.newInstance(true, false, false);
        chatFragment = LeaderboardChatFragment.newInstance(golfRound);

        mapFragment = GpsCourseFragment.newInstance(0);

        // The array order sets the page indices used throughout: 0 is the map, 1 the leaderboard,
        // 2 the chat. count must match the array length.
        Fragment[] fragments = {mapFragment, commentsFragment, chatFragment};
        RoundPagerAdapter mainViewPagerAdapter = new RoundPagerAdapter(getSupportFragmentManager());
        mainViewPagerAdapter.fragments = fragments;
        mainViewPagerAdapter.count = 3;

        mainViewPager.setAdapter(mainViewPagerAdapter);
        // A limit of 100 keeps all three pages alive, so switching tabs does not rebuild the map
        // or chat fragments.
        mainViewPager.setOffscreenPageLimit(100);

        //Hide the header for Leaderboard
        mapHeaderContainer.setVisibility(View.INVISIBLE);

        bottomNavigation = findViewById(R.id.main_bottom_navigation_view);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem navigationItem) {
                int itemId = navigationItem.getItemId();

                // Returns true whether or not handleGpsTab actually opens the map.
                if (itemId == R.id.bottom_nav_gps)
                {
                    handleGpsTab();
                    return true;
                }

                // The exit tab is handed on to the gallery's tab dispatcher, whose exit branch
                // shows the leave dialog.
                if (itemId == R.id.bottom_nav_exit)
                {
                    return new CallbackDispatcher(15, LeaderboardGalleryActivity.this).onNavigationItemSelected(navigationItem);
                }

                // Any remaining item other than chat, including leaderboard, goes to page 1.
                mainViewPager.setCurrentItem(itemId == R.id.bottom_nav_chat ? 2 : 1);
                mapHeaderContainer.setVisibility(View.INVISIBLE);

                // Leaving the map reports it hidden, as a fragment hide would, and puts the tracking
                // button in its tracking state; handleGpsTab reverses both when the map is shown
                // again.
                if(mapFragment.isAdded()){
                    mapFragment.setTrackingButtonState(true);
                    mapFragment.onHiddenChanged(true);
                }

                if(itemId == R.id.bottom_nav_chat) {
                    tracker.trackChat();
                }
                else {
                    tracker.trackLeaderBoard();
                }
                return true;
            }
        });

        // Selecting the tab in code runs the listener above, so the pager starts on page 1 and a
        // leaderboard view is tracked.
        bottomNavigation.setSelectedItemId(R.id.bottom_nav_leaderboard);

        // A span of 9 puts each nine-hole grid on a single row.
        frontRecycler.setLayoutManager(new GridLayoutManager(LeaderboardGalleryActivity.this, 9));
        frontAdapter = new HoleAdapter(LeaderboardGalleryActivity.this, golfRound, Constants.RoundType.FRONT9);
        frontRecycler.setAdapter(frontAdapter);

        backRecycler.setLayoutManager(new GridLayoutManager(LeaderboardGalleryActivity.this, 9));
        backAdapter = new HoleAdapter(LeaderboardGalleryActivity.this, golfRound, Constants.RoundType.BACK9);
        backRecycler.setAdapter(backAdapter);

        frontTitle.setVisibility(View.VISIBLE);
        frontRecycler.setVisibility(View.VISIBLE);
        backTitle.setVisibility(View.VISIBLE);
        backRecycler.setVisibility(View.VISIBLE);

        // Each title falls back to an empty tee-set name when that nine is not selected.
        FacilityInfo info = golfRound.getLeaderboardInfo().getFacilityInfo();
        frontTitle.setText(getString(R.string.front_course_name_out, info.getFront9Selected() != null ? info.getFront9Selected().getTeeSetName() : ""));
        backTitle.setText(getString(R.string.back_course_name_in, info.getBack9Selected() != null ? info.getBack9Selected().getTeeSetName() : ""));

        finishRoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        goToHoleFlange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                toggleGoToHolePanel();
            }
        });

        // Unlike the check above, headerFragment is dereferenced here unconditionally, so the
        // layout must contain it.
        headerFragment.setHeaderAlpha(false);
        if (headerFragment.finishRoundLabel != null) {
            headerFragment.finishRoundLabel.setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.goToHoleFlangeButton)).getDrawable().setAlpha(178);
        findViewById(R.id.goToHolePanelContainer).getBackground().setAlpha(178); //178 is 70%

        // When GPS comes on while the GPS tab is selected, handleGpsTab runs again so the map can
        // open.
        GpsStatusObserver.observe(this, new GpsStatusObserver.Listener() {
            @Override
            public void onGpsChanged(boolean gpsOn) {
                if (gpsOn && bottomNavigation.getSelectedItemId() == R.id.bottom_nav_gps) {
                    handleGpsTab();
                }
            }
        });

        // The first course-map view is recorded 200 ms after creation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tracker.trackCourseMap();
            }
        }, 200);
    }

    /**
     * Serves a fixed fragment array; fragments and count must be set before setAdapter, and a
     * count above the array length would make getItem throw ArrayIndexOutOfBoundsException.
     */
    public static final class RoundPagerAdapter extends FragmentPagerAdapter {
        public Fragment[] fragments;
        public int count = 0;

        public RoundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return count;
        }

        @Override
        public final Fragment getItem(int i) {
            return fragments[i];
        }
    }

    /**
     * Showing the panel refreshes both grids so the current-hole mark is up to date. It then
     * slides the panel in and, 500 ms later, scrolls each grid toward currentHole. Hiding it
     * slides the panel out and shows the flange button again.
     */
    public final void setGoToHolePanelVisible(boolean visible){
        if(visible){
            if (frontAdapter != null)
            {
                frontAdapter.notifyDataSetChanged();
            }

            if (backAdapter != null)
            {
                backAdapter.notifyDataSetChanged();
            }

            goToHolePanelShown = true;
            goToHolePanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    frontRecycler.scrollToPosition(currentHole);
                    backRecycler.scrollToPosition(currentHole - 9);
                }
            },500);

            goToHolePanel.setVisibility(View.VISIBLE);
        }
        else{
            goToHolePanelShown = false;
            goToHolePanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_up));
            goToHolePanel.setVisibility(View.GONE);
            goToHoleFlange.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Cancel and purge stop the polling thread and drop queued tasks; setting the field to
        // null lets startLeaderboardPolling create a new Timer.
        if(leaderboardTimer != null)
        {
            leaderboardTimer.cancel();
            leaderboardTimer.purge();
            leaderboardTimer = null;
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        wasPaused = true;

        // Polling stops whenever the screen is paused; onResume starts it again in LEADERBOARD
        // mode.
        if(leaderboardTimer != null){
            leaderboardTimer.cancel();
            leaderboardTimer.purge();
            leaderboardTimer = null;
        }
    }

    @Override
    public final void onActivityResult(int topCaptureRequest, int resultCode, Intent intent)
    {
        super.onActivityResult(topCaptureRequest, resultCode, intent);

        // After request 11000 the map opens if all location permissions are held and GPS is still
        // the selected tab. Otherwise the tab selection returns to the page actually shown: chat
        // for page 2, leaderboard for anything else.
        if (topCaptureRequest == 11000)
        {
            awaitingLocationResult = true;
            if (RakUtils.hasAllLocationPermissions(this) && bottomNavigation.getSelectedItemId() == R.id.bottom_nav_gps)
            {
                handleGpsTab();
            }
            else if (mainViewPager.getCurrentItem() == 2)
            {
                bottomNavigation.setSelectedItemId(R.id.bottom_nav_chat);
            }
            else
            {
                bottomNavigation.setSelectedItemId(R.id.bottom_nav_leaderboard);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is cancelled, is ignored.
        if (grantResults.length > 0)
        {
            if (RakUtils.hasAllLocationPermissions(this) && bottomNavigation.getSelectedItemId() == R.id.bottom_nav_gps)
            {
                handleGpsTab();
            }
            else
            {
                if (mainViewPager.getCurrentItem() == 2)
                {
                    bottomNavigation.setSelectedItemId(R.id.bottom_nav_chat);
                }
                else
                {
                    bottomNavigation.setSelectedItemId(R.id.bottom_nav_leaderboard);
                }

                // -1 is PackageManager.PERMISSION_DENIED. The dialog appears only for a denial not
                // preceded by request 11000, and the flag is cleared either way.
                if (grantResults[0] == -1 && !awaitingLocationResult)
                {
                    RakUtils.showGpsDisabledDialog(this, true);
                }

                awaitingLocationResult = false;
            }
        }
    }


    @Override
    public final void onResume()
    {
        super.onResume();

        // The page still on screen after a pause is recorded again: 0 map, 1 leaderboard, 2 chat.
        if(wasPaused){
            switch (mainViewPager.getCurrentItem())
            {
                case 0:
                    tracker.trackCourseMap();
                    break;
                case 1:
                    tracker.trackLeaderBoard();
                    break;
                case 2:
                    tracker.trackChat();
                    break;
            }
            wasPaused = false;
        }

        // The null check prevents a second Timer when polling is already running.
        if (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD && leaderboardTimer == null)
        {
            startLeaderboardPolling();
        }
    }


    @Override
    public final void previousHole() {
        // Wraps from the first index to 17. On a nine-hole round selectHole rejects 17, so hole 0
        // stays selected.
        int pHole = currentHole == 0 ? 17 : currentHole - 1;
        selectHole(pHole);
    }

    /**
     * Advances one hole but stops at the hole before the starting hole. Example: an 18-hole round
     * starting at "10" gives startHole 9 and lastHole 8, so from 8 it stays, and from 17 it moves
     * to 18 % 18 = 0. A BACK9 round starting at "10" gives -1, which becomes 8, so from 8 it
     * stays. getStartingHole must parse as an integer.
     */
    @Override
    public final void nextHole() {
        int nextHole = currentHole + 1;

        // Zero-based index of the first hole played, and of the hole just before it
        int startHole = Integer.parseInt(golfRound.getRound().getZenraVia().getStartingHole()) - 1;
        int lastHole = (androidx.activity.result.c_2.e(golfRound) == Constants.RoundType.BACK9 ? startHole - 9 : startHole) - 1;
        if(androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES){
            lastHole = lastHole < 0 ? 17 : lastHole;
        }
        else{
            lastHole = lastHole < 0 ? 8 : lastHole;
        }

        if(nextHole != lastHole + 1){
            selectHole(nextHole % 18);
        }

    }

    /**
     * Indices outside 0..8, or 0..17 on 18-hole rounds, leave the hole unchanged, but both grids
     * are still refreshed. The header and its courseManager always receive the same index as
     * currentHole.
     */
    public final void selectHole(Integer hole) {
        int holeCount = androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES ? 18 : 9;

        if(hole >= 0 && hole < holeCount){
            currentHole = hole;
            headerFragment.holeIndex = currentHole;
            headerFragment.courseManager.currentHole = headerFragment.holeIndex;
            // The map follows only when mapFragment.isVisible() holds; otherwise only the header changes.
            if (mapFragment != null && mapFragment.isVisible())
                mapFragment.selectHole(currentHole);
        }

        frontAdapter.notifyDataSetChanged();
        backAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRoundStarted()
    {
        // The progress overlay covers the screen while the round loads.
        progressFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRoundStopped()
    {
        // Hiding the overlay and setting roundLoaded lets handleGpsTab open the map.
        progressFrame.setVisibility(View.GONE);
        roundLoaded = true;
    }

    @Override
    public final void onHeaderIdle() {}

    @Override
    public final void onMapReset() {
        // The header's points are cleared and redrawn only while the header is attached.
        if(headerFragment != null && headerFragment.isAdded() )
        {
            headerFragment.startPoint = null;
            headerFragment.middlePoint = null;
            headerFragment.endPoint = null;
            headerFragment.refreshHeader();
        }
    }

    @Override
    public final void onHoleBoundsChanged(LatLng startLatLng, LatLng centroidLatLng, LatLng endLatLng) {
        // The start, middle and end points of the hole go to the header, which redraws its
        // distances.
        if(headerFragment != null && headerFragment.isAdded() )
        {
            headerFragment.startPoint = startLatLng;
            headerFragment.middlePoint = centroidLatLng;
            headerFragment.endPoint = endLatLng;
            headerFragment.refreshHeader();
        }
    }

    /**
     * This delegates to onBackPressed, which does nothing, so neither back action leaves the
     * screen.
     */
    @Override
    public final void goBack() {
        onBackPressed();
    }

    @Override
    public final void toggleGoToHolePanel() {
        setGoToHolePanelVisible(!goToHolePanelShown);
    }

    @Override
    public final void onBackPressed() {}

    /**
     * The dialog is shown only while the activity is active. Confirming finishes with no
     * transition animation, and cancelling just dismisses it.
     */
    public final void showExitDialog()
    {
        if(RakUtils.isActivityActive(this))
        {
            DialogUtils.createOptionalTitleDialog(this, getString(R.string.exit_description), "", getString(R.string.got_it), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            overridePendingTransition(0,0);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Does nothing if a Timer already exists. The task runs on the Timer's own thread, first at
     * once and then every 30,000 ms. Each run takes the chat fragment's lastDate as the cursor and
     * skips the request when the leaderboard ID is null or empty.
     */
    public final void startLeaderboardPolling() {
        if(leaderboardTimer == null)
        {
            leaderboardTimer = new Timer();
            leaderboardTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if(chatFragment != null) {
                        chatCursor = chatFragment.lastDate;
                    }
                    String leaderboardID = golfRound.getLeaderboardInfo() != null ? golfRound.getLeaderboardInfo().getLeaderboardID() : "";
                    if ((leaderboardID != null) && !leaderboardID.isEmpty()) {
                        restClient.getLeaderboardChatsTotals(leaderboardID, chatCursor).enqueue(new LiveScoreCommentsCallback(LeaderboardGalleryActivity.this,LeaderboardGalleryActivity.this));
                    }
                }
            }, 0, 1000 * 30);

        }
    }

    /**
     * Off the map, a loaded round whose first hole has no locations shows the not-mapped dialog. A
     * loaded round switches to page 0, shows the header and resets the map's tracking button and
     * hidden state. It shows the aim marker's info window once, ensures polling and stops the chat
     * refresh. A round not yet loaded only records the view. If the map is already shown, the
     * current hole is selected on it again.
     */
    public final void handleGpsTab() {

        if (mainViewPager.getCurrentItem() != 0)
        {
            if (roundLoaded && (((HoleInfo) golfRound.getHoleInfoList().get(0)).getLocations() == null || ((HoleInfo) golfRound.getHoleInfoList().get(0)).getLocations().size() == 0))
            {
                RakUtils.showCourseNotMappedDialog(LeaderboardGalleryActivity.this);
            }
            else if (roundLoaded)
            {
                mainViewPager.setCurrentItem(0);
                mapHeaderContainer.setVisibility(View.VISIBLE);

                if (mapFragment.isAdded()) {
                    if (mapFragment.shotTrackerContainer != null) {
                        mapFragment.shotTrackerContainer.setVisibility(View.GONE);
                    }

                    mapFragment.setTrackingButtonState(false);

                    Marker aimMarker = GpsCourseFragment.aimMarker;
                    if (aimMarker != null) {
                        // hasPendingElevation limits the info window to the first time the map is
                        // opened.
                        if (!mapFragment.hasPendingElevation) {
                            aimMarker.showInfoWindow();
                            mapFragment.hasPendingElevation = true;
                        }
                    }

                    mapFragment.onHiddenChanged(false);
                }

                startLeaderboardPolling();
                chatFragment.stopRefreshTimer();
            }

            tracker.trackCourseMap();
        }
        else
        {
            mapFragment.selectHole(currentHole);
        }
    }
}
