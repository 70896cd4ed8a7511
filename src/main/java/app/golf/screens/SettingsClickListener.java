/*
 * Dispatches taps on AppSettingsFragment's external link rows, with kind choosing the action. Kind
 * 0 opens a page through openBrowser and kind 1 starts BrowserActivity directly. Kind 2 logs an
 * analytics click, then tries the reservation app's custom URI, falls back to its store listing
 * and finally to a web page. Any other kind logs a click and shows a dialog asking the user to
 * rate the app, with rate, later and cancel handling.
 */
package app.golf.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.dialogs.CancelDismissListener;
import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;

/**
 * Click listener group for app settings links.
 */
public final class SettingsClickListener implements View.OnClickListener {

    /**
     * 0 and 1 open pages, 2 opens the reservation app, and every other value shows the rating
     * dialog.
     */
    public final int kind;
    public final AppSettingsFragment owner;

    public SettingsClickListener(AppSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                owner.openBrowser("https://privacy.golfcorp.example/");
            }
            case 1 -> {
                // shell launch the browser
                owner.startActivity(BrowserActivity.createIntent(owner.requireContext(), "https://manager.golfportal.example/"));
            }
            case 2 -> {
                HashMap propsTrackReservationApp = com.google.android.gms.internal.measurement.v_2.c(owner.settingsTracker);
                propsTrackReservationApp.put("target_ele", AnalyticsTracker.ServiceSection.ReservationAppGORA.name());
                propsTrackReservationApp.put("pgn", AnalyticsTracker.PageName.AppSetting.name());
                propsTrackReservationApp.put("ssc", AnalyticsTracker.SourceScreen.AppSetting.name());
                AnalyticsTracker.trackClick(propsTrackReservationApp);

                // Each fallback is tried only when the previous startActivity throws
                // ActivityNotFoundException, meaning no installed activity handles that intent.
                try {
                    // shell launch the applicationID URI
                    Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                    // The custom-scheme link needs an activity matching VIEW with the default
                    // category; if none exists, startActivity throws.
                    linkIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    linkIntent.setData(Uri.parse("golf-reservation://com.example.golfreservation"));
                    // NEW_TASK starts the target in its own task rather than on this app's back
                    // stack.
                    linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.startActivity(linkIntent);
                } catch(ActivityNotFoundException e) {
                    try {
                        // shell launch the Google Play Store URI
                        Intent linkToMarket = new Intent(Intent.ACTION_VIEW);
                        linkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The market scheme needs an installed store app to handle it; without one
                        // this call also throws, and the last fallback runs.
                        linkToMarket.setData(Uri.parse("market://details?id=com.example.golfreservation"));
                        owner.startActivity(linkToMarket);
                    } catch(ActivityNotFoundException f) {
                        // Prints the first failure's stack trace, then opens the web page in
                        // BrowserActivity as the last resort.
                        e.printStackTrace();
                        owner.startActivity(BrowserActivity.createIntent(owner.getContext(), "https://golfportal.example/"));
                    }
                }
            }
            default -> {
                HashMap propsTrackAppReview = com.google.android.gms.internal.measurement.v_2.c(owner.settingsTracker);
                propsTrackAppReview.put("target_ele", AnalyticsTracker.ServiceSection.AppReview.name());
                propsTrackAppReview.put("pgn", AnalyticsTracker.PageName.AppSetting.name());
                propsTrackAppReview.put("ssc", AnalyticsTracker.SourceScreen.AppSetting.name());
                AnalyticsTracker.trackClick(propsTrackAppReview);
                // requireActivity throws IllegalStateException when the fragment is detached, so
                // the dialog is built only with a live activity.
                FragmentActivity activity = owner.requireActivity();
                SafeAlertDialogBuilder builder = DialogUtils.createBaseDialog(activity);
                builder.setTitle(R.string.rate_our_app);
                builder.setMessage(R.string.rate_app_dialog_content);
                // RateAppClickListener kind 0 handles the rate-now button.
                builder.setPositiveButton(R.string.rate_app_now, new RateAppClickListener(owner, 0));

                // The cancel listener and the neutral "later" button are added.
                builder.setOnCancelListener(new CancelDismissListener(activity));
                // "later" button
                com.facebook.login.e laterListener = new com.facebook.login.e(12, activity);
                // The later button's listener is given the same activity as the cancel listener.
                builder.setNeutralButton(R.string.rate_app_later, laterListener);
                builder.show();
            }
        }
    }
}
