// Stand-in for com.google.android.datatransport.runtime.time.Clock (transport-runtime): a source of the current time in milliseconds.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}
