/*
 * Sorts year options by descending year by swapping the arguments to Integer.compare. Whatever
 * kind holds, the one default branch runs, so kind never changes the order.
 */
package n0;

import java.util.Comparator;

import app.club.detail.PeriodFilterHolder;

/**
 * Comparator group with no captured object; kind picks the order.
 */
public final class d_2 implements Comparator {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            default: {
                // Kind 3: period year options, latest year first.
                return Integer.compare(((PeriodFilterHolder.YearOption) second).year, ((PeriodFilterHolder.YearOption) first).year);
            }
        }
    }
}
