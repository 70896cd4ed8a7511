// Play Core's shaded dagger DoubleCheck (an R8 name): a supplier that asks its provider once and keeps the value.
package provision;

import app.playcore.ipc.ValueProvider;
import app.playcore.ipc.ValueSupplier;

public final class Suppliers {
    private Suppliers() {
    }

    /**
     * A provider that already is a ValueSupplier is returned as it is, so wrapping twice adds no
     * layer.
     */
    public static <T> ValueSupplier<T> wrap(ValueProvider<T> provider) {
        if (provider instanceof ValueSupplier) {
            @SuppressWarnings("unchecked")
            ValueSupplier<T> supplier = (ValueSupplier<T>) provider;
            return supplier;
        }
        return new ValueSupplier<T>() {
            private volatile boolean done;
            private T value;

            @Override
            public T getValue() {
                // Once done is set, reads skip the lock, and the volatile flag makes value,
                // written before it, visible to them. If get3 throws, done stays false and the
                // next call tries again.
                if (!done) {
                    synchronized (this) {
                        if (!done) {
                            value = provider.get3();
                            done = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
