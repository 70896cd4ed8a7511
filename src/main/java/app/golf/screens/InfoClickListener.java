package app.golf.screens;

import android.view.View;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import jp.co.valvilio.golf.playersapp.core.secondActivities.appSettings.InformationActivity;

/**
 * Click listener group for navigations.
 */
public final class InfoClickListener implements View.OnClickListener {

    public final int kind;
    public final AppSettingsFragment owner;

    public InfoClickListener(AppSettingsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                // Hands the tap to the activity's back handling, so leaving the screen follows the
                // same path as the system back key.
                owner.requireActivity().onBackPressed();
            }
            case 1 -> {
                owner.openBrowser("https://golfportal.example/doc/info/externaldata/app/score/");
            }
            case 2 -> {
                // Of these branches, only this one sends an analytics click, tagged WebGORA,
                // before the page opens.
                HashMap propsTrackWebGora = com.google.android.gms.internal.measurement.v_2.c(owner.settingsTracker);
                propsTrackWebGora.put("target_ele", AnalyticsTracker.ServiceSection.WebGORA.name());
                propsTrackWebGora.put("pgn", AnalyticsTracker.PageName.AppSetting.name());
                propsTrackWebGora.put("ssc", AnalyticsTracker.SourceScreen.AppSetting.name());
                AnalyticsTracker.trackClick(propsTrackWebGora);
                owner.openBrowser("https://golfportal.example/");
            }
            case 3 -> {
                owner.openInformation(InformationActivity.InformationType.APP_INFORMATION);
            }
            default -> {
                owner.openInformation(InformationActivity.InformationType.COPYRIGHT);
            }
        }
    }
}
