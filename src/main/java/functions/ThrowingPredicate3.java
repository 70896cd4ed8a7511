/*
 * Three-argument test returning a boxed Boolean; its arguments are typed Object, not T1 to T3.
 */
package functions;

public interface ThrowingPredicate3<T1, T2, T3, R> {
    Boolean test(Object first, Object second, Object third) throws Exception;
}
