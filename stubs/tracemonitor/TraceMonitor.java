// Stand-in for the Facebook SDK's codeless-events manager (com.facebook.appevents.codeless.CodelessManager) under the name the code uses: whether codeless events are on and whether a session check is running.
package tracemonitor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The real manager also tracks the sensor, the device session and whether app indexing is on.
 */
public final class TraceMonitor {
    public static final TraceMonitor INSTANCE = new TraceMonitor();

    /** Codeless events switched on by their feature. */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    /** A codeless session check has been started and not finished. */
    public static volatile boolean started;

    private TraceMonitor() {
    }
}
