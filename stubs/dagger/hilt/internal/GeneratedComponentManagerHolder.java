// Stand-in for Hilt (dagger.hilt.internal.GeneratedComponentManagerHolder): an object that holds a component manager.
package dagger.hilt.internal;

public interface GeneratedComponentManagerHolder extends GeneratedComponentManager<Object> {
    GeneratedComponentManager<?> componentManager();
}
