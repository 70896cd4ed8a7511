package app.stats.ui;

/**
 * Consumes an item.
 */
public interface ItemConsumer<T> {

    /**
     * Receives one item; what counts as an item is set by T.
     */
    void accept(T item);
}
