/*
 * One-method function type whose apply may throw checked exceptions, unlike
 * java.util.function.Function.
 */
package functions;

/**
 * A check or mapping that may throw; TeeSetMatcher treats a throw as "no match".
 */
public interface ResultFunction<T, R> {
    R apply(T t) throws Exception;
}
