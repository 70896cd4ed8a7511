// Stand-in for the Facebook SDK's fetched app settings (com.facebook.internal.FetchedAppSettings) under the name the code uses: whether codeless events are enabled for the app.
package app.clicks;

public final class ClickSettings {
    public final boolean enabled;

    public ClickSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
