package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import java.util.Comparator;

/**
 * Compares teeboxes by their yardage, as text and ignoring case
 */
public final class YardageComparator implements  Comparator {
    /**
     * Both arguments must be Teebox instances, or the cast throws ClassCastException. The ordering
     * is lexical, not numeric.
     */
    public final int compare(final Object teebox1, final Object teebox2) {
        return String.valueOf(((Teebox)teebox1).getYardage()).compareToIgnoreCase(String.valueOf(((Teebox)teebox2).getYardage()));
    }
}
