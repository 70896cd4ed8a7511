/*
 * Routes removeAt and size through this object cast to BackedList, so any subclass that is not a
 * BackedList throws ClassCastException.
 */
package app.collect

import java.util.AbstractList

internal abstract class ListBase<E> : AbstractList<E>() {
    final override fun removeAt(index: Int): E {
        val list = this as BackedList<E>
        list.checkIsMutable()
        val count = list.count
        if (index < 0 || index >= count) {
            throw IndexOutOfBoundsException("index: $index, size: $count")
        }
        // The caller's index is relative, so offset is added.
        return list.removeAtInternal(list.offset + index)
    }

    final override val size: Int get() = (this as BackedList<*>).count
}
