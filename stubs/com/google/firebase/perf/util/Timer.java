// Stand-in for Firebase Performance (com.google.firebase.perf.util.Timer): a point in time, wall clock and monotonic, to measure from.
package com.google.firebase.perf.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class Timer {
    private long wallClockMicros;
    private long highResTime;

    public Timer() {
        reset();
    }

    public void reset() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        highResTime = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    public long getMicros() {
        return wallClockMicros;
    }

    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()) - highResTime;
    }
}
