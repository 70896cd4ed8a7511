/*
 * Empty interface with type parameters T1 to T7 and R only.
 */
package functions;

public interface Func7<T1, T2, T3, T4, T5, T6, T7, R> {
}
