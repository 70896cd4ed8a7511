// Stand-in for Firebase Performance (com.google.firebase.perf.v1.AndroidMemoryReading): one reading of the app's used Java heap, with its time.
package com.google.firebase.perf.v1;

public final class AndroidMemoryReading {
    private final long clientTimeUs;
    private final int usedAppJavaHeapMemoryKb;

    public AndroidMemoryReading(long clientTimeUs, int usedAppJavaHeapMemoryKb) {
        this.clientTimeUs = clientTimeUs;
        this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
    }

    public long getClientTimeUs() {
        return clientTimeUs;
    }

    public int getUsedAppJavaHeapMemoryKb() {
        return usedAppJavaHeapMemoryKb;
    }
}
