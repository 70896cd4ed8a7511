// Stand-in for datatransport (com.google.android.datatransport.runtime.scheduling.persistence.EventStore): the store's active transport contexts and its clean-up (persistence.Store.Backend stands in for its load and save).
package com.google.android.datatransport.runtime.scheduling.persistence;

import l5.s_2;

public interface EventStore {
    /** The transport contexts that have pending events. */
    Iterable<s_2> loadActiveContexts();

    /** Drops the events past their age; answers how many were dropped. */
    int cleanUp();
}
