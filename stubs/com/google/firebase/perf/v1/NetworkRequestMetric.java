// Stand-in for Firebase Performance (com.google.firebase.perf.v1.NetworkRequestMetric): a finished network request, as a performance metric carries it.
package com.google.firebase.perf.v1;

/**
 * Fieldless, unlike Firebase's.
 */
public final class NetworkRequestMetric {
}
