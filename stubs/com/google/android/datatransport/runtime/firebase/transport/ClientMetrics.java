// Stand-in for datatransport (com.google.android.datatransport.runtime.firebase.transport.ClientMetrics): the client health metrics loaded from the store; the code only passes them on.
package com.google.android.datatransport.runtime.firebase.transport;

/**
 * Empty here, unlike the library's metrics class.
 */
public final class ClientMetrics {
}
