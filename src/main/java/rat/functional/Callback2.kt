/*
 * Declares a generic marker interface with one type parameter and no members.
 */
package rat.functional

interface Callback2<T>
