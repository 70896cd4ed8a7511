// Stand-in for Firebase components (com.google.firebase.components.ComponentFactory): makes a service from the services it needs.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
