/*
 * Orders Facebook error reports for sorting; the switch holds only a default branch, so the kind
 * given to the constructor never changes the order.
 */
package comparators;

import java.util.Comparator;

import com.facebook.internal.instrument.errorreport.ErrorReportData;

/**
 * Comparator group with no captured object; kind picks the order.
 */
public final class ReportComparator implements Comparator {
    public final int kind;

    public ReportComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            default: {
                // Kind 1: error reports newest first. A report without a timestamp sorts first,
                // as it cannot be placed.
                Long firstTime = ((ErrorReportData) first).timestamp;
                Long secondTime = ((ErrorReportData) second).timestamp;
                if (firstTime == null) {
                    return -1;
                }
                if (secondTime == null) {
                    return 1;
                }
                // The arguments are swapped to give newest first: for timestamps 200 and 100,
                // 100.compareTo(200) is negative, so the 200 report sorts before the 100 one.
                return secondTime.compareTo(firstTime);
            }
        }
    }
}
