/*
 * Gathers static helpers that do not depend on each other. They cover one JSON converter shared
 * app-wide, a connectivity check, and number formatting in the Japanese locale. The many getters
 * are aliases of one instance, so swapping the Gson here changes serialization everywhere they are
 * used.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shared JSON converter, connectivity checks and point formatting.
 */
public final class NetworkUtils {

    /**
     * Built once when the class loads, with Gson's default settings. Gson instances can be used
     * from several threads, so one is enough.
     */
    private static final JsonConverter CONVERTER = new JsonConverter(new Gson());

    private NetworkUtils() {
    }

    /** The one converter behind every accessor below. */
    public static JsonConverter getConverter() {
        return CONVERTER;
    }

    public static JsonConverter getGson() {
        return CONVERTER;
    }

    public static JsonConverter gson() {
        return CONVERTER;
    }

    public static JsonConverter getJsonConverter() {
        return CONVERTER;
    }

    public static JsonConverter jsonConverter() {
        return CONVERTER;
    }

    public static JsonConverter getJsonParser() {
        return CONVERTER;
    }

    public static JsonConverter getInstance() {
        return CONVERTER;
    }

    public static String toJson(Object value) {
        return CONVERTER.toJson(value);
    }

    /**
     * True when the active network is connected; a null context counts as offline.
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        // getSystemService may give null, for example when the service is not available, and that
        // case counts as offline below.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network also counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    /** Points with thousands separators, e.g. 12,345. */
    public static String formatPoints(long points) {
        // Grouping follows the Japanese locale: 1234567 gives "1,234,567" and -1234 gives
        // "-1,234".
        return NumberFormat.getNumberInstance(Locale.JAPAN).format(points);
    }

    public static String formatNumber(long number) {
        return formatPoints(number);
    }
}
