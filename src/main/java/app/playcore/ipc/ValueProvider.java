/*
 * Generic source of a value of type T, read through get3.
 */
package app.playcore.ipc;

public interface ValueProvider<T> {
    T get3();
}
