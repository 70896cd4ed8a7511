/*
 * Abstract result of one backend request: a Status and a wait time, both supplied by subclasses,
 * with no state held here.
 */
package app.backend;

/**
 * What a transport backend answers to a request: how it went, and how long to wait before the
 * next request.
 */
public abstract class BackendResponseBase {
    public enum Status {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR,
        INVALID_PAYLOAD
    }

    public abstract Status getStatus();

    public abstract long getNextRequestWaitMillis();
}
