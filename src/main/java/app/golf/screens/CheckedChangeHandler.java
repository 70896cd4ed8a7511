/*
 * Handles switch toggles for two screens, choosing the screen by kind and casting component to it.
 * Kind 0 drives the push notification switch of AppSettingsFragment. Turning that switch off, or
 * on when permission is already granted, goes straight to onPushSwitchChanged. Turning it on
 * without permission marks the switch busy and asks for permission by a route that depends on the
 * Android version. Any other kind drives the Peoria switch of HandicapSettingActivity: it writes
 * the choice into the round's leaderboard setup and locks or unlocks the two dependent switches.
 */
package app.golf.screens;

import android.Manifest;
import android.os.Build;
import android.widget.CompoundButton;

import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.HandicapSettingActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

/**
 * Multiplexer for CompoundButton.OnCheckedChangeListener handlers.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects the notification switch handler and every other value selects the Peoria handler;
     * component must be of the matching type or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object component;

    public CheckedChangeHandler(int kind, Object component) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (kind) {
            case 0 -> {
                AppSettingsFragment appSettingsFragment = (AppSettingsFragment) component;
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
                // versions use the fragment's own permission dialog instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // FROM ANDROID 13
                    // When user taps the switch:
                    // - handle granted permission first
                    // - then open the notification permission dialog when user turned ON
                    if (checked) {
                        // User turned the switch ON
                        if (RakUtils.areNotificationsEnabled(appSettingsFragment.getContext())) {
                            // Notification permission is already added
                            appSettingsFragment.onPushSwitchChanged();
                        } else {
                            // Has not confirmed permission, request now
                            appSettingsFragment.pushSwitchBusy = true;
                            // Without an attached activity, no rationale dialog or permission
                            // request is made, and pushSwitchBusy stays true.
                            if (appSettingsFragment.getActivity() != null) {
                                // The platform returns true here when the user has already denied
                                // the permission once, so an explanation is shown before asking
                                // again.
                                if (appSettingsFragment.shouldShowRequestPermissionRationale(
                                        Manifest.permission.POST_NOTIFICATIONS)) {
                                    // show the rationale before requesting
                                    if (appSettingsFragment.getActivity() != null) {
                                        // The dialog's only button is got_it, and its press is
                                        // handled by NotificationPermissionListener kind 0.
                                        SafeAlertDialogBuilder builder = DialogUtils.createListenerDialog(appSettingsFragment.getActivity(),
                                                appSettingsFragment.getString(R.string.notification_permission_rationale_title),
                                                appSettingsFragment.getString(R.string.notification_permission_rationale_message),
                                                appSettingsFragment.getString(R.string.got_it),
                                                null,
                                                null,
                                                new NotificationPermissionListener(appSettingsFragment, 0),
                                                null,
                                                null);
                                        // not cancelable
                                        builder.setCancelable(false);
                                        // The dialog is non-cancelable, so back presses and
                                        // outside taps cannot close it; only the got_it button
                                        // does.
                                        builder.show();
                                    }
                                } else {
                                    // With no rationale to show, the permission request starts at
                                    // once through logoutLauncher.
                                    appSettingsFragment.logoutLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                                }
                            }
                        }
                    } else {
                        // User turned the switch Off
                        appSettingsFragment.onPushSwitchChanged();
                    }
                } else {
                    // ANDROID 12 and below
                    if (!checked || RakUtils.areNotificationsEnabled(appSettingsFragment.getContext())) {
                        // turned off, or has previously granted
                        appSettingsFragment.onPushSwitchChanged();
                    } else {
                        // has not granted, show the permission dialog
                        appSettingsFragment.pushSwitchBusy = true;
                        // Example: on Android 12 with notifications disabled, checking the switch
                        // sets pushSwitchBusy and shows this dialog, while unchecking it skips the
                        // dialog.
                        appSettingsFragment.showPermissionDialog();
                    }
                }
            }
            default -> {
                HandicapSettingActivity handicapSettingActivity = (HandicapSettingActivity) component;
                // Stores the new Peoria choice on the shared round's leaderboard setup.
                handicapSettingActivity.golfRound.getLeaderboardInfo().getLeaderboardSetup().setPeoriaSelected(checked);
                // Turning Peoria off unchecks both dependent switches; turning it on leaves their
                // checked state as it was.
                if (!checked) {
                    handicapSettingActivity.handicapLimitSwitch.setChecked(false);
                    handicapSettingActivity.doubleParSwitch.setChecked(false);
                }
                // Clickability follows the Peoria state. For example, checked=false leaves both
                // switches unchecked and untappable, and checked=true makes them tappable again.
                handicapSettingActivity.handicapLimitSwitch.setClickable(checked);
                handicapSettingActivity.doubleParSwitch.setClickable(checked);
                // Records a handicap system change on every toggle, in either direction.
                handicapSettingActivity.golfRound.addRecentRoundChange(Constants.HANDICAP_SYSTEM_CHANGED);
            }
        }
    }
}
