/*
 * Logs under one tag, formatting messages with String.format under Locale.US. Each method has a
 * variant that also passes a Throwable to android.util.Log.
 */
package logging;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * A tagged logger of the SDKs: debug and info lines are written only while {@link #isDebug} is
 * set, warnings and errors always. Messages are format strings with their arguments.
 */
public class Logger {
    public final String tag;
    /**
     * Public and false by default, so debug, d and info print nothing until a caller sets it.
     */
    public boolean isDebug;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void d(String message, Object... args) {
        // Short alias for debug; same gating and formatting.
        debug(message, args);
    }

    public void debug(String message, Object... args) {
        if (isDebug) {
            Log.d(tag, format(message, args));
        }
    }

    public void debug(Throwable error, String message, Object... args) {
        if (isDebug) {
            Log.d(tag, format(message, args), error);
        }
    }

    public void info(String message, Object... args) {
        if (isDebug) {
            Log.i(tag, format(message, args));
        }
    }

    public void warn(String message, Object... args) {
        // Written whatever isDebug is.
        Log.w(tag, format(message, args));
    }

    public void warn(Throwable error, String message, Object... args) {
        Log.w(tag, format(message, args), error);
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public void error(Throwable error, String message, Object... args) {
        Log.e(tag, format(message, args), error);
    }

    private static String format(String message, Object... args) {
        // With no args, the message is used as is, so a literal "%" in it, as in "100%", is safe.
        // A null message comes back as null.
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        try {
            // Locale.US keeps decimals stable on any device: "%.1f" with 1.5 gives "1.5", never
            // "1,5".
            return String.format(Locale.US, message, args);
        } catch (IllegalFormatException e) {
            // A pattern that doesn't match its args, such as "%d" with a String, falls back to the
            // raw message instead of throwing.
            return message;
        }
    }
}
