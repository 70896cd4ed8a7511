// Stand-in for Firebase components (com.google.firebase.events.EventHandler): told of the events it subscribed to.
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
