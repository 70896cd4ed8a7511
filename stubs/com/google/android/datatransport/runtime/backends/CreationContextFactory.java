// Stand-in for com.google.android.datatransport.runtime.backends.CreationContextFactory (transport-runtime): the context and clocks that transport backends are made with.
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Only holds its inputs, while the library's class also has a create method that builds a
 * backend's creation context.
 */
public final class CreationContextFactory {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public CreationContextFactory(Context applicationContext, Clock wallClock, Clock monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
