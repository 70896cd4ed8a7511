/*
 * Callback interface for a reactive-streams subscriber: subscription handle, items, error,
 * completion.
 */
package app.rx;

import org.reactivestreams.Subscription;

public interface Observer<T> {

    void onSubscribe(Subscription subscription);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
