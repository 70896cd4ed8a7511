// Stand-in for datatransport's uploader (com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) under the name the code uses: the event store it uploads from.
package persistence;

import l5.s_2;

public final class Store {

    /** The event store (EventStore): loads the pending events of a transport context and records the sent ones. */
    public interface Backend {
        Iterable<?> load(s_2 transportContext);

        void save(Iterable<?> events);
    }

    public final Backend backend;

    public Store(Backend backend) {
        this.backend = backend;
    }
}
