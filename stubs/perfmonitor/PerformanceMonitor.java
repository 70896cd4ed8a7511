// Stand-in for one of the Facebook SDK's app-event filters that a feature flag switches on (RestrictiveDataManager or EventDeactivationManager: the call site does not tell which) under the name the code uses: once enabled and started it reads its rules from the fetched app settings, and has none while no settings were fetched.
package perfmonitor;

import app.clicks.CallbackRegistry;
import app.clicks.ClickSettings;

public final class PerformanceMonitor {
    public static final PerformanceMonitor INSTANCE = new PerformanceMonitor();
    /** Set when the feature is switched on. */
    public static volatile boolean enabled;
    private volatile ClickSettings rules;

    private PerformanceMonitor() {
    }

    /** Loads the rules from the settings fetched so far (initialize). */
    public void start() {
        rules = CallbackRegistry.getSettings();
    }
}
