// Stand-in for datatransport (com.google.android.datatransport.Transport): the transport that events of one type are sent through; the code here only hands it on.
package com.google.android.datatransport;

/**
 * Declares no methods, unlike the real send and schedule.
 */
public interface Transport<T> {
}
