/*
 * Delivers one stored capability event to a listener through ListenerHolder by casting the
 * listener to OnCapabilityChangedListener.
 */
package app.wearable;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.CapabilityClient;

import com.google.android.gms.wearable.internal.zzao;

public final class EventDelivery implements ListenerHolder.Notifier {
    public final zzao event;

    public EventDelivery(zzao event) {
        this.event = event;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((CapabilityClient.OnCapabilityChangedListener) listener).onCapabilityChanged(this.event);
    }

    /**
     * A failed notification is ignored; nothing is retried or recorded.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}
