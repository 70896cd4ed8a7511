/*
 * Formats the current device time, with the default zone's offset, as a request timestamp. Each
 * call builds its own SimpleDateFormat, because one shared across threads is not safe to use.
 */
package clock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device's clock as the point card engine takes it in requests ("client-clock"), e.g.
 * 2024-01-31T09:30:00+09:00.
 */
public final class ClientClock {

    private ClientClock() {
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN).format(new Date());
    }
}
