/*
 * Forwards a click on a view to the club settings activity's back-press handling, so the view
 * behaves the same as the system back key.
 */
package zenravia.ui;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;

public final class BackPressListener implements View.OnClickListener {
    public final GolfClubSettingActivity activity;

    public BackPressListener(final GolfClubSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
