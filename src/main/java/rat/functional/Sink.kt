/*
 * Declares Sink as a Callback2 subtype with one type parameter and no members of its own.
 */
package rat.functional

interface Sink<T> : Callback2<T>
