// Stand-in for Crashlytics' immutable list of report parts (com.google.firebase.crashlytics.internal.model.ImmutableList) under the name the code uses: a read-only copy of a list.
package report;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class FrameList<E> extends AbstractList<E> {
    private final List<E> items;

    private FrameList(List<E> items) {
        this.items = items;
    }

    /** A read-only copy of the list (ImmutableList.from). */
    public static <E> FrameList<E> from(List<E> items) {
        return new FrameList<>(new ArrayList<>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
