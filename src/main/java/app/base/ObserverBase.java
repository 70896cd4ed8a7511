package app.base;

import logging.TagLogger;

import io.reactivex.disposables.Disposable;

import functions.ResultConsumer;

/**
 * Subclasses implement subscribeActual, which takes a consumer of Disposable values.
 */
public abstract class ObserverBase<T> extends TagLogger<T> {
    public abstract void subscribeActual(ResultConsumer<? super Disposable> consumer);
}
