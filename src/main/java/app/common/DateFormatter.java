/*
 * Converts date strings between the stored, backend and display shapes in two styles. ThreeTenBP
 * handles the fixed shapes and strict reformatting, and SimpleDateFormat handles lenient
 * conversion and Date values. Most public methods are aliases that lead to format, convertFormat
 * or parse, so a change to one of those reaches every alias. A new formatter is built on each
 * call, so no formatter instance is shared between threads.
 */
package app.common;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings of the app. Round dates are stored as "yyyy-M-d" or "yyyy/M/d" (with or without
 * padding) and shown as "yyyy/MM/dd"; the backend sends "yyyy-MM-dd" and times as
 * "yyyy-MM-dd HH:mm:ss". Methods that return a String give "" when the input cannot be read.
 */
public final class DateFormatter {

    public static final String DISPLAY_PATTERN = "yyyy/MM/dd";
    public static final String CHAT_PATTERN = "yyyy/MM/dd HH:mm";

    private DateFormatter() {
    }

    /**
     * Any stored or backend date (a time part is ignored) as "yyyy/MM/dd", e.g. "2024-5-1" gives
     * "2024/05/01".
     */
    public static String format(String date) {
        // readDate drops any time part and the separators. For example, "2024-5-1 10:00:00"
        // becomes 2024-05-01 and then "2024/05/01", while an unreadable text gives null here and
        // "" out.
        LocalDate local = readDate(date);
        return local == null ? "" : DateTimeFormatter.ofPattern(DISPLAY_PATTERN).format(local);
    }

    /** A date in the given SimpleDateFormat pattern. */
    public static String format(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        // The Japanese locale only changes localized fields of the pattern, such as month or
        // weekday names. Digit patterns come out the same as in any locale.
        return new SimpleDateFormat(pattern, Locale.JAPAN).format(date);
    }

    public static String formatDate(String date) {
        return format(date);
    }

    public static String formatDate(String pattern, Date date) {
        return format(pattern, date);
    }

    /** The label form of a round date; same as format. */
    public static String toDisplayDate(String date) {
        return format(date);
    }

    /**
     * A chat timestamp "yyyy-MM-dd HH:mm:ss" (or with 'T') as "yyyy/MM/dd HH:mm"; a text that is not
     * such a timestamp is shown as it is.
     */
    public static String formatChatDate(String date) {
        if (date == null) {
            return "";
        }
        // "2024-05-01T10:20:30.123Z" becomes "2024-05-01 10:20:30.123Z" and is cut to its first 19
        // characters, "2024-05-01 10:20:30". That parses and is shown as "2024/05/01 10:20".
        String text = date.trim().replace('T', ' ');
        if (text.length() > 19) {
            text = text.substring(0, 19);
        }
        try {
            LocalDateTime time = LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            return DateTimeFormatter.ofPattern(CHAT_PATTERN).format(time);
        } catch (DateTimeParseException e) {
            // The untouched input is returned, not the trimmed text, so a non-timestamp label
            // keeps its spacing.
            return date;
        }
    }

    /**
     * Strict: the text must match the first pattern exactly ("2024/3/5" does not match
     * "yyyy/MM/dd"), or "" is returned.
     */
    public static String reformat(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        try {
            // A DateTimeParseException from a mismatched text and an IllegalArgumentException from
            // a bad pattern are both RuntimeExceptions, so either gives "". For example,
            // "2024/03/05" from "yyyy/MM/dd" to "yyyy-MM-dd" gives "2024-03-05".
            LocalDate local = LocalDate.parse(date, DateTimeFormatter.ofPattern(fromPattern, Locale.US));
            return DateTimeFormatter.ofPattern(toPattern, Locale.US).format(local);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Lenient about padding: "2024/5/1" read as "yyyy/MM/dd" becomes "2024/05/01". English month
     * names are read ("MMM dd, yyyy").
     */
    public static String convertFormat(String date, String fromPattern, String toPattern) {
        Date parsed = parse(date, fromPattern);
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing. For example, "2024/13/01" read as "yyyy/MM/dd" becomes January 1, 2025.
        return parsed == null ? "" : new SimpleDateFormat(toPattern, Locale.US).format(parsed);
    }

    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        return convertFormat(date, fromPattern, toPattern);
    }

    public static String reformatDate(String date, String fromPattern, String toPattern) {
        return convertFormat(date, fromPattern, toPattern);
    }

    /** Null when the text does not start with a date in the pattern. */
    public static Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            // parse(String) reads from the start and ignores any trailing text, so "2024/05/01
            // extra" still parses. A ParseException is thrown only when no date can be read at the
            // start.
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String date, String pattern) {
        return parse(date, pattern);
    }

    /** Year, month and day split on "-" or "/", before any time part. */
    private static LocalDate readDate(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        // A space marks the time part first; only when there is none is an ISO 'T' looked for.
        int end = text.indexOf(' ');
        if (end < 0) {
            end = text.indexOf('T');
        }
        if (end >= 0) {
            text = text.substring(0, end);
        }
        // Either separator is accepted at each position, so a mixed text such as "2024-5/1" still
        // splits into three parts. An empty text splits into one part and gives null.
        String[] parts = text.split("[-/]");
        if (parts.length != 3) {
            return null;
        }
        try {
            // Non-digits raise NumberFormatException and impossible dates such as "2024-2-30"
            // raise DateTimeException. Both are caught below and turn into null.
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
