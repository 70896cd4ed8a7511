/*
 * Bundles a listener registration method with its matching unregistration method, plus a runnable
 * that is always the shared DefaultRunnable instance.
 */
package api.connection;

import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;

public final class CallbackHolder {
    public final RegisterListenerMethod mediator;
    public final UnregisterListenerMethod listener;
    public final Runnable runnable;

    public CallbackHolder(RegisterListenerMethod registrar, UnregisterListenerMethod errorResult) {
        Runnable runnable = DefaultRunnable.INSTANCE;
        this.mediator = registrar;
        this.listener = errorResult;
        this.runnable = runnable;
    }
}
