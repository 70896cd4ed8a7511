// Stand-in for datatransport's uploader (com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) under the name the code uses: the event store it uploads from.
package persistence;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import l5.s_2;

public final class Store {

    /** The event store (EventStore): loads the pending events of a transport context and records the sent ones. */
    public interface Backend {
        Iterable<?> load(s_2 transportContext);

        void save(Iterable<?> events);
    }

    public final Backend backend;
    /** The client health metrics store (Uploader.clientHealthMetricsStore). */
    public ClientHealthMetricsStore clientHealthMetricsStore;

    public Store(Backend backend) {
        this.backend = backend;
    }

    public Store(Backend backend, ClientHealthMetricsStore clientHealthMetricsStore) {
        this(backend);
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }

    /** Uploads the pending events of the transport context and records them as sent (Uploader.logAndUpdateState). */
    public void upload(s_2 transportContext, int attemptNumber) {
        Iterable<?> events = backend.load(transportContext);
        backend.save(events);
    }
}
