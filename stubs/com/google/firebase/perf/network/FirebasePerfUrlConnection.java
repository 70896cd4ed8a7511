// Stand-in for Firebase Performance (com.google.firebase.perf.network.FirebasePerfUrlConnection): gives back the connection unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        // Unwrapped, unlike Firebase's instrumented wrapper.
        return connection;
    }
}
