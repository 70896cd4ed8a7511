// Stand-in for Hilt (dagger.hilt.android.internal.managers.ServiceComponentManager): builds a service's component from its application's component.
package dagger.hilt.android.internal.managers;

import android.app.Application;
import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ServiceComponentManager implements GeneratedComponentManager<Object> {

    /** What the application's component gives to build a service component. */
    public interface ServiceComponentBuilderEntryPoint {
        ServiceComponentBuilder serviceComponentBuilder();
    }

    /** Builds the component of one service. */
    public interface ServiceComponentBuilder {
        ServiceComponentBuilder service(Service service);

        Object build();
    }

    private final Service service;
    private Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    private Object createComponent() {
        Application application = service.getApplication();
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt service must be attached to an @HiltAndroidApp Application. Found: "
                    + (application == null ? null : application.getClass()));
        }
        Object applicationComponent = ((GeneratedComponentManager<?>) application).generatedComponent();
        return ((ServiceComponentBuilderEntryPoint) applicationComponent).serviceComponentBuilder().service(service).build();
    }
}
