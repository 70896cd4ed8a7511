/*
 * Formats variadic messages and writes them to Android's Log. Debug-level calls are dropped, the
 * other arguments are joined by spaces, and a trailing Throwable's stack trace is appended. Each
 * line is prefixed with a class, method and line number read from a fixed depth of the current
 * thread's stack. Output of 4000 characters or more is split into pieces, so no single Log call
 * gets the whole string.
 */
package app.session;

import android.util.Log;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logging endpoint.
 */
public final class Logger {

    // -- Members

    public final String tag;

    // -- Constructor

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Log message to the Android console in a beautiful way.
     * Do not use this for error tracking!
     *
     * @param level log level
     * @param msgs message objects
     */
    @SuppressFBWarnings("INFORMATION_EXPOSURE_THROUGH_AN_ERROR_MESSAGE")
    public synchronized final void log(final int level, final Object ... msgs) {
        // debug messages are dropped
        if (level == Log.DEBUG) {
            // Returning before any formatting means debug messages never reach Log, whatever their
            // contents.
            return;
        }

        StringBuilder sb = new StringBuilder();
        Throwable toPrint = null;
        final int len = msgs.length;
        for (int i = 0; i < msgs.length; i++) {
            final Object msg = msgs[i];

            // Only the last argument is treated as an exception. A Throwable in an earlier
            // position is printed through toString like any other value.
            if (i == len - 1 && msg instanceof Throwable) {
                toPrint = (Throwable) msg;
                break;
            }

            if (i != 0) {
                sb.append(" ");
            }
            sb.append(msg == null ? "(null)" : msg.toString());
        }

        // log the callee
        StringWriter buf = new StringWriter(256);
        StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
        if (stacktrace.length > 4) {
            // The frame depth is fixed, so adding or removing a call level between the caller and
            // getStackTrace changes which method is reported.
            StackTraceElement elem = stacktrace[4];
            String className = elem.getClassName();
            String methodName = elem.getMethodName();
            Integer line = elem.getLineNumber();

            buf
                    .append("(")
                    .append(className == null ? "null" : className)
                    .append("#")
                    .append(methodName == null ? "null" : methodName)
                    .append(":")
                    .append(line.toString())
                    .append(") ");
        }

        // print the messages
        buf.append(sb.toString());

        // print the exception
        if (toPrint != null) {
            buf.append("\nCaused by: ");
            PrintWriter printWriter = new PrintWriter(buf, false);
            toPrint.printStackTrace(printWriter);
            printWriter.flush();
        }

        String logstr = buf.toString();
        final String tag = this.tag;
        // Messages at ASSERT level go through Log.wtf instead of println, both for short messages
        // and for each piece of long ones.
        if (logstr.length() < 4000) {
            if (level == Log.ASSERT) {
                Log.wtf(tag, logstr);
            }
            else  {
                Log.println(level, tag, logstr);
            }
        }
        else {
            int pos = 0;
            int n = logstr.length();
            // Log in chunks of 4000 characters, splitting at line breaks if possible
            while (pos < n) {
                int newline = logstr.indexOf('\n', pos);
                newline = newline != -1 ? newline : n;
                // The do-while runs at least once, so an empty line between two breaks still
                // produces one empty println.
                do {
                    // Each piece ends at the next newline or 4000 characters on, whichever comes
                    // first. For example, a 9000-character line with no break prints as 0–4000,
                    // 4000–8000 and 8000–9000.
                    int end = Math.min(newline, pos + 4 * 1000);
                    String part = logstr.substring(pos, end);
                    if (level == Log.ASSERT) {
                        Log.wtf(tag, part);
                    }
                    else  {
                        Log.println(level, tag, part);
                    }
                    pos = end;
                } while (pos < newline);
                // Skips the newline character itself, so it never begins the next piece; after the
                // final line pos passes n and the loop ends.
                pos++;
            }
        }
    }

}
