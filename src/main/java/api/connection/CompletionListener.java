/*
 * Single no-argument callback invoked when some operation finishes.
 */
package api.connection;

public interface CompletionListener {
    void onComplete();
}
