package app.analytics.rat

/**
 * A persistent first-in first-out queue of event payloads.
 */
interface EventQueue<T> {
    /** Appends [item]. */
    fun add(item: T)

    /** The oldest entries, at most one batch. */
    fun take(): Collection<T>

    /** Removes the [count] oldest entries; false if that failed. */
    fun delete(count: Int): Boolean

    /** The number of entries. */
    fun size(): Int

    /** Writes out and releases what the queue holds open. */
    fun flush()
}
