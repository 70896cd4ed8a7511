// Stand-in for datatransport's com.google.android.datatransport.runtime.EventInternal: one event of a transport, as a backend request carries it.
package com.google.android.datatransport.runtime;

/**
 * No members here; the library's class carries each event's payload and times.
 */
public abstract class EventInternal {
}
