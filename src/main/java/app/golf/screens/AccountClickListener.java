/*
 * Dispatches taps on the account rows of AppSettingsFragment, choosing the behaviour from the kind
 * value fixed at construction. Kinds 0 and 2 open help pages through owner.openBrowser. Kind 2 and
 * any other kind first send a click event to AnalyticsTracker. Kind 1 switches the sign-in state.
 * Logging out first records the current notification setting, then either hands the work to
 * PushLogoutTask on the background executor when notifications are on, or calls
 * owner.startSdkLogout directly.
 */
package app.golf.screens;

import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.common.BackgroundExecutor;
import timber.log.Timber;

/**
 * Click listener group for Account actions.
 */
public final class AccountClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 falls to the default
     * branch.
     */
    public final int kind;
    public final AppSettingsFragment owner;

    public AccountClickListener(AppSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                owner.openBrowser("https://golfportal.example/doc/info/rule/app/score/");
            }
            case 1 -> {
                // The stored user_login flag decides the direction: true means the tap logs out,
                // while false (also the result when the key is absent) starts login.
                if (owner.preferences.prefs.getBoolean("user_login", false)) {
                    // Handle log out
                    Timber.tag("[e]").d("signInOutButton clicked, go to logout");
                    Timber.tag("AppSetting").i("goToLogout");
                    boolean notificationsEnabled = owner.preferences.areNotificationsEnabled();
                    // The notification state is saved under pre_notifications_status before either
                    // logout path runs, so it holds the setting as it was at the moment of the
                    // tap.
                    SharedPreferences.Editor editor = owner.preferences.prefs.edit();
                    editor.putBoolean("pre_notifications_status", notificationsEnabled);
                    editor.apply();
                    // With notifications on, the logout work goes to PushLogoutTask on the shared
                    // background executor instead of starting the SDK logout here.
                    if (notificationsEnabled) {
                        BackgroundExecutor.getInstance().executor.execute(new PushLogoutTask(owner, 1));
                    } else {
                        owner.startSdkLogout();
                    }
                } else {
                    // Otherwise initialize authentication
                    owner.launchLogin(true);
                }
            }
            case 2 -> {
                // The map returned for settingsTracker gets target_ele, page name and source
                // screen entries before trackClick; every tracked branch uses the same three keys.
                HashMap propsTrackAppGuide = com.google.android.gms.internal.measurement.v_2.c(owner.settingsTracker);
                propsTrackAppGuide.put("target_ele", AnalyticsTracker.ServiceSection.AppGuide.name());
                propsTrackAppGuide.put("pgn", AnalyticsTracker.PageName.AppSetting.name());
                propsTrackAppGuide.put("ssc", AnalyticsTracker.SourceScreen.AppSetting.name());
                AnalyticsTracker.trackClick(propsTrackAppGuide);
                owner.openBrowser("https://golfportal.example/doc/guide/portal_app/score/help/");
            }
            default -> {
                HashMap propsTrackAppInquiry = com.google.android.gms.internal.measurement.v_2.c(owner.settingsTracker);
                propsTrackAppInquiry.put("target_ele", AnalyticsTracker.ServiceSection.AppInquiry.name());
                propsTrackAppInquiry.put("pgn", AnalyticsTracker.PageName.AppSetting.name());
                propsTrackAppInquiry.put("ssc", AnalyticsTracker.SourceScreen.AppSetting.name());
                AnalyticsTracker.trackClick(propsTrackAppInquiry);
                owner.openBrowser("https://faq.golfcorp.example/s/ask");
            }
        }
    }
}
