// Stand-in for Firebase components (com.google.firebase.components.ComponentContainer): where a factory finds the services it needs.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> T get(Qualified<T> anInterface);

    <T> com.google.firebase.inject.Provider<T> getProvider(Class<T> anInterface);

    <T> java.util.Set<T> setOf(Qualified<T> anInterface);
}
