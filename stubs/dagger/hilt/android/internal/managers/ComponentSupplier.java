// Stand-in for Hilt (dagger.hilt.android.internal.managers.ComponentSupplier): creates the application's component.
package dagger.hilt.android.internal.managers;

public interface ComponentSupplier {
    Object get();
}
