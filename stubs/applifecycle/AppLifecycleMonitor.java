// Stand-in for one of the Facebook SDK's app-events managers that its feature switches on by `enabled = true` then `initialize()` (as com.facebook.appevents.eventdeactivation.EventDeactivationManager does), under the name the code uses: with no app settings fetched from a Facebook server, it loads no rules.
package applifecycle;

import java.util.ArrayList;
import java.util.List;

public final class AppLifecycleMonitor {
    public static final AppLifecycleMonitor INSTANCE = new AppLifecycleMonitor();

    /** Switched on by its feature. */
    public static boolean enabled;

    /** The rules read from the fetched app settings; none are fetched here. */
    private final List<String> rules = new ArrayList<>();

    private AppLifecycleMonitor() {
    }

    /** Loads the rules again (initialize); without fetched app settings the list stays empty. */
    public void start() {
        if (!enabled) {
            return;
        }
        rules.clear();
    }
}
