/*
 * Subclasses get the upstream once at construction and expose it through source(), which is final
 * so no operator can report a different upstream.
 */
package reactive.operators;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.internal.fuseable.HasUpstreamMaybeSource;

/**
 * Base of the Maybe operators here that work on one upstream source (RxJava keeps its own copy
 * package-private).
 */
abstract class AbstractMaybeWithUpstream<T, R> extends Maybe<R> implements HasUpstreamMaybeSource<T> {

    protected final MaybeSource<T> source;

    AbstractMaybeWithUpstream(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    public final MaybeSource<T> source() {
        return source;
    }
}
