// Stand-in for datatransport (com.google.android.datatransport.TransportFactory): where Firebase gets its event transports; none are asked for here.
package com.google.android.datatransport;

/**
 * Declares no methods, unlike the real getTransport.
 */
public interface TransportFactory {
}
