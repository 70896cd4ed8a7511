// Stand-in for Firebase components (com.google.firebase.components.OptionalProvider): a provider of an optional service that is empty until the service is provided, and tells its handlers then.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class OptionalProvider<T> implements Provider<T>, Deferred<T> {
    public static final Provider<Object> EMPTY_PROVIDER = () -> null;

    /** The handlers to tell once the service is provided; null after that. */
    public Deferred.DeferredHandler<T> handler;
    /** The provider of the service, EMPTY_PROVIDER until it is provided. */
    public volatile Provider<T> delegate;

    /**
     * This stub has no set method, unlike Firebase's, so nothing in it replaces the delegate or
     * runs the stored handlers.
     */
    public OptionalProvider(Deferred.DeferredHandler<T> handler, Provider<T> provider) {
        this.handler = handler;
        this.delegate = provider;
    }

    @Override
    public T get() {
        return delegate.get();
    }

    @Override
    public void whenAvailable(Deferred.DeferredHandler<T> handler) {
        Provider<T> provider = delegate;
        if (provider != EMPTY_PROVIDER) {
            handler.handle(provider);
            return;
        }
        Provider<T> toRun = null;
        synchronized (this) {
            provider = delegate;
            if (provider != EMPTY_PROVIDER) {
                toRun = provider;
            } else {
                final Deferred.DeferredHandler<T> existing = this.handler;
                this.handler = p -> {
                    existing.handle(p);
                    handler.handle(p);
                };
            }
        }
        if (toRun != null) {
            handler.handle(toRun);
        }
    }
}
