// Stand-in for com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate (play-services-maps): the binder interface of a Street View panorama; the app calls none of its operations.
package maps.internal;

import android.os.IInterface;

public interface StreetViewPanoramaDelegate extends IInterface {
}
