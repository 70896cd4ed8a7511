// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps): makes CameraUpdates.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Unlike the library, whose factory methods throw until the maps SDK has been initialized, these
 * work at any time. Each update is only a function of the current position and the projection,
 * applied when GoogleMap uses it.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("cameraPosition must not be null");
        }
        return new CameraUpdate((current, projection) -> cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, projection) -> new CameraPosition.Builder(current).target(latLng).build());
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, projection) -> new CameraPosition.Builder(current).target(latLng).zoom(zoom).build());
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, projection) -> new CameraPosition.Builder(current).zoom(zoom).build());
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((current, projection) -> new CameraPosition.Builder(current).zoom(current.zoom + amount).build());
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1.0f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1.0f);
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((current, projection) -> {
            Point center = projection.toScreenLocation(current.target);
            LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x + xPixel), Math.round(center.y + yPixel)));
            return new CameraPosition.Builder(current).target(target).build();
        });
    }

    // Fits the bounds in the map view less the padding, with bearing and tilt set to 0.
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, projection) -> {
            if (projection.width <= 0 || projection.height <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            }
            return fit(bounds, projection.width, projection.height, padding, projection.tileSize);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, projection) -> fit(bounds, width, height, padding, projection.tileSize));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, double tileSize) {
        double[] sw = Projection.world(bounds.southwest, 1.0);
        double[] ne = Projection.world(bounds.northeast, 1.0);
        double dx = ne[0] - sw[0];
        if (dx < 0) {
            dx += 1.0;
        }
        double dy = sw[1] - ne[1];
        double availableWidth = Math.max(1, width - 2 * padding);
        double availableHeight = Math.max(1, height - 2 * padding);
        double zoomX = dx > 0 ? Math.log(availableWidth / (dx * tileSize)) / Math.log(2) : 21.0;
        double zoomY = dy > 0 ? Math.log(availableHeight / (dy * tileSize)) / Math.log(2) : 21.0;
        float zoom = (float) Math.min(zoomX, zoomY);
        return new CameraPosition(bounds.getCenter(), zoom, 0.0f, 0.0f);
    }
}
