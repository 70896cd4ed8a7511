/*
 * ValueProvider whose delegate is assigned after construction. get3 forwards to the delegate and
 * throws IllegalStateException while it is still null.
 */
package app.playcore.ipc;

public final class DelegatingValueProvider<T> implements ValueProvider<T> {
    public DelegatingValueProvider() {
        delegate = null;
    }
    @Override
    public final T get3() {
        ValueProvider<T> instanceProvider = delegate;
        if (instanceProvider == null) {
            throw new IllegalStateException();
        }
        return instanceProvider.get3();
    }
    public ValueProvider<T> delegate;
}
