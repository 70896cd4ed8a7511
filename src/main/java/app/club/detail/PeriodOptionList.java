/*
 * Builds the chooser options in a fixed order: all, the last 3, 6 and 12 months, the filter's year
 * options, then the past 5, 10, 20 and 30 rounds. With two years the list holds 10 entries, and
 * the 5-round option sits at index 6.
 */
package app.club.detail;

import java.util.ArrayList;

import app.club.detail.PeriodFilterHolder.AllOption;
import app.club.detail.PeriodFilterHolder.MonthOption;
import app.club.detail.PeriodFilterHolder.PeriodFilter;
import app.club.detail.PeriodFilterHolder.PeriodOption;
import app.club.detail.PeriodFilterHolder.RoundsOption;

public final class PeriodOptionList extends ArrayList<PeriodOption> {

    public PeriodOptionList(PeriodFilter filter) {
        add(new AllOption());
        add(new MonthOption(3));
        add(new MonthOption(6));
        add(new MonthOption(12));
        addAll(filter.yearOptions);
        add(new RoundsOption(5));
        add(new RoundsOption(10));
        add(new RoundsOption(20));
        add(new RoundsOption(30));
    }
}
