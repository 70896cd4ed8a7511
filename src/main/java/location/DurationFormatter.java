/*
 * Appends a compact duration such as 1d2h3m4s5ms to a StringBuilder, leaving out every unit that
 * is zero; an input of zero gives 0s.
 */
package location;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DurationFormatter {
    public static final StringBuilder builder;

    static {
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
        builder = new StringBuilder(33);
    }

    /**
     * Units are taken off largest first by division and remainder. For example, 90061001 ms gives
     * 1d1h1m1s1ms, and -1500 gives -1s500ms.
     */
    public static void appendDuration(long millis, StringBuilder sb) {
        boolean wasMinValue = false;
        if (millis == 0) {
            sb.append("0s");
            return;
        }
        sb.ensureCapacity(sb.length() + 27);
        // Negative values get a sign and are then formatted by magnitude. Long.MIN_VALUE has no
        // positive counterpart, so Long.MAX_VALUE is used for the day count, and the remainder is
        // set further down.
        if (millis < 0) {
            sb.append("-");
            if (millis != Long.MIN_VALUE) {
                millis = -millis;
            } else {
                millis = Long.MAX_VALUE;
                wasMinValue = true;
            }
        }
        if (millis >= 86400000) {
            sb.append(millis / 86400000);
            sb.append("d");
            millis %= 86400000;
        }
        if (wasMinValue) {
            // 2^63 modulo one day, as Long.MIN_VALUE cannot be negated
            millis = 25975808;
        }
        if (millis >= 3600000) {
            sb.append(millis / 3600000);
            sb.append("h");
            millis %= 3600000;
        }
        if (millis >= 60000) {
            sb.append(millis / 60000);
            sb.append("m");
            millis %= 60000;
        }
        if (millis >= 1000) {
            sb.append(millis / 1000);
            sb.append("s");
            millis %= 1000;
        }
        if (millis > 0) {
            sb.append(millis);
            sb.append("ms");
        }
    }
}
