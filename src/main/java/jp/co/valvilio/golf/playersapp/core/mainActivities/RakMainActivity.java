/*
 * Hosts the main screen: a four-page pager holding the home, new round, score management and
 * settings screens, plus a bottom navigation view whose selected item is set from several
 * callbacks. Which tab opens is steered by static flags set in createIntent and by a "navItemId"
 * intent extra read in onCreate and onNewIntent. onResume applies and clears the home and stats
 * flags, so each request acts only once. Login results, guest round uploads and round starts call
 * back into the activity, which rebuilds the pager or changes the selected tab. User info goes
 * into the instance state bundle and is restored from it, and remote config is fetched on every
 * start.
 */
package jp.co.valvilio.golf.playersapp.core.mainActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.e;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.login.l_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.components.CampaignAdapter;
import inappmessaging.Analytics;
import inappmessaging.InAppMessagingListener;
import app.campaigns.PointCardManager;
import app.common.AppSession;
import app.common.RemoteConfigInitializer;
import app.common.NetworkUtils;
import app.dialogs.DialogUtils;
import app.dialogs.LoginDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import ui.dialog.callbacks.CapturedActionClickListener;
import listeners.DialogCancelListener;
import listeners.DialogClickListener;
import listeners.SessionObserver;
import timber.log.Timber;
import app.location.AppPreferences;
import app.golf.screens.AppSettingsFragment;
import app.golf.screens.HomeFragment;
import app.golf.screens.NewRoundFragment;
import app.golf.screens.ScoreManagementFragment;
import app.analytics.AnalyticsTracker;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.customViews.NonSwipableViewPager;

import org.json.JSONObject;

public class RakMainActivity extends BaseActivity
        implements HomeFragment.OnStartRoundListener, CampaignAdapter.CampaignLinkListener,
        AppSettingsFragment.LogoutListener, LoginDialogFragment.LoginListener,
        RakDBRepository.OnUploadGuestRoundsListener {

    /**
     * Static so createIntent can set it before any instance exists; onResume reads it and then
     * clears it, and it also suppresses home tracking on that resume.
     */
    public static boolean openHomeNav;
    /**
     * Set by createIntent for tab index 2 and consumed in onResume the same way as openHomeNav.
     */
    public static boolean openStatsNav;
    /**
     * True when the launch intent asked for the round tab; onCreate then makes homeFragment skip
     * its next refresh, and onStartRound clears it.
     */
    public static boolean openRoundNav;
    // While set, opening the round tab deletes the open round instead of resuming it (RoundResumeListener).
    public static boolean discardOpenRound;

    public NonSwipableViewPager viewPager;
    public PointCardManager appConfig;
    public BottomNavigationView bottomNav;
    public HomeFragment homeFragment;
    public NewRoundFragment courseFragment;
    public RakMainActivity mainActivity;
    public UserInfo userInfo;
    public RakUserInfo rakUserInfo;
    public RakDBRepository dbRepository;
    public AppPreferences preferenceStore;
    /**
     * Holds the guest-mode flag from preferences, re-read in onCreate, onNewIntent and onResume,
     * and forced by the login callbacks.
     */
    public boolean sessionActive = false;
    public View roundButton;
    public View roundInProgressIcon;
    public AnalyticsTracker roundTracker;
    /**
     * Tab to return to after a successful login; it comes from the "navItemId" extra and is
     * updated when the home or stats flags are applied.
     */
    public int selectedNavItemId;
    public androidx.appcompat.app.AlertDialog messageDialog;
    public androidx.appcompat.app.AlertDialog updateDialog;
    /**
     * Tab selected when login fails; it starts as home, and onResume sets it to stats when
     * openStatsNav is consumed.
     */
    public int homeNavItemId;
    public boolean showUpdateDialog;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Only ids 0 (home) and 2 (stats) set a flag; any other id leaves both flags false. With
     * SINGLE_TOP plus CLEAR_TOP, an existing instance is brought forward and receives onNewIntent
     * instead of being recreated.
     */
    public static Intent createIntent(Activity activity, int currentNavId) {
        Intent intent = new Intent(activity, RakMainActivity.class);
        openHomeNav = (currentNavId == 0);
        openStatsNav = (currentNavId == 2);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Reports whether ver is later than the fixed version "4.2.0". ver must be non-null, because
     * it is split without a null check.
     */
    public static boolean isVersionNewer(String ver) {

        // An identical string is not newer, which spares the part-by-part scan.
        if ("4.2.0".equals(ver)) {
            return false;
        }
        // The dot is escaped because split takes a regular expression.
        final String[] vals1 = ver.split("\\.");
        final String[] vals2 = "4.2.0".split("\\.");
        int i = 0;
        int diff = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length) {
            try {
                // Numeric parts compare as numbers, so "4.10" beats "4.2.0": the second parts give
                // 10 - 2 = 8, which is greater than 0, so the result is true.
                diff = Integer.parseInt(vals1[i]) - Integer.parseInt(vals2[i]);
            } catch (NumberFormatException ignored) { // got string
                // A non-numeric part falls back to string order; for example "4.2.beta" against
                // "0" compares lexically and returns true.
                diff = vals1[i].compareTo(vals2[i]);
            }
            if (diff != 0) {
                break;
            }
            ++i;
        }
        // compare first non-equal ordinal number
        if (diff == 0) {
            if (vals1.length > i) {
                try {
                    boolean intValue = (Integer.parseInt(vals1[i]) > 0);
                    return intValue;
                } catch (NumberFormatException ignored) { // got string
                    return true;
                }
            }
            return false;
        } else {
            return diff > 0;
        }
    }

    /**
     * Creates new fragment instances every time it is called, which happens from onCreate,
     * onLoginSuccess and the pending-reset branch of onResume. It must run before
     * setupBottomNavigation, because that method uses roundButton, which is found here.
     */
    public final void setupViewPager() {
        viewPager = findViewById(R.id.main_view_pager);
        roundButton = findViewById(R.id.btnRound);
        roundInProgressIcon = findViewById(R.id.roundInProgressIcon);

        homeFragment = new HomeFragment();
        ScoreManagementFragment scoreManagementFragment = new ScoreManagementFragment();
        courseFragment = new NewRoundFragment();
        AppSettingsFragment appSettingsFragment = new AppSettingsFragment();
        // Array order fixes the page indexes (0 home, 1 new round, 2 score management, 3 settings)
        // that onPageSelected and onResume switch on.
        Fragment[] fragments = {
                homeFragment,
                courseFragment,
                scoreManagementFragment,
                appSettingsFragment
        };
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mainPagerAdapter.fragments = fragments;
        // The adapter's count defaults to 0, so without this line the pager would show no pages;
        // it must match the array length, because getItem indexes the array directly.
        mainPagerAdapter.count = 4;
        viewPager.setAdapter(mainPagerAdapter);
        // A limit above the page count keeps all four fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i1, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    Analytics.logPageView("Home");
                }

                if (i == 2) {
                    Analytics.logPageView("ScoreManage");
                }

                if (i == 0) {
                    if (homeFragment != null) {
                        // Rating is allowed only while home is visible, and home data is reloaded
                        // each time it is selected.
                        homeFragment.ratingEnabled = true;
                        homeFragment.refreshData();
                    }
                } else {
                    if (homeFragment != null) {
                        homeFragment.ratingEnabled = false;
                    }
                }
            }
        });
        rakUserInfo = RakUserInfo.sharedInstance();
        this.userInfo = rakUserInfo.getUserInfo();

        // Clearing the flag here is what stops onResume's reset branch from rebuilding the pager
        // on every later resume.
        boolean needsReset = AppSession.getInstance().pendingReset;
        if (needsReset) {
            AppSession.getInstance().pendingReset = false;

        }
    }

    /**
     * Reloads user info when none is held or it has no user id. If reloading from the logged-in
     * user reports false, the copy saved under "rakUserInfo" by onSaveInstanceState is installed
     * instead. When called from onCreate, userInfo is still unset, so the else branch runs.
     */
    public final void restoreUserInfo(Bundle savedInstanceState) {
        if (userInfo != null) {
            if (userInfo.getUserId() == null) {
                if (!RakUserInfo.resetUserInfoOfLoggedUser(this)) {
                    RakUserInfo.setInstance((RakUserInfo) savedInstanceState.get("rakUserInfo"));
                }
            }
        } else {
            if (!RakUserInfo.resetUserInfoOfLoggedUser(this)) {
                RakUserInfo.setInstance((RakUserInfo) savedInstanceState.get("rakUserInfo"));
            }
        }
    }

    public final void setupBottomNavigation() {
        bottomNav = findViewById(R.id.main_bottom_navigation_view);
        homeNavItemId = R.id.bottom_nav_home;
        roundButton.findViewById(R.id.golfCourseIcon).setActivated(false);
        bottomNav.setOnNavigationItemSelectedListener(new l_2(9, this));

        bottomNav.postDelayed(new e(15, this), 800L);
    }

    /**
     * Builds the dialog once and then only reshows it, so text from a later JSON object is not
     * applied. optString yields an empty string for missing keys, and the resource defaults are
     * used in that case.
     */
    public final void showMessageDialog(JSONObject messageJsonObj) {
        if (messageDialog == null) {
            String messageTitle = "";
            String messageText = "";

            if (messageJsonObj != null) {
                messageTitle = messageJsonObj.optString("message_title");
                messageText = messageJsonObj.optString("message_text");
            }
            messageDialog = DialogUtils.createTitledMessageActionDialog(RakMainActivity.this,
                    TextUtils.isEmpty(messageTitle) ? getString(R.string.message_title) : messageTitle,
                    TextUtils.isEmpty(messageText) ? getString(R.string.message_text) : messageText,
                    getString(R.string.force_update),
                    new DialogClickListener(this, 0)
            ).show();

        } else {
            if (!messageDialog.isShowing()) {
                messageDialog.show();
            }
        }
    }

    /**
     * Built once and cached like messageDialog; later calls only reshow it if it is hidden.
     */
    public final void showUpdateDialogIfNeeded() {
        if (updateDialog == null) {
            updateDialog = DialogUtils.createOptionalTitleDialog(RakMainActivity.this,
                    getString(R.string.update_title),
                    getString(R.string.update_text),
                    getString(R.string.update),
                    getString(R.string.cancel),
                    new CapturedActionClickListener(1, this),
                    new DialogCancelListener(0)
            ).show();

        } else {
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }

    @Override
    public final void onLoginSuccess() {
        // A successful login leaves guest mode, so the pager is rebuilt for the signed-in user,
        // the remembered tab is restored, and guest rounds are observed with the non-guest flag.
        sessionActive = false;
        setupViewPager();

        bottomNav.setSelectedItemId(selectedNavItemId);

        dbRepository.observeGuestsRoundChangeInDB(this, false);
    }

    @Override
    public final void onLoginFailed() {
        // A failed login keeps guest mode and falls back to homeNavItemId, which can be the stats
        // tab if onResume changed it.
        sessionActive = true;
        bottomNav.setSelectedItemId(homeNavItemId);
    }

    @Override
    public final void onLogoutComplete() {
        // Only outside guest mode is the home badge refreshed.
        if (!sessionActive) {
            if (homeFragment != null) {
                homeFragment.updateNotificationBadge();
            }
        }
    }

    @Override
    public final void onStartRound() {
        openRoundNav = false;
        // Looks the view up again rather than using the bottomNav field; the result is the same
        // view.
        BottomNavigationView bottomNav = findViewById(R.id.main_bottom_navigation_view);
        bottomNav.setSelectedItemId(R.id.bottom_nav_round);

    }

    @Override
    public final void openLink(String url) {
        // mainActivity is assigned in onCreate, so this relies on onCreate having run.
        startActivity(BrowserActivity.createIntent(mainActivity, url));
    }

    @Override
    public final void onBackPressed() {
        // The default back handling is not invoked, so back shows a quit confirmation instead of
        // closing the activity directly.
        DialogUtils.createDualButtonDialog(this, R.string.confirmation, R.string.quit, R.string.yes,
                R.string.no, new DialogClickListener(this, 1), null).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak_main2);
        roundTracker = new AnalyticsTracker();


        // User info is restored before the shared instance is read below, so a recreated activity
        // sees the restored user.
        if (savedInstanceState != null) {
            restoreUserInfo(savedInstanceState);
        }

        // A missing messaging config is only logged; startup continues and the lifecycle observer
        // is still added.
        boolean isMessageEnabled = Analytics.config != null;
        if (!isMessageEnabled) {
            Timber.e(new IllegalStateException("In app messaging is not initialized, Please check whether the InAppMessagingUtil.initialization method is called"));
        }
        InAppMessagingListener inAppMessagingListener = new InAppMessagingListener(this);
        getLifecycle().addObserver(inAppMessagingListener);

        this.rakUserInfo = RakUserInfo.sharedInstance();
        this.userInfo = rakUserInfo.getUserInfo();

        this.dbRepository = RakDBRepository.getInstance(this);
        dbRepository.setGuestListener(this);

        preferenceStore = AppPreferences.getInstance(this);

        mainActivity = this;

        sessionActive = preferenceStore.isGuestMode();
        // A missing key reads as 0 here and matches no tab id. The next line reads the same key
        // but defaults to the home tab.
        openRoundNav = (getIntent().getIntExtra("navItemId", 0) == R.id.bottom_nav_round);
        selectedNavItemId = getIntent().getIntExtra("navItemId", R.id.bottom_nav_home);
        showUpdateDialog = getIntent().getBooleanExtra("showUpdateDialog", false);
        // setupViewPager runs first because it creates homeFragment and finds roundButton, which
        // setupBottomNavigation and the openRoundNav step both use.
        setupViewPager();
        setupBottomNavigation();

        if (openRoundNav) {
            homeFragment.skipNextRefresh = true;
        }

        setupBottomNavigation();
        dbRepository.observeGuestsRoundChangeInDB(this, sessionActive);
        // Created here so that onStart, which always follows onCreate, can fetch with it.
        remoteConfig = RemoteConfigInitializer.createRemoteConfig();
    }

    @Override
    public final void onDestroy() {
        // Clears three encrypted preference entries each time the activity is destroyed, including
        // a destroy caused by a configuration change.
        preferenceStore.removeEncryptedValue("GOLF_ROUND");
        preferenceStore.removeEncryptedValue("USER_INFO");
        preferenceStore.removeEncryptedValue("PROXY_RULE_STRING");
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sessionActive = preferenceStore.isGuestMode();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing key reads as 0, which matches no tab id. A home request is only flagged
            // and left to onResume; any other id is selected right away.
            openHomeNav = (extras.getInt("navItemId") == R.id.bottom_nav_home);
            openRoundNav = (extras.getInt("navItemId") == R.id.bottom_nav_round);
            if (!openHomeNav) {
                selectedNavItemId = extras.getInt("navItemId");
                bottomNav.setSelectedItemId(selectedNavItemId);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        showUpdateDialog = false;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreUserInfo(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();

        sessionActive = preferenceStore.isGuestMode();
        // An empty user id is treated the same as a missing one, and the shared instance is
        // reloaded from the logged-in user.
        if (userInfo.getUserId() == null || userInfo.getUserId().isEmpty()) {
            RakUserInfo.resetUserInfoOfLoggedUser(this);
            this.userInfo = RakUserInfo.sharedInstance().userInfo;
        }

        // Tracks the visible page, but skips pages reached through the static flags; for example,
        // after createIntent(activity, 2) a resume on page 1 does not call trackStartNewRound.
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (!openHomeNav) {
                    roundTracker.trackHome();
                }
                break;
            case 1:
                if (!(openHomeNav || openStatsNav)) {
                    roundTracker.trackStartNewRound();
                }
                break;
            case 2:
                if (!openStatsNav) {
                    roundTracker.trackScoreManage();
                }
                break;
            case 3:
                roundTracker.trackAppSetting();
                break;
            default:
        }

        // Page views are logged here as well as in onPageSelected, because resuming on a page does
        // not fire the page change listener.
        switch (viewPager.getCurrentItem()) {
            case 0:
                Analytics.logPageView("Home");
                break;
            case 2:
                Analytics.logPageView("ScoreManage");
                break;
        }

        // The flags are applied only once the pager exists, and they are cleared so the tab switch
        // happens on a single resume. Both remembered tab ids follow the requested tab.
        if (homeFragment != null) {
            if (openHomeNav) {
                openHomeNav = false;
                selectedNavItemId = R.id.bottom_nav_home;
                homeNavItemId = R.id.bottom_nav_home;
                bottomNav.setSelectedItemId(R.id.bottom_nav_home);
            }
            if (openStatsNav) {
                openStatsNav = false;
                selectedNavItemId = R.id.bottom_nav_stats;
                homeNavItemId = R.id.bottom_nav_stats;
                bottomNav.setSelectedItemId(R.id.bottom_nav_stats);
            }
        }

        AppSession appSession = AppSession.getInstance();

        boolean needsReset = appSession.pendingReset;
        if (needsReset) {
            sessionActive = false;
            // setupViewPager clears pendingReset, so this branch runs once for each reset request.
            setupViewPager();
            dbRepository.observeGuestsRoundChangeInDB(this, false);

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppSession appSession = AppSession.getInstance();
        //Save latest course information
        outState.putString("latest_course_info", NetworkUtils.getInstance().toJson(appSession.courseGPSInfo));
        //Save user information
        outState.putParcelable("rakUserInfo", rakUserInfo);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Remote config is fetched again on every start; SessionObserver applies what it brings.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new SessionObserver(this));
    }

    @Override
    public final void onGuestRoundUploaded(long round_id, String api_error_code) {
        // Whatever the round id or error code, the home header stats are reloaded after an upload.
        if (homeFragment != null) {
            homeFragment.loadHeaderStats();
        }
    }

    @Override
    public final void onGuestRoundUploadFailure() {
    }

    @Override
    public final void onGuestRoundDeleted(long roundId, RakDBRepository.DeleteCause deleteCause) {
    }

    /**
     * Pages are supplied as fixed instances through the public fields, which setupViewPager sets
     * before attaching the adapter.
     */
    public static final class MainPagerAdapter extends FragmentStatePagerAdapter {

        public Fragment[] fragments;
        public int count = 0;

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return count;
        }

        @Override
        public final Fragment getItem(int position) {
            return this.fragments[position];
        }
    }
}
