package customtabs;

/**
 * Wraps a callback so that it is compared and hashed by its binder.
 */
public final class CallbackBinderKey {
    public final android.support.customtabs.ICustomTabsCallback binder;

    public CallbackBinderKey(android.support.customtabs.ICustomTabsCallback binder) {
        this.binder = binder;
    }

    /**
     * Keys are equal when their binders are equal. An object of any other type is never equal.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof CallbackBinderKey
                && ((CallbackBinderKey) o).binder.asBinder().equals(binder.asBinder());
    }

    /**
     * Hashing uses the same binder as equals, so the two stay consistent.
     */
    @Override
    public final int hashCode() {
        return binder.asBinder().hashCode();
    }
}
