/*
 * Handles stats screen events by the type code set in the constructor. Type 0 shows an error
 * dialog, and type 1 opens the club detail screen with the given handicap string. Any other type
 * stores a handicap object in the adapter and refreshes its row.
 */
package app.stats;

import functions.ResultConsumer;

import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi.RakScoreApiHdcp;

import app.dialogs.DialogUtils;

/**
 * Callback for other events.
 */
public final class StatsEventConsumer implements ResultConsumer {
    public final int type;
    public final RakStatsActivity activity;

    public StatsEventConsumer(RakStatsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        switch (type) {
            case 0: {
                Throwable t = (Throwable) result;
                // Only an ApiErrorException with a non-null message shows a dialog; other
                // throwables are ignored.
                if (t instanceof RakStatsActivity.ApiErrorException) {
                    if (t.getMessage() != null) {
                        DialogUtils.createAppTitledDialog(activity, t.getMessage()).show();
                    }
                }
                return;
            }

            case 1: {
                String handicap = (String) result;

                // Take the score from the intent when editing
                String scoreId = null, scoreType = "18";
                // In single-round mode the score id and type come from the launching intent, and a
                // missing scoreType extra becomes "-1". Otherwise scoreId stays null and scoreType
                // "18".
                if (activity.justOneRoundStats) {
                    scoreId = activity.getIntent().getStringExtra("scoreId");
                    scoreType = String.valueOf(activity.getIntent().getIntExtra("scoreType", -1));
                }

                String yearFilter = null, monthFilter = null, yardFilter = null;
                // Without a yardage filter state the year, month and yard filters stay null, and
                // the club stays null without a simple filter state.
                if (activity.yardageFilterState != null) {
                    yearFilter = activity.yardageFilterState.yearFilter;
                    monthFilter = activity.yardageFilterState.monthFilter;
                    yardFilter = activity.yardageFilterState.yardFilter;
                }
                String club = activity.simpleFilterState != null ? activity.simpleFilterState.selectedValue : null;
                // Request code 1000 marks this launch when its result returns to the activity.
                activity.startActivityForResult(ClubDetailActivity.newIntent(activity, scoreId, scoreType, handicap, yearFilter, monthFilter, yardFilter, club, activity.justOneRoundStats), 1000);

                return;
            }

            default: {
                RakScoreApiHdcp hdcp = (RakScoreApiHdcp) result;
                activity.statsAdapter.handicap = hdcp;

                // The handicap is stored even with no view-type-3 row; a refresh is sent only when
                // indexOfViewType does not return -1.
                int position = activity.statsAdapter.indexOfViewType(3);
                if (position != -1) {
                    activity.statsAdapter.notifyItemChanged(position);
                }
            }
        }
    }
}
