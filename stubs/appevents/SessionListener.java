// Stand-in for the Facebook SDK's app-events start callback (the FetchedAppSettingsCallback that com.facebook.appevents.AppEventsManager.start() registers) under the name the code uses: notes in the log whether app events could start with fetched settings.
package appevents;

import android.util.Log;

import app.clicks.CallbackRegistry;
import app.clicks.ClickSettings;

public final class SessionListener implements CallbackRegistry.FetchedAppSettingsCallback {

    @Override
    public void onSuccess(ClickSettings settings) {
        // Only logs, where the SDK's callback checks features and starts managers.
        Log.d("AppEventsManager", "App settings fetched; app events start");
    }

    @Override
    public void onError() {
        Log.d("AppEventsManager", "App settings could not be fetched; app events features stay off");
    }
}
