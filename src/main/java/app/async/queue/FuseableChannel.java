package app.async.queue;

import disposal.Disposable;

/**
 * One object that is both a fuseable queue and disposable.
 */
public interface FuseableChannel<T> extends FuseableQueue<T>, Disposable {}
