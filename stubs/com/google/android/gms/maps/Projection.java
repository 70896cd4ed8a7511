// Stand-in for com.google.android.gms.maps.Projection (play-services-maps): converts between map points and view pixels with a Web Mercator camera (tilt is ignored).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    final CameraPosition camera;
    final int width;
    final int height;
    final double tileSize;

    Projection(CameraPosition camera, int width, int height, double tileSize) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.tileSize = tileSize;
    }

    // The point in world units, where the whole world is worldSize wide.
    static double[] world(LatLng latLng, double worldSize) {
        double x = (latLng.longitude + 180.0) / 360.0 * worldSize;
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latLng.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[] {x, y};
    }

    private double worldSize() {
        return tileSize * Math.pow(2.0, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double size = worldSize();
        double[] point = world(location, size);
        double[] center = world(camera.target, size);
        double dx = point[0] - center[0];
        if (dx > size / 2) {
            dx -= size;
        } else if (dx < -size / 2) {
            dx += size;
        }
        double dy = point[1] - center[1];
        double angle = Math.toRadians(-camera.bearing);
        double rx = dx * Math.cos(angle) - dy * Math.sin(angle);
        double ry = dx * Math.sin(angle) + dy * Math.cos(angle);
        // The centre is the middle of the given width and height, which GoogleMap passes with
        // padding taken off, so with padding the result sits paddingLeft and paddingTop short of
        // the real Projection, which measures from the map's top-left.
        return new Point((int) Math.round(width / 2.0 + rx), (int) Math.round(height / 2.0 + ry));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double rx = point.x - width / 2.0;
        double ry = point.y - height / 2.0;
        double angle = Math.toRadians(camera.bearing);
        double dx = rx * Math.cos(angle) - ry * Math.sin(angle);
        double dy = rx * Math.sin(angle) + ry * Math.cos(angle);
        double[] center = world(camera.target, size);
        double x = (center[0] + dx) / size;
        double y = (center[1] + dy) / size;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }
}
