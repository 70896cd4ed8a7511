// Stand-in for Firebase Performance (com.google.firebase.perf.v1.TraceMetric): a finished trace, as a performance metric carries it.
package com.google.firebase.perf.v1;

/**
 * Empty in this stub, unlike Firebase Performance, whose TraceMetric is a generated protobuf
 * message with fields.
 */
public final class TraceMetric {
}
