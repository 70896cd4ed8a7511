/*
 * Runs side-effect callbacks around a Maybe's signals: the success and error consumers come from
 * the constructor, while the subscribe, complete, after-terminate and dispose hooks are no-ops.
 * Each subscription wraps the downstream in a DoOnEventObserver that reads the hooks from its
 * parent and sets upstream to DISPOSED on any terminal signal, so later signals are dropped, or
 * sent to RxJavaPlugins for errors. Each callback runs before the downstream hears of the event,
 * and the after-terminate hook runs after it.
 */
package reactive.operators;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public final class MaybeDoOnEvent<T> extends AbstractMaybeWithUpstream<T, T> {

    public final Consumer<? super Disposable> onSubscribeConsumer;

    public final Consumer<? super T> onSuccessConsumer;

    public final Consumer<? super Throwable> onErrorConsumer;

    public final Action onCompleteAction;

    public final Action onAfterTerminateAction;

    public final Action onDisposeAction;

    public MaybeDoOnEvent(MaybeSource<T> source, Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        super(source);
        // The no-op defaults are read into locals after super() so every field can be assigned
        // from them afterwards.
        Consumer<? super Disposable> emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;

        this.onSubscribeConsumer = emptyConsumer;
        this.onSuccessConsumer = onSuccess;
        this.onErrorConsumer = onError;
        this.onCompleteAction = emptyAction;
        this.onAfterTerminateAction = emptyAction;
        this.onDisposeAction = emptyAction;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        // A new observer per subscriber, so the upstream reference is not shared between
        // subscriptions.
        DoOnEventObserver<T> parent = new DoOnEventObserver<>(observer, this);
        this.source.subscribe(parent);
    }

    public static final class DoOnEventObserver<T> implements MaybeObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public final MaybeDoOnEvent<T> parent;

        public Disposable upstream;

        public DoOnEventObserver(MaybeObserver<? super T> actual, MaybeDoOnEvent<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public final void dispose() {
            try {
                parent.onDisposeAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            upstream.dispose();
            // Marking DISPOSED makes isDisposed report true and makes the success and complete
            // handlers ignore late signals.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable d) {

            // validate refuses a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                try {
                    parent.onSubscribeConsumer.accept(d);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // When the subscribe hook throws, the source is disposed and
                    // EmptyDisposable.error gives the downstream an empty onSubscribe and then the
                    // error, so it still sees onSubscribe first.
                    d.dispose();
                    upstream = DisposableHelper.DISPOSED;
                    EmptyDisposable.error(ex, downstream);
                    return;
                }
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            MaybeDoOnEvent<T> parent = this.parent;

            Disposable d = upstream;
            if (d == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                parent.onSuccessConsumer.accept(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A throwing success consumer turns the success into an error; upstream is not yet
                // DISPOSED, so signalError still delivers it.
                signalError(ex);
                return;
            }
            // Set before calling downstream, so a later success or completion is ignored and a
            // later error goes to RxJavaPlugins.
            upstream = DisposableHelper.DISPOSED;

            downstream.onSuccess(value);

            try {
                // Downstream has already terminated, so an error from the after-terminate hook can
                // only go to RxJavaPlugins.
                parent.onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (upstream == DisposableHelper.DISPOSED) {
                // A late error cannot reach a terminated downstream, so it is reported globally
                // instead of being lost.
                RxJavaPlugins.onError(e);
                return;
            }
            signalError(e);
        }

        /**
         * Shared by onError and by the success and complete handlers when their callbacks throw.
         */
        public final void signalError(Throwable originalException) {
            MaybeDoOnEvent<T> parent = this.parent;
            Throwable ex;
            try {
                parent.onErrorConsumer.accept(originalException);
                ex = originalException;
            } catch (Throwable ex2) {
                Exceptions.throwIfFatal(ex2);
                // If the error consumer itself throws, both errors reach downstream together,
                // original first, inside a CompositeException.
                ex = new CompositeException(originalException, ex2);
            }
            upstream = DisposableHelper.DISPOSED;

            downstream.onError(ex);

            try {
                parent.onAfterTerminateAction.run();
            } catch (Throwable ex2) {
                Exceptions.throwIfFatal(ex2);
                RxJavaPlugins.onError(ex2);
            }
        }

        @Override
        public final void onComplete() {

            MaybeDoOnEvent<T> parent = this.parent;


            Disposable d = upstream;
            if (d == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                // A throwing complete hook sends an error downstream instead of the completion.
                parent.onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                signalError(ex);
                return;
            }
            upstream = DisposableHelper.DISPOSED;

            downstream.onComplete();

            try {
                parent.onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }
}
