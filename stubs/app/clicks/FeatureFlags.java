// Stand-in for the Facebook SDK's feature manager (com.facebook.internal.FeatureManager; R8 name b4.r_2) under the name the code uses: with no gatekeeper server behind it, every feature reads as off.
package app.clicks;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    /** Told whether a feature is on (FeatureManager.Callback). */
    public interface FeatureFlagListener {
        void onEnabledChanged(boolean enabled);
    }

    /** The features asked about (FeatureManager.Feature). */
    public enum Feature {
        CrashReport,
        CrashShield,
        ThreadCheck,
        ErrorReport,
        AnrReport
    }

    private FeatureFlags() {
    }

    /** Whether the feature is on; no gatekeepers can be fetched, so none is. */
    public static boolean isEnabled(Feature feature) {
        // Always false for every feature; FeatureManager answers from the fetched gatekeepers and
        // each feature's default.
        return false;
    }

    /** Checks a feature and tells the listener (FeatureManager.checkFeature). */
    public static void checkFeature(Feature feature, FeatureFlagListener listener) {
        listener.onEnabledChanged(isEnabled(feature));
    }
}
