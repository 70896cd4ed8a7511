// Stand-in for Hilt (dagger.hilt.internal.GeneratedComponentManager): an object that hands out its generated component.
package dagger.hilt.internal;

public interface GeneratedComponentManager<T> {
    T generatedComponent();
}
