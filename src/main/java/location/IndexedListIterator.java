/*
 * Walks a c_2 list in both directions by index, with position sitting between elements. next()
 * returns the item at position and then advances; previous() steps back and then returns that
 * item. The size is read once at construction, so later size changes are not seen.
 */
package location;

import com.google.android.gms.internal.location.c_2;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends UnmodifiableListIterator {
    public final int size;
    public int position;
    public final c_2 list;

    public IndexedListIterator(c_2 list, int position) {
        super();
        int size = list.size();
        hh.m_2.l0(position, size);
        this.size = size;
        this.position = position;
        this.list = list;
    }

    public final boolean hasNextInternal() {
        return this.position < this.size;
    }

    public final boolean hasPreviousInternal() {
        return this.position > 0;
    }

    public final Object nextInternal() {
        // For example, with size 3 and position 3, hasNext is false and next throws
        // NoSuchElementException, while previous returns item 2 and leaves position at 2.
        if (hasNextInternal()) {
            c_2 items = this.list;
            int index = this.position;
            this.position = index + 1;
            return items.get(index);
        }
        throw new NoSuchElementException();
    }

    public final Object previousInternal() {
        if (hasPreviousInternal()) {
            c_2 items = this.list;
            int index = this.position - 1;
            this.position = index;
            return items.get(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        return hasNextInternal();
    }

    @Override
    public final boolean hasPrevious() {
        return hasPreviousInternal();
    }

    @Override
    public final Object next() {
        return nextInternal();
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        return previousInternal();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start, as the ListIterator contract requires.
        return this.position - 1;
    }
}
