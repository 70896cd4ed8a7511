// Stand-in for the Facebook SDK (com.facebook.internal.instrument.crashshield.CrashShieldHandler): marks SDK parts that threw so they are skipped from then on.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    private static final Set<Object> crashingObjects = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    private static volatile boolean enabled;

    private CrashShieldHandler() {
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    /** Marks the object as crashing; with the shield off, the error is only logged. */
    public static void handleThrowable(Throwable e, Object o) {
        if (!enabled) {
            return;
        }
        synchronized (crashingObjects) {
            crashingObjects.add(o);
        }
        Log.w("CrashShieldHandler", "Skipping " + o + " after it threw", e);
    }

    public static boolean isObjectCrashing(Object o) {
        synchronized (crashingObjects) {
            return crashingObjects.contains(o);
        }
    }
}
