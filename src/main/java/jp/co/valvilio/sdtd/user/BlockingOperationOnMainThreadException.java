/*
 * Unchecked exception with a fixed message, thrown where a blocking login step finds itself on the
 * main thread. Extending IllegalStateException lets existing handlers for that type catch it too.
 */
package jp.co.valvilio.sdtd.user;

/**
 * Thrown when a blocking login operation is started on the main thread.
 */
public class BlockingOperationOnMainThreadException extends IllegalStateException {
    private static final long serialVersionUID = 1L;

    public BlockingOperationOnMainThreadException() {
        super("Blocking operation must not run on the main thread");
    }
}
