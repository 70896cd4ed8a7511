// Stand-in for the Facebook SDK's user settings (com.facebook.UserSettingsManager) under the name the code uses: the auto-log-app-events setting (on by default) and the codeless-setup setting (off by default).
package app.callbacks;

public final class FeatureGate {
    public static final FeatureGate INSTANCE = new FeatureGate();

    /** The codeless-setup setting. */
    public static final Setting flag = new Setting(false);

    private static final Setting autoLogAppEvents = new Setting(true);
    private static volatile boolean initialized;

    private FeatureGate() {
    }

    /** Loads the settings once; with no manifest values given they keep their defaults. */
    public void init() {
        initialized = true;
    }

    /** Whether app events are logged automatically. */
    public static boolean isEnabled() {
        INSTANCE.init();
        return initialized && autoLogAppEvents.isEnabled();
    }

    /** One boolean user setting. */
    public static final class Setting {
        private volatile boolean value;

        public Setting(boolean defaultValue) {
            this.value = defaultValue;
        }

        public boolean isEnabled() {
            return value;
        }

        public void setEnabled(boolean value) {
            this.value = value;
        }
    }
}
