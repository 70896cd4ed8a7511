/*
 * Empty generic interface with two type parameters and no methods.
 */
package functions;

public interface Func2<T1, T2> {
}
