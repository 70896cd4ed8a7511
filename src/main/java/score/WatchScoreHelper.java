/*
 * Casts both arguments to ApplicationInfoList and delegates to its ascending play-date comparison.
 * Whatever kind holds, the one default branch runs, and other argument types throw
 * ClassCastException.
 */
package score;

import java.util.Comparator;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.reservation.ApplicationInfoList;

/**
 * Comparator group with no captured object; kind picks the order.
 */
public final class WatchScoreHelper implements Comparator {
    public final int kind;

    public WatchScoreHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            default: {
                // Kind 5: applications by play date, earliest first.
                return ApplicationInfoList.compareByPlayDateAscending((ApplicationInfoList) first, (ApplicationInfoList) second);
            }
        }
    }
}
