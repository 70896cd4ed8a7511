/*
 * A minimal queue contract: offer adds, poll takes and may throw, and there are clear and
 * emptiness checks.
 */
package app.async.queue;

public interface SimpleQueue<T> {

    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll() throws Exception;
}
