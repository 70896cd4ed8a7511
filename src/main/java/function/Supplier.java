/*
 * Generic no-argument producer of a value of type T.
 */
package function;

public interface Supplier<T> {
    T get();
}
