/*
 * Looks up a StoreEntry by its string key.
 */
package app.backend;

public interface KeyValueStore {
    StoreEntry get(String key);
}
