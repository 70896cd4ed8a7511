// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): a change of camera that GoogleMap applies; CameraUpdateFactory makes them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, Projection projection);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
