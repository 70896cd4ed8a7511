// Stand-in for Firebase components (com.google.firebase.inject.Deferred): a service that may become available later, and who to tell when it does.
package com.google.firebase.inject;

public interface Deferred<T> {
    /** Told with the provider of the service once it is available. */
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
