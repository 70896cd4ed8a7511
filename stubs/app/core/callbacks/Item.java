// Stand-in for Firebase's provider (com.google.firebase.inject.Provider) under the name the code uses: hands out one value.
package app.core.callbacks;

public interface Item<T> {
    T get();
}
