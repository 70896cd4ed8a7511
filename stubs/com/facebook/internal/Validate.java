// Stand-in for the Facebook SDK (com.facebook.internal.Validate): argument checks the SDK makes before it sends requests.
package com.facebook.internal;

import java.util.Collection;

public final class Validate {
    private Validate() {
    }

    /** Throws when the collection is empty or holds a null. */
    public static <T> void notEmptyAndContainsNoNulls(Collection<T> container) {
        if (container.isEmpty()) {
            throw new IllegalArgumentException("Container cannot be empty");
        }
        for (T item : container) {
            if (item == null) {
                throw new NullPointerException("Container cannot contain null values");
            }
        }
    }
}
