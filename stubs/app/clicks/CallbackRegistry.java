// Stand-in for the Facebook SDK's fetched-app-settings manager (com.facebook.internal.FetchedAppSettingsManager) under the name the code uses: callbacks wait for the app settings; with no settings server to reach, each load ends in an error that every waiting callback is told.
package app.clicks;

import com.facebook.FacebookSdk;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class CallbackRegistry {
    /** Callbacks waiting for the settings (fetchedAppSettingsCallbacks). */
    public static final ConcurrentLinkedQueue<FetchedAppSettingsCallback> listeners = new ConcurrentLinkedQueue<>();
    private static volatile ClickSettings settings;

    private CallbackRegistry() {
    }

    /** Told the outcome of a settings load (FetchedAppSettingsManager.FetchedAppSettingsCallback). */
    public interface FetchedAppSettingsCallback {
        void onSuccess(ClickSettings settings);

        void onError();
    }

    /** The settings loaded so far, or null. */
    public static ClickSettings getSettings() {
        return settings;
    }

    /** Loads the settings in the background and tells the waiting callbacks (loadAppSettingsAsync). */
    public static void refresh() {
        // No request is made and settings stays null, so every waiting callback gets onError;
        // FetchedAppSettingsManager fetches the settings from the Graph API first.
        FacebookSdk.getExecutor().execute(CallbackRegistry::pollCallbacks);
    }

    private static void pollCallbacks() {
        FetchedAppSettingsCallback callback;
        while ((callback = listeners.poll()) != null) {
            ClickSettings loaded = settings;
            if (loaded == null) {
                callback.onError();
            } else {
                callback.onSuccess(loaded);
            }
        }
    }
}
