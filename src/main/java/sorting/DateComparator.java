/*
 * Comparator that orders ApplicationInfoList items by delegating to their static play-date
 * comparison, so a list sorted with it has the latest play date first. Both arguments are cast to
 * ApplicationInfoList, so mixing in another type throws ClassCastException during the sort.
 */
package sorting;

import java.util.Comparator;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ApplicationInfoList;

/**
 * Comparator group with no captured object; kind picks the order.
 */
public final class DateComparator implements Comparator {
    public final int kind;

    public DateComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            default: {
                // Kind 2: applications by play date, latest first.
                return ApplicationInfoList.compareByPlayDateDescending((ApplicationInfoList) first, (ApplicationInfoList) second);
            }
        }
    }
}
