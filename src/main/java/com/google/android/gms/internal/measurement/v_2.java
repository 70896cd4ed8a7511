/*
 * Starts a track call: it checks that a tracker was given and hands back a fresh, empty map for
 * that call's parameters.
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Objects;

/**
 * The app's own shared helper that the build moved into this package (not Google measurement
 * code): the start of every track call of the app's analytics tracker.
 */
public final class v_2 {

    private v_2() {
    }

    /**
     * The new, empty parameter map of one track call on tracker; the caller fills "pgn", "ssc" and
     * the like. The tracker must not be null.
     */
    public static <K, V> HashMap<K, V> c(Object tracker) {
        // Throws NullPointerException on a null tracker before any map is made.
        Objects.requireNonNull(tracker);
        // A new map on every call, so two calls never share parameters.
        return new HashMap<>();
    }
}
