// Stand-in for com.google.android.gms.maps.StreetViewPanorama (play-services-maps): a Street View panorama over its delegate.
package com.google.android.gms.maps;

import maps.internal.StreetViewPanoramaDelegate;

public class StreetViewPanorama {
    /**
     * Offers none of the real class's panorama methods.
     */
    private final StreetViewPanoramaDelegate delegate;

    public StreetViewPanorama(StreetViewPanoramaDelegate delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        this.delegate = delegate;
    }
}
