/*
 * Narrows the simple queue so that poll() declares no checked exception.
 */
package app.async.queue;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
