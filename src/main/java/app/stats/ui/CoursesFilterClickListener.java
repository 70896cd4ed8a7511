/*
 * Opens a single-choice dialog for the yardage filter card and preselects the entry that matches
 * the holder's state at click time. Month takes precedence over year, and year over yard. The
 * computed positions follow a layout of 0, then three month entries, then one entry per year, then
 * four yard entries. The choice goes to a DialogSelectionListener built from the same holder, list
 * and consumer.
 */
package app.stats.ui;

import android.view.View;

import app.dialogs.DialogUtils;
import app.leaderboard.callbacks.DialogSelectionListener;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CoursesPlayedAndYears;

public final class CoursesFilterClickListener implements View.OnClickListener {
    public final YardageFilterHolder holder;
    public final CoursesPlayedAndYears coursesPlayed;
    public final ArrayList years;
    public final ItemConsumer listener;

    public CoursesFilterClickListener(YardageFilterHolder holder, CoursesPlayedAndYears coursesPlayed, ArrayList years, ItemConsumer listener) {
        this.holder=holder;
        this.coursesPlayed=coursesPlayed;
        this.years=years;
        this.listener=listener;
    }

    @Override
    public void onClick(View view) {
        final YardageFilterHolder.YardageFilterState state=holder.state;
        final int position;
        // Months "3", "6" and "12" map to positions 1 to 3, and any other non-empty month gives 0.
        if (!state.monthFilter.isEmpty())
            switch (state.monthFilter) {
                case "3":
                    position = 1;
                    break;
                case "6":
                    position = 2;
                    break;
                case "12":
                    position = 3;
                    break;
                default:
                    position = 0;
                    break;
            }
        else if (!state.yearFilter.isEmpty() && coursesPlayed != null)
            position = coursesPlayed.getYears().indexOf(Integer.parseInt(state.yearFilter.replace(holder.context.getString(R.string.year), ""))) + 4;
        else if (!state.yardFilter.equals("All") && coursesPlayed != null) {
            // The yard entries follow the year entries. With two years the base is 6, so "5" gives
            // 6, "10" gives 7, "20" gives 8 and "30" gives 9, while unknown values give 0.
            int holeFl = coursesPlayed.getYears().size() + 4;
            switch (state.yardFilter) {
                case "30":
                    holeFl = holeFl + 3;
                    break;
                case "20":
                    holeFl = holeFl + 2;
                    break;
                case "10":
                    holeFl += 1;
                    break;
                case "5":
                    holeFl += 0;
                    break;
                default:
                    holeFl = 0;
                    break;
            }
            position = holeFl;
        } else
            position = 0;
        DialogUtils.showSingleChoiceDialog(holder.context, DialogUtils.extractNames(years), position,
                new DialogSelectionListener(holder,years,listener,1));
    }
}
