/*
 * Builds and runs the app settings screen: a push-notification switch, a sign-in/sign-out button
 * and a set of buttons that open pages, each wired to a shared listener class picked by a numeric
 * kind. The host must implement LogoutListener, and the push SDK must already be initialized
 * before onCreate. Toggling the switch shows the progress bar and hands the new state to
 * PushSwitchTask on the network executor. Logout runs as resetPushThenLogout, then LogoutActivity
 * for request code 2, then onActivityResult, which either clears all session state and relaunches
 * login or may start PushLogoutTask. The pushSwitchBusy flag stops refreshPushSwitch from
 * overwriting the switch while a change is pending.
 */
package app.golf.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.valvilio.tech.mobile.push.PushManager;

import inappmessaging.Analytics;
import app.drasator.ClearLogoutCacheCoroutine;
import app.callbacks.CallbackDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import coroutines.CoroutineLauncher;
import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;
import app.common.BackgroundExecutor;
import app.fragment.BaseFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import timber.log.Timber;
import login.LoginManager;
import androidx.core.app.NotificationManagerCompat;
import permissions.PermissionEventDispatcher;
import app.location.AppPreferences;
import tasks.PushSwitchTask;
import app.analytics.AnalyticsTracker;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.appSettings.InformationActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.ui.LogoutActivity;

public class AppSettingsFragment extends BaseFragment {

    public static final int DEFAULT_INT = 0;

    /**
     * Set in onAttach from the host context and called by resetPush once the push state has been
     * reset.
     */
    public LogoutListener logoutListener;
    public androidx.activity.result.ActivityResultLauncher logoutLauncher;
    public AnalyticsTracker settingsTracker;

    public SwitchCompat notificationSwitch;
    public AppCompatButton signInOutButton;
    public ProgressBar progressBar;
    public View progressFrame;
    /**
     * Shared preference wrapper; its notification flag and the "user_login" flag drive what the
     * switch and buttons show.
     */
    public AppPreferences preferences;

    /**
     * While set, refreshPushSwitch leaves the switch untouched.
     */
    public boolean pushSwitchBusy = false;

    /**
     * Recreated in onViewCreated because onDestroyView nulls it; setSwitchChecked reattaches
     * whatever instance is current.
     */
    public CheckedChangeHandler switchChangeListener = new CheckedChangeHandler(0, this);

    public interface LogoutListener {
        void onLogoutComplete();
    }

    public AppSettingsFragment() {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement LogoutListener, so
        // every host of this fragment must implement it.
        logoutListener = (LogoutListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsTracker = new AnalyticsTracker();
        preferences = AppPreferences.getInstance(getContext());

        ActivityResultContracts.RequestPermission input = new ActivityResultContracts.RequestPermission();
        logoutLauncher = registerForActivityResult(input, new CallbackDispatcher(13, this));

        PushManager pushManager = PushManager.j;
        // Creation fails with SdkNotInitializedException unless the push SDK instance has been set
        // up before this fragment is created.
        if (pushManager == null) {
            throw new PushManager.SdkNotInitializedException();
        }
        // Registers a PermissionEventDispatcher bound to this fragment on the push SDK instance.
        pushManager.i = new PermissionEventDispatcher(8, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_fragment, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        switchChangeListener = null;
    }

    @Override
    public final void onResume() {
        Timber.tag("AppSetting").i("onResume");
        super.onResume();
        // Re-syncs the switch each time the screen returns to the foreground, so changes made
        // while it was hidden are shown.
        refreshPushSwitch();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.tag("AppSetting").i("onViewCreated");
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        notificationSwitch = view.findViewById(R.id.allowNotificationSwitch);
        // A fresh listener is needed here because onDestroyView dropped the previous one when the
        // last view was torn down.
        switchChangeListener = new CheckedChangeHandler(0, this);
        progressBar = view.findViewById(R.id.progressBar);
        progressFrame = view.findViewById(R.id.frameProgress);

        final AppCompatButton accountSettingsButton = view.findViewById(R.id.myPageButton);
        final AppCompatButton bookingServiceButton = view.findViewById(R.id.bookingServiceButton);
        final AppCompatButton goraAppButton = view.findViewById(R.id.goraAppButton);
        final AppCompatButton howToUseButton = view.findViewById(R.id.howToUseButton);
        final AppCompatButton appInformationButton = view.findViewById(R.id.appInformationButton);
        final AppCompatButton reviewButton = view.findViewById(R.id.reviewButton);
        final AppCompatButton inquiryFormButton = view.findViewById(R.id.inquiryFormButton);
        final AppCompatButton copyrightInformationButton = view.findViewById(R.id.copyrightInformationButton);
        final AppCompatButton privacyPolicyButton = view.findViewById(R.id.privacyPolicyButton);
        final AppCompatButton termsOfUseButton = view.findViewById(R.id.termsOfUseButton);
        final AppCompatButton externalTransmissionButton = view.findViewById(R.id.externalTransmissionButton);
        signInOutButton = view.findViewById(R.id.singInOutButton);
        // Read once per view creation with default false, so a missing key shows the logged-out
        // layout: account button hidden and the login label.
        final boolean isLogin = preferences.prefs.getBoolean("user_login", false);

        accountSettingsButton.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        accountSettingsButton.setOnClickListener(new SettingsClickListener(this, 1));

        signInOutButton.setText(isLogin ? R.string.signout_title : R.string.login_title);
        signInOutButton.setOnClickListener(new AccountClickListener(this, 1));

        // The same listener class is reused with different kind values; the number selects which
        // action the listener performs, so changing a kind changes what that button does.
        toolbar.setNavigationOnClickListener(new InfoClickListener(this, 0));
        bookingServiceButton.setOnClickListener(new InfoClickListener(this, 2));
        goraAppButton.setOnClickListener(new SettingsClickListener(this, 2));
        howToUseButton.setOnClickListener(new AccountClickListener(this, 2));
        appInformationButton.setOnClickListener(new InfoClickListener(this, 3));
        reviewButton.setOnClickListener(new SettingsClickListener(this, 3));
        inquiryFormButton.setOnClickListener(new AccountClickListener(this, 3));
        copyrightInformationButton.setOnClickListener(new InfoClickListener(this, 4));
        privacyPolicyButton.setOnClickListener(new SettingsClickListener(this, 0));
        termsOfUseButton.setOnClickListener(new AccountClickListener(this, 0));
        externalTransmissionButton.setOnClickListener(new InfoClickListener(this, 1));
    }

    /**
     * Starts the login screen and then calls finishAffinity, so every activity in this task closes
     * and login becomes the only screen left.
     */
    public final void launchLogin(boolean performSso) {
        final Intent intent = new Intent(getContext(), RakMainLoginActivity.class);
        intent.putExtra("goToSSOLogin", performSso);
        // The selected navigation item is passed only for SSO logins started from RakMainActivity;
        // other hosts and non-SSO logins send just the flag.
        if (getActivity() instanceof RakMainActivity && performSso) {
            intent.putExtra("navItemId", ((RakMainActivity) getActivity()).selectedNavItemId);
        }

        startActivity(intent);
        if (getActivity() != null)
            getActivity().finishAffinity();
    }

    /**
     * Handles a change of the notification switch.
     */
    public final void onPushSwitchChanged() {
        boolean isChecked = notificationSwitch.isChecked();
        Timber.tag("AppSetting").d("[PushSwitch] onCheckedChangeListener isChecked:%b", isChecked);

        // The progress bar is shown before the work is queued; clearing it afterwards is left to
        // the code that handles PushSwitchTask's result.
        setProgressVisible(true);
        // The checked state is captured now and passed into the task, so later taps do not change
        // the value the task sends.
        BackgroundExecutor.getInstance().networkExecutor.execute(new PushSwitchTask(1, this, isChecked));
    }

    public final void refreshPushSwitch() {
        boolean isLoggedIn = LoginManager.instance.isLoggedIn();
        // When logged out, the switch is only disabled; its checked state and the stored
        // preference are left as they are.
        notificationSwitch.setEnabled(isLoggedIn);
        Timber.tag("AppSetting").i("[PushSwitch] switch enable:%b", isLoggedIn);

        if (isLoggedIn && !pushSwitchBusy) {
            // Shows checked only when both the stored preference and RakUtils report notifications
            // enabled. For example, a stored true with RakUtils false shows unchecked and also
            // rewrites the preference to false.
            if (preferences.areNotificationsEnabled() && RakUtils.areNotificationsEnabled(getContext())) {
                Timber.tag("AppSetting").d("[PushSwitch] switch setting to %b ...", true);
                setSwitchChecked(true);
            } else {
                Timber.tag("AppSetting").d("[PushSwitch] switch setting to %b ...", false);
                setSwitchChecked(false);
                preferences.setNotificationsEnabled(false);
            }
        }
    }

    /**
     * Because refreshPushSwitch runs after the write, a status of true can still end up stored as
     * false if RakUtils reports notifications disabled.
     */
    public final void resetPush(boolean status) {
        Timber.tag("[e]").e("resetPush to %b", status);

        preferences.setNotificationsEnabled(status);
        refreshPushSwitch();
        if (logoutListener != null)
            logoutListener.onLogoutComplete();
    }

    public final void resetPushThenLogout(boolean status) {
        Timber.tag("[e]").e("resetPushThenLogout");
        // The preference, the switch and the listener are updated before LogoutActivity starts, so
        // they already hold the reset state whatever the logout result is.
        resetPush(status);
        startSdkLogout();
    }

    public final void setSwitchChecked(boolean checked) {
        // Removing the listener first stops this programmatic change from firing the switch's
        // change listener; it is restored right after.
        notificationSwitch.setOnCheckedChangeListener(null);
        notificationSwitch.setChecked(checked);
        notificationSwitch.setOnCheckedChangeListener(switchChangeListener);
    }

    public final void openBrowser(String url) {
        startActivity(BrowserActivity.createIntent(getContext(), url));

        // requireActivity throws if the fragment has been detached by the time the browser is
        // started.
        Activity activity = requireActivity();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final void openInformation(InformationActivity.InformationType type) {
        Context context = getContext();
        int defaultInt = InformationActivity.DEFAULT_TYPE;
        Intent intent = new Intent(context, InformationActivity.class);
        // Only the enum ordinal is sent, so InformationActivity must map ordinals back the same
        // way; reordering InformationType changes which page opens.
        intent.putExtra("type", type.ordinal());
        startActivity(intent);

        Activity activity = requireActivity();
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final void showPermissionDialog() {
        // Returns without showing anything if the fragment is detached.
        if (getActivity() == null || getContext() == null) {
            return;
        }

        SafeAlertDialogBuilder customDialog = DialogUtils.createListenerDialog(
                getActivity(), getString(R.string.notification_permission_request_title),
                getString(R.string.notification_permission_request_message),
                getString(R.string.setting),
                getString(R.string.cancel),
                null,
                new RateAppClickListener(this, 1),
                new NotificationPermissionListener(this, 1),
                null
        );
        // The dialog cannot be dismissed with back or an outside tap, so one of its two buttons
        // has to be chosen.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    public final void setProgressVisible(boolean show) {
        // Only the small progress bar is toggled; progressFrame is a separate overlay used just
        // while LogoutActivity is running.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void startSdkLogout() {
        Timber.tag("[e]").e("start SDK logout");
        try {
            // Any failure here, including requireContext throwing on a detached fragment, is
            // logged and swallowed, and the overlay stays hidden.
            final Context context = requireContext();

            final Intent i = new Intent(context, LogoutActivity.class);
            i.putExtra("appName", (CharSequence) "");
            // Request code 2 is the one handled by the logout branch of onActivityResult.
            startActivityForResult(i, 2);
            progressFrame.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Timber.e(e, "start LogoutActivity error");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10001:
                // After the 10001 request, if notifications are enabled and already stored as on,
                // only the busy flag is cleared; if not yet stored, onPushSwitchChanged sends the
                // switch's current state and leaves the flag set.
                if (RakUtils.areNotificationsEnabled(getContext())) {
                    if (preferences.areNotificationsEnabled()) {
                        pushSwitchBusy = false;
                    } else {
                        onPushSwitchChanged();
                    }
                } else {
                    // With notifications reported disabled, the switch is forced off without
                    // firing its listener and refreshes are allowed again.
                    setSwitchChecked(false);
                    pushSwitchBusy = false;
                }
                break;
            case 2:
                progressFrame.setVisibility(View.GONE);
                Timber.tag("AppSetting").d("onActivityResult SDK logout resultCode=%d", resultCode);

                // Read before any state is cleared, with default true; only the failed-logout
                // branch uses it.
                boolean wasPushOn = preferences.prefs.getBoolean("pre_notifications_status", true);

                if (resultCode == Activity.RESULT_OK) {
                    // On success, the current round, cached data, shown notifications, analytics
                    // session fields, the stored user and the user info are all cleared before
                    // login is relaunched.
                    GolfRound.setInstance(null);
                    if (getActivity() != null) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        // Cache clearing runs as a coroutine on the activity's lifecycle scope;
                        // the cast assumes the host is a BaseActivity.
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null,
                                new ClearLogoutCacheCoroutine(activity, null), 3);
                    }

                    final Context ctx = requireContext().getApplicationContext();
                    NotificationManagerCompat.from(ctx).cancelAll();
                    Analytics.NotificationStateHolder userState = Analytics.config;
                    if (userState != null) {
                        userState.userId = null;
                        userState.accessToken = null;
                        userState.sessionId = null;
                    }
                    preferences.clearLoggedUser();
                    RakUserInfo.setInstance(null);
                    signInOutButton.setText(R.string.login_title);
                    // No SSO flag, so the login screen opens in its plain mode and finishAffinity
                    // closes this screen.
                    launchLogin(false);
                } else {
                    // When logout did not succeed but push was on and the user is still logged in,
                    // PushLogoutTask runs on the IO executor.
                    if (wasPushOn && LoginManager.instance.isLoggedIn()) {
                        BackgroundExecutor.getInstance().ioExecutor.execute(new PushLogoutTask(this, 0));
                    }
                }

                // Runs after both outcomes; the cast again assumes a BaseActivity host.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).attemptSyncRound();
                }
                break;
        }

    }

}
