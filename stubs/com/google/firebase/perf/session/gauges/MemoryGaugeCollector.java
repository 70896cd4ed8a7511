// Stand-in for Firebase Performance (com.google.firebase.perf.session.gauges.MemoryGaugeCollector): takes readings of the used Java heap and keeps them, under the names that the app's copy of its collection lambda uses.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.AndroidMemoryReading;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryGaugeCollector {
    public static final AndroidLogger logger = AndroidLogger.getInstance();

    /** The readings taken, oldest first. */
    public final ConcurrentLinkedQueue<AndroidMemoryReading> readings = new ConcurrentLinkedQueue<>();

    private final Runtime runtime = Runtime.getRuntime();

    /** One reading at the time of the reference timer plus its elapsed time; null when there is no timer. */
    public AndroidMemoryReading collectReading(Timer referenceTime) {
        if (referenceTime == null) {
            return null;
        }
        long usedBytes = runtime.totalMemory() - runtime.freeMemory();
        return new AndroidMemoryReading(referenceTime.getMicros() + referenceTime.getDurationMicros(), (int) (usedBytes / 1024));
    }
}
