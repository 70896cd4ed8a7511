/*
 * Extends the RxJava Consumer and restates accept so it may throw any Exception.
 */
package functions;

public interface ResultConsumer<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T t) throws Exception;
}
