// Stand-in for Firebase Performance (com.google.firebase.perf.v1.PerfMetric): one performance event (a trace or a network request) with the app state it was taken in, made by its builder.
package com.google.firebase.perf.v1;

/**
 * Carries no gauge metric or application info, unlike Firebase's PerfMetric, whose builder sets
 * those as well.
 */
public final class PerfMetric {
    private final TraceMetric traceMetric;
    private final NetworkRequestMetric networkRequestMetric;
    private final ApplicationProcessState applicationProcessState;

    private PerfMetric(Builder builder) {
        this.traceMetric = builder.traceMetric;
        this.networkRequestMetric = builder.networkRequestMetric;
        this.applicationProcessState = builder.applicationProcessState;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean hasTraceMetric() {
        return traceMetric != null;
    }

    public TraceMetric getTraceMetric() {
        return traceMetric;
    }

    public boolean hasNetworkRequestMetric() {
        return networkRequestMetric != null;
    }

    public NetworkRequestMetric getNetworkRequestMetric() {
        return networkRequestMetric;
    }

    public ApplicationProcessState getApplicationProcessState() {
        return applicationProcessState;
    }

    public static final class Builder {
        private TraceMetric traceMetric;
        private NetworkRequestMetric networkRequestMetric;
        private ApplicationProcessState applicationProcessState = ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN;

        private Builder() {
        }

        public Builder setTraceMetric(TraceMetric traceMetric) {
            this.traceMetric = traceMetric;
            return this;
        }

        public Builder setNetworkRequestMetric(NetworkRequestMetric networkRequestMetric) {
            this.networkRequestMetric = networkRequestMetric;
            return this;
        }

        public Builder setApplicationProcessState(ApplicationProcessState state) {
            this.applicationProcessState = state;
            return this;
        }

        public PerfMetric build() {
            return new PerfMetric(this);
        }
    }
}
