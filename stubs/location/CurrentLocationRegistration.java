// Stand-in for play-services-location's internal registration of a one-time current location request (an R8 name): holds the listener of the request; unregistering it drops the listener.
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationRegistration implements ListenerRegistration {
    private ListenerHolder listenerHolder;
    public final TaskCompletionSource source;

    public CurrentLocationRegistration(ListenerHolder listenerHolder, TaskCompletionSource source) {
        this.listenerHolder = listenerHolder;
        this.source = source;
    }

    @Override
    public synchronized void unregister() {
        listenerHolder.clear();
    }

    @Override
    public synchronized void updateListenerHolder(ListenerHolder listenerHolder) {
        if (this.listenerHolder != listenerHolder) {
            this.listenerHolder.clear();
            this.listenerHolder = listenerHolder;
        }
    }

    @Override
    public synchronized ListenerHolder getListenerHolder() {
        return listenerHolder;
    }
}
