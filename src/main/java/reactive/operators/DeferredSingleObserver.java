/*
 * Passes a Maybe's outcome on to an Observer: a value goes through the inherited complete, while
 * an error or an empty completion is forwarded directly after the inherited state is checked.
 * Disposing stops both this and the upstream. An error that arrives after a final state goes to
 * RxJavaPlugins instead of downstream.
 */
package reactive.operators;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class DeferredSingleObserver<T> extends DeferredScalarDisposable<T> implements MaybeObserver<T> {

    private static final long serialVersionUID = 7603343402964826922L;

    public Disposable upstream;

    public DeferredSingleObserver(Observer<? super T> downstream) {
        super(downstream);
    }

    @Override
    public final void dispose() {
        super.dispose();
        upstream.dispose();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate refuses a second subscription and keeps the first upstream in place.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(T value) {
        complete(value);
    }

    @Override
    public final void onError(Throwable e) {
        // skip when already in a final state
        if ((get() & 0x36) != 0) {
            RxJavaPlugins.onError(e);
        } else {
            lazySet(2);
            downstream.onError(e);
        }
    }

    @Override
    public final void onComplete() {
        // skip when already in a final state
        if ((get() & 0x36) == 0) {
            lazySet(2);
            downstream.onComplete();
        }
    }
}
