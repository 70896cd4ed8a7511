// Stand-in for play-services-location's internal registration of a location listener (an R8 name): the listener holder of one location-updates request, which the client keeps by its key.
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface ListenerRegistration {
    void unregister();

    void updateListenerHolder(ListenerHolder listenerHolder);

    ListenerHolder getListenerHolder();
}
