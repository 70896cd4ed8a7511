/*
 * Combines a fusion-capable queue with RxJava's Disposable, so one object can be both polled and
 * disposed.
 */
package app.async.queue;

import io.reactivex.disposables.Disposable;

public interface FuseableChannel<T> extends FuseableQueue<T>, Disposable {}
