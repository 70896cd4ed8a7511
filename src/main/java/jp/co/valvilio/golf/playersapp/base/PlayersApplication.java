package jp.co.valvilio.golf.playersapp.base;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application: it holds the object graph that the @AndroidEntryPoint activities are injected
 * from.
 */
@HiltAndroidApp
public class PlayersApplication extends Hilt_PlayersApplication {
}
