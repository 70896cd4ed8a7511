/*
 * The four states of an iterator's lookahead; Ready and NotReady differ only in whether a next
 * value is already held.
 */
package app.collect

/**
 * Where a FileTreeIterator stands: Ready holds the next value, NotReady must compute it, Done has
 * no more values, and Failed means computing the next value threw.
 */
internal enum class State {
    Ready,
    NotReady,
    Done,
    Failed,
}
