// Stand-in for play-services-location's internal location callback binder (ILocationCallback.Stub, an R8 name): the binder that carries a listener registration to the service.
package location;

import android.os.Binder;

/**
 * Unlike the library's callback binder, which receives location results and availability and
 * passes them on, this stub has no callback methods.
 */
public final class ListenerTransport extends Binder {
    public final ListenerRegistration registration;

    public ListenerTransport(ListenerRegistration registration) {
        this.registration = registration;
    }
}
