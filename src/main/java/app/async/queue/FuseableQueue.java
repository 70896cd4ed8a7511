/*
 * Extends the simple queue with a fusion request that takes an int mode and answers with an int.
 */
package app.async.queue;

public interface FuseableQueue<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
