// Stand-in for com.google.android.gms.dynamic.ObjectWrapper (play-services-basement): wraps an object as an IObjectWrapper and unwraps it again.
package com.google.android.gms.dynamic;

import android.os.IBinder;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) wrapper).wrapped;
        }
        // Only ObjectWrapper binders unwrap here; the public class reads any binder's lone
        // declared field by reflection.
        IBinder binder = wrapper.asBinder();
        if (binder instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) binder).wrapped;
        }
        throw new IllegalArgumentException("Could not unwrap a remote IObjectWrapper");
    }
}
