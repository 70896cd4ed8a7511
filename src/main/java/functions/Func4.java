/*
 * Empty interface with type parameters T1 to T4 and R only.
 */
package functions;

public interface Func4<T1, T2, T3, T4, R> {
}
