/*
 * Shared click listener whose mode decides how its adapter is treated. Mode 0 treats the adapter
 * as a HoleAdapter and moves the hosting screen to the tapped hole. Any other mode treats it as a
 * PlusMinusAdapter and lowers that row's score.
 */
package scorecard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.RakGPSHoleActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;

public final class ScoreNavigationClickListener implements View.OnClickListener {
    // 0: jump to the hole of a HoleAdapter row, otherwise: decrement a PlusMinusAdapter score
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int index;

    public ScoreNavigationClickListener(RecyclerView.Adapter adapter,
                                        int index,
                                        int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Mode 0 needs a HoleAdapter for this cast, and the target activity comes from
                // that adapter's context.
                HoleAdapter holeAdapter = (HoleAdapter) adapter;
                Context context = holeAdapter.context;
                int index = this.index;
                Constants.RoundType roundType = holeAdapter.roundType;

                // Each of the three supported activities hides its go-to-hole panel and moves to
                // the absolute hole, so index 4 on the BACK9 half becomes 13. Any other context
                // does nothing.
                if (context instanceof RakPrileNiaActivity) {
                    RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
                    activity.setGoToHolePanelVisible(false);
                    activity.goToHole(roundType == Constants.RoundType.BACK9 ? index + 9 : index, true);
                } else if (context instanceof RakGPSHoleActivity) {
                    RakGPSHoleActivity activity = (RakGPSHoleActivity) context;
                    activity.setGoToHolePanelVisible(false);
                    activity.goToHole(roundType == Constants.RoundType.BACK9 ? index + 9 : index);
                } else if (context instanceof LeaderboardGalleryActivity) {
                    LeaderboardGalleryActivity activity = (LeaderboardGalleryActivity) context;
                    activity.setGoToHolePanelVisible(false);
                    activity.selectHole(roundType == Constants.RoundType.BACK9 ? index + 9 : index);
                }
                return;
            }
            // Any adapter other than a PlusMinusAdapter throws ClassCastException here.
            default:
                ((PlusMinusAdapter) adapter).decrementScore(index);
        }
    }
}
