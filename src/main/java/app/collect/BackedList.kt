/*
 * Indices in the view map to storage indices by adding offset; with offset 5, view index 2 is
 * storage index 7, and the view covers storage indices 5 through 5 + count - 1.
 */
package app.collect

/**
 * A list view over backing storage: count elements starting at offset in the storage. Mutations
 * are allowed only while the list is mutable.
 */
internal interface BackedList<E> {
    val count: Int
    val offset: Int

    /** Throws UnsupportedOperationException when the list is read-only. */
    fun checkIsMutable()

    /** Removes and returns the element at the index into the backing storage. */
    fun removeAtInternal(index: Int): E
}
