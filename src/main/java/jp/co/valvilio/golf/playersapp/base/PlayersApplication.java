/*
 * Publishes the running application through a static field once it has been created.
 */
package jp.co.valvilio.golf.playersapp.base;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application: it holds the object graph that the @AndroidEntryPoint activities are injected
 * from.
 */
@HiltAndroidApp
public class PlayersApplication extends Hilt_PlayersApplication {

    /** The running application, for code that has no context of its own. */
    public static PlayersApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after super.onCreate returns; before that the field is null.
        instance = this;
    }
}
