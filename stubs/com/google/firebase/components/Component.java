// Stand-in for Firebase components (com.google.firebase.components.Component): a service that a registrar offers, its kinds and its factory.
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component<T> {
    private final Set<Class<? super T>> providedInterfaces;
    private final ComponentFactory<T> factory;

    private Component(Set<Class<? super T>> providedInterfaces, ComponentFactory<T> factory) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.factory = factory;
    }

    /**
     * Takes a factory here, where the library's of takes the instance itself and wraps it in a
     * factory.
     */
    @SafeVarargs
    public static <T> Component<T> of(ComponentFactory<T> factory, Class<? super T> anInterface, Class<? super T>... more) {
        Set<Class<? super T>> interfaces = new HashSet<>();
        interfaces.add(anInterface);
        interfaces.addAll(Arrays.asList(more));
        return new Component<>(interfaces, factory);
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }
}
