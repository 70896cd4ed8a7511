// Stand-in for the Facebook SDK's in-app purchase logging manager (com.facebook.appevents.iap.InAppPurchaseManager) under the name the code uses: a billing stand-in, it tracks no purchases.
package netmonitor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkMonitor {
    public static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /** Purchase logging switched on by its feature. */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    /** Tracking has been started while switched on. */
    public static volatile boolean tracking;

    private NetworkMonitor() {
    }

    /** Starts tracking purchases when switched on (startTracking); no billing library is here, so none are ever seen. */
    public static void start() {
        if (enabled.get()) {
            tracking = true;
        }
    }
}
