// Stand-in for play-services-location's internal immutable list (an R8 name, here c_2): a list that refuses changes.
package com.google.android.gms.internal.location;

import java.util.AbstractList;

public abstract class c_2 extends AbstractList {
    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }
}
