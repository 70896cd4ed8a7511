// Stand-in for androidx.collection (ArraySet): a small set kept in an array list.
package androidx.collection;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

public final class ArraySet<E> extends AbstractSet<E> {
    private final ArrayList<E> items = new ArrayList<>();

    public ArraySet() {
    }

    @Override
    public boolean add(E e) {
        if (items.contains(e)) {
            return false;
        }
        return items.add(e);
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public boolean remove(Object o) {
        return items.remove(o);
    }

    @Override
    public Iterator<E> iterator() {
        // Iterates in insertion order; the library's ArraySet iterates in hash-code order.
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
