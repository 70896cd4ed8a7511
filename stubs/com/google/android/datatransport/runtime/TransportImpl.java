// Stand-in for datatransport (com.google.android.datatransport.runtime.TransportImpl): the runtime's transport, bound to its transport context (l5.s_2), in the field named as the app's copy of ForcedSender uses it.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Transport;

import l5.s_2;

public final class TransportImpl<T> implements Transport<T> {
    /** The transport context that events of this transport are sent to. */
    public final s_2 destination;

    public TransportImpl(s_2 destination) {
        this.destination = destination;
    }
}
