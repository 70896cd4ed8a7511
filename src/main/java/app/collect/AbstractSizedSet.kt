package app.collect

import java.util.AbstractSet

/**
 * A set whose size is supplied by [computeSize].
 *
 * @param E The element type.
 */
internal abstract class AbstractSizedSet<E> : AbstractSet<E>() {
    /** Returns the number of elements. */
    abstract fun computeSize(): Int

    /**
     * Recomputed on every read; nothing is cached.
     */
    final override val size: Int get() = computeSize()
}
