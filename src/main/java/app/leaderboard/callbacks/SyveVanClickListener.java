/*
 * Click handler for the leaderboard setup screen. Kind 0 opens RakSyveVanActivity for a result,
 * and every other kind adds an empty member row. The isTeeSetRefreshed flag on the activity lets
 * the screen open only once; nothing in this listener clears it.
 */
package app.leaderboard.callbacks;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;

public final class SyveVanClickListener implements View.OnClickListener {
    public final int kind;
    public final RakCreateLeaderboardActivity activity;

    public SyveVanClickListener(RakCreateLeaderboardActivity rakCreateLeaderboardActivity, int i) {
        this.kind = i;
        this.activity = rakCreateLeaderboardActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue;
        switch (this.kind) {
            case 0:
                RakCreateLeaderboardActivity rakCreateLeaderboardActivity = this.activity;
                // Setting the flag before starting the activity turns repeated taps into no-ops,
                // so a fast double tap cannot open two screens.
                if (!rakCreateLeaderboardActivity.isTeeSetRefreshed) {
                    rakCreateLeaderboardActivity.isTeeSetRefreshed = true;
                    Intent intent = new Intent(rakCreateLeaderboardActivity, RakSyveVanActivity.class);
                    intent.putExtra("openingActIdentifier", 2);
                    intent.putExtra("useNewAPI", true);
                    // The result comes back to the activity with request code 4000, along with the
                    // two extras set above.
                    rakCreateLeaderboardActivity.startActivityForResult(intent, 4000);
                    rakCreateLeaderboardActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return;
                }
                return;
            default:
                defaultValue = RakCreateLeaderboardActivity.DEFAULT_VALUE;
                // The new row starts with an empty name.
                this.activity.addMemberRow("");
                return;
        }
    }
}
