/*
 * Marker interface with no members, parameterized by element type T.
 */
package app.rx;

public interface Source<T> {}
