// Stand-in for Firebase Performance (com.google.firebase.perf.FirebasePerformance): performance monitoring that measures nothing; it only keeps whether it is switched on.
package com.google.firebase.perf;

public class FirebasePerformance {
    private volatile boolean performanceCollectionEnabled = true;

    public boolean isPerformanceCollectionEnabled() {
        return performanceCollectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        // Memory only; Firebase persists this on the device.
        performanceCollectionEnabled = enable;
    }
}
