/*
 * Declares a generic Dispatcher contract whose single method hands over one Item.
 */
package app.core.callbacks;

public interface ItemCallback<T> {
    interface Dispatcher<T> {
        void deliver(Item<T> item);
    }
}
