/*
 * Base list iterator whose add, set and remove all throw UnsupportedOperationException, leaving
 * subclasses to supply only navigation.
 */
package location;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableListIterator implements ListIterator, Iterator {
    @Deprecated
    public final void unsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        // remove goes through unsupported(), which throws before it returns.
        unsupported();
        throw null;
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
