// Stand-in for the Facebook SDK (com.facebook.internal.instrument.ExceptionAnalyzer): whether the SDK analyses the exceptions that it meets, off until the crash shield feature turns it on.
package com.facebook.internal.instrument;

public final class ExceptionAnalyzer {
    /** Set when exception analysis is on. */
    public static volatile boolean enabled;

    private ExceptionAnalyzer() {
    }
}
