// Stand-in for play-services-maps' internal wrapper that hands a Street View panorama ready callback to the
// panorama over a binder; the callback is told once the panorama is ready.
package maps.listeners;

import maps.internal.OnStreetViewPanoramaReadyCallbackStub;

public final class PanoramaChangeListener extends OnStreetViewPanoramaReadyCallbackStub {
    public interface Callback {
        void onPanoramaReady();
    }

    public final Callback callback;

    public PanoramaChangeListener(Callback callback) {
        this.callback = callback;
    }
}
