// Stand-in for datatransport (com.google.android.datatransport.runtime.TransportRuntime): the runtime and its uploader (persistence.Store), over an event store kept in memory, for nothing is sent off the device here.
package com.google.android.datatransport.runtime;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l5.s_2;
import persistence.Store;

public final class TransportRuntime {
    private static volatile TransportRuntime instance;

    /** The uploader, in the field named as the app's copy of ForcedSender uses it. */
    public final Store uploader;

    private TransportRuntime(Store uploader) {
        this.uploader = uploader;
    }

    public static void initialize(Context applicationContext) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    // The library builds its runtime with an SQLite event store and a job
                    // scheduler. Here the store is a map in memory, so whatever it holds ends with
                    // the process. load answers an empty list for a backend with no entry.
                    instance = new TransportRuntime(new Store(new MemoryEventStore()));
                }
            }
        }
    }

    public static TransportRuntime getInstance() {
        TransportRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }

    /** Pending events by backend name; the sent ones are dropped from it. */
    private static final class MemoryEventStore implements Store.Backend {
        private final Map<String, List<Object>> pending = new HashMap<>();

        @Override
        public synchronized Iterable<?> load(s_2 transportContext) {
            List<Object> events = pending.get(transportContext.backendName);
            return events == null ? new ArrayList<>() : new ArrayList<>(events);
        }

        @Override
        public synchronized void save(Iterable<?> events) {
            for (List<Object> list : pending.values()) {
                for (Object event : events) {
                    list.remove(event);
                }
            }
        }
    }
}
