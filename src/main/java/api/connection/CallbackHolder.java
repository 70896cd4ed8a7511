package api.connection;

/**
 * Pairs a registrar with its error listener; the runnable is always the shared default one.
 */
public final class CallbackHolder {
    public final ListenerRegistrar mediator;
    public final ErrorResult listener;
    public final Runnable runnable;

    public CallbackHolder(ListenerRegistrar registrar, ErrorResult errorResult) {
        Runnable runnable = DefaultRunnable.INSTANCE;
        this.mediator = registrar;
        this.listener = errorResult;
        this.runnable = runnable;
    }
}
