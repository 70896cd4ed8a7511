/*
 * Extends the RxJava Function and restates apply with the same throwing signature.
 */
package functions;

public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
    R apply(T t) throws Exception;
}
