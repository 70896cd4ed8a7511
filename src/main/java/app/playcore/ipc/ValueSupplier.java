/*
 * Generic source of a value of type T, read through getValue.
 */
package app.playcore.ipc;

public interface ValueSupplier<T> {
    T getValue();
}
