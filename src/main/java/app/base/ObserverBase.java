/*
 * Declares an abstract reactive Observable whose subclasses must accept a ResultConsumer of
 * Disposable on subscription.
 */
package app.base;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import functions.ResultConsumer;

public abstract class ObserverBase<T> extends Observable<T> {
    public abstract void subscribeActual(ResultConsumer<? super Disposable> consumer);
}
