package zenravia.ui;

import app.common.BackPressBase;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;

/**
 * Sends the back action to the activity so it follows the same path as the system back button.
 */
public final class BackPressListener extends BackPressBase {
    public final GolfClubSettingActivity activity;

    public BackPressListener(final GolfClubSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        this.activity.onBackPressed();
    }
}
