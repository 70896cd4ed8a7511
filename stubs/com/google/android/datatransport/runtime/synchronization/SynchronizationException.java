// Stand-in for datatransport (SynchronizationException): thrown when the event store cannot be locked in time.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
