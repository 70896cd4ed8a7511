/*
 * Creates one component manager per activity lazily and, from its constructor, registers the
 * callback that runs once the activity's context becomes available. The component that
 * generatedComponent returns comes from that manager.
 */
package jp.co.valvilio.golf.playersapp.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.drasator.ActivityInjectionCallback;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base class Hilt generates for the @AndroidEntryPoint BaseActivity: before the activity is
 * created, its component (built from the application's object graph) fills the @Inject fields,
 * once per instance, through the injection callback that it registers.
 */
public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * The volatile field plus the lock below give double-checked creation: at most one manager per
     * activity, even if two threads ask at once.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Starts false; this class never changes it.
     */
    public boolean injected = false;

    protected Hilt_BaseActivity() {
        // Registered in the constructor so that it is in place before the context is attached,
        // which happens before onCreate.
        addOnContextAvailableListener(new ActivityInjectionCallback(this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
