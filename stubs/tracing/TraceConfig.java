// Stand-in for the Facebook SDK's fetched-app-settings callback (FetchedAppSettingsManager) under the name the code uses: told once the app's settings are there.
package tracing;

public final class TraceConfig {
    private TraceConfig() {
    }

    /** Told when the app settings have been fetched. */
    public interface ActivityCallback {
        void initSdk();
    }
}
