/*
 * Splits each string in cityList on commas and passes the two parts to consumer. For example
 * "7,Alpha" gives ("7", "Alpha").
 */
package app.common;

import android.text.TextUtils;

import io.reactivex.functions.BiConsumer;

import java.util.Arrays;

import timber.log.Timber;

public final class CityListParser {
    public static void parseCityEntries(String[] cityList, BiConsumer<String, String> consumer) {
        for (String split : cityList) {
            // "7,Alpha,B" splits into three parts and "7," into one, because split drops trailing
            // empty strings, so both are skipped. Consumer exceptions are logged and the loop
            // continues.
            String[] entry = split.split(",");
            if (entry.length == 2
                    && !TextUtils.isEmpty(entry[0])
                    && !TextUtils.isEmpty(entry[1])) {
                try {
                    consumer.accept(entry[0], entry[1]);
                } catch (Exception e) {
                    Timber.tag("[c]").e(e,
                            "Error split city id and name, split = %s",
                            Arrays.toString(entry));
                }
            }
        }
    }
}
