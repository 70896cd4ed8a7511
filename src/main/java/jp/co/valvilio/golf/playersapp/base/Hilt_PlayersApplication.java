/*
 * Supplies the application's single object graph: a supplier that builds an AppGraph over this
 * application is stored at construction, and the component manager returns the one graph it
 * produces.
 */
package jp.co.valvilio.golf.playersapp.base;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base class Hilt generates for the @HiltAndroidApp application: it owns the app-wide object
 * graph, created on first use, from which activity components are built.
 */
public abstract class Hilt_PlayersApplication extends Application implements GeneratedComponentManagerHolder {

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppGraph(Hilt_PlayersApplication.this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The manager hands back the same graph on every call, so all activities share one set of
        // singletons.
        return componentManager.generatedComponent();
    }
}
