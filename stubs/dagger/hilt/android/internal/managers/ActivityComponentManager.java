// Stand-in for Hilt (dagger.hilt.android.internal.managers.ActivityComponentManager): builds an activity's component from its application's component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

public class ActivityComponentManager implements GeneratedComponentManager<Object> {

    /** What the application's component gives to build an activity component. */
    public interface ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder activityComponentBuilder();
    }

    /** Builds the component of one activity. */
    public interface ActivityComponentBuilder {
        ActivityComponentBuilder activity(Activity activity);

        Object build();
    }

    protected final Activity activity;
    private volatile Object component;
    private final Object componentLock = new Object();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected Object createComponent() {
        Application application = activity.getApplication();
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: "
                    + (application == null ? null : application.getClass()));
        }
        // Built straight from the application component here; Hilt builds it from the
        // activity-retained component, which outlives configuration changes.
        Object applicationComponent = ((GeneratedComponentManager<?>) application).generatedComponent();
        return ((ActivityComponentBuilderEntryPoint) applicationComponent).activityComponentBuilder().activity(activity).build();
    }
}
