package app.backend;

/**
 * An entry that a {@link KeyValueStore} holds under a key.
 */
public interface StoreEntry {
}
