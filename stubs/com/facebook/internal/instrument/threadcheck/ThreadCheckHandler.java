// Stand-in for the Facebook SDK (com.facebook.internal.instrument.threadcheck.ThreadCheckHandler): whether UI/worker thread checks are reported.
package com.facebook.internal.instrument.threadcheck;

public final class ThreadCheckHandler {
    private static volatile boolean enabled;

    private ThreadCheckHandler() {
    }

    public static void enable() {
        enabled = true;
    }
}
