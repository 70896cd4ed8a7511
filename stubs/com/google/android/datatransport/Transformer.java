// Stand-in for datatransport (com.google.android.datatransport.Transformer): turns an event's value into its payload.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
