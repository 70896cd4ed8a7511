// Stand-in for Firebase components (com.google.firebase.components.Lazy): a value made on first use, once.
package com.google.firebase.components;

import java.util.concurrent.Callable;

public class Lazy<T> {
    private volatile T instance;
    private Callable<T> provider;

    public Lazy(Callable<T> provider) {
        this.provider = provider;
    }

    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    try {
                        result = provider.call();
                    } catch (Exception e) {
                        // This stub wraps the Callable's exception; Firebase's Lazy takes a
                        // Provider and wraps nothing.
                        throw new IllegalStateException(e);
                    }
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
