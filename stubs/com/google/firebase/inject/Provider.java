// Stand-in for Firebase components (com.google.firebase.inject.Provider): hands out a service when asked.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
