// Stand-in for dagger.internal.Factory (dagger): a provider that a generated component calls for each new instance.
package dagger.internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
