// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): a marker that the stand-in map keeps (and draws nothing of); GoogleMap makes it from its MarkerOptions.
package com.google.android.gms.maps.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class Marker {
    private static int nextId;

    /** The marker's state, as a local binder interface: markers made over the same delegate are equal. */
    public static final class Delegate extends Binder implements IInterface {
        public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

        String id;
        LatLng position;
        String title;
        String snippet;
        BitmapDescriptor icon;
        float anchorU;
        float anchorV;
        float infoWindowAnchorU;
        float infoWindowAnchorV;
        boolean draggable;
        boolean visible;
        boolean flat;
        float rotation;
        float alpha;
        float zIndex;
        Object tag;
        boolean infoWindowShown;
        boolean removed;

        Delegate() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    private final Delegate d;

    public Marker(IInterface delegate) {
        this.d = (Delegate) delegate;
    }

    public Marker(MarkerOptions options) {
        this.d = new Delegate();
        synchronized (Marker.class) {
            d.id = "m" + nextId++;
        }
        d.position = options.getPosition();
        d.title = options.getTitle();
        d.snippet = options.getSnippet();
        d.icon = options.getIcon();
        d.anchorU = options.getAnchorU();
        d.anchorV = options.getAnchorV();
        d.infoWindowAnchorU = options.getInfoWindowAnchorU();
        d.infoWindowAnchorV = options.getInfoWindowAnchorV();
        d.draggable = options.isDraggable();
        d.visible = options.isVisible();
        d.flat = options.isFlat();
        d.rotation = options.getRotation();
        d.alpha = options.getAlpha();
        d.zIndex = options.getZIndex();
    }

    public String getId() {
        return d.id;
    }

    /**
     * Only sets flags; the real remove() takes the marker off the map at once.
     */
    public void remove() {
        d.removed = true;
        d.infoWindowShown = false;
    }

    // Whether remove() was called; GoogleMap then drops the marker.
    public boolean isRemoved() {
        return d.removed;
    }

    public LatLng getPosition() {
        return d.position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        d.position = latLng;
    }

    public String getTitle() {
        return d.title;
    }

    public void setTitle(String title) {
        d.title = title;
    }

    public String getSnippet() {
        return d.snippet;
    }

    public void setSnippet(String snippet) {
        d.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return d.icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        d.icon = icon;
    }

    public float getAnchorU() {
        return d.anchorU;
    }

    public float getAnchorV() {
        return d.anchorV;
    }

    public void setAnchor(float anchorU, float anchorV) {
        d.anchorU = anchorU;
        d.anchorV = anchorV;
    }

    public void setInfoWindowAnchor(float anchorU, float anchorV) {
        d.infoWindowAnchorU = anchorU;
        d.infoWindowAnchorV = anchorV;
    }

    public boolean isDraggable() {
        return d.draggable;
    }

    public void setDraggable(boolean draggable) {
        d.draggable = draggable;
    }

    public boolean isVisible() {
        return d.visible;
    }

    public void setVisible(boolean visible) {
        d.visible = visible;
        if (!visible) {
            d.infoWindowShown = false;
        }
    }

    public boolean isFlat() {
        return d.flat;
    }

    public void setFlat(boolean flat) {
        d.flat = flat;
    }

    public float getRotation() {
        return d.rotation;
    }

    public void setRotation(float rotation) {
        d.rotation = rotation;
    }

    public float getAlpha() {
        return d.alpha;
    }

    public void setAlpha(float alpha) {
        d.alpha = alpha;
    }

    public float getZIndex() {
        return d.zIndex;
    }

    public void setZIndex(float zIndex) {
        d.zIndex = zIndex;
    }

    public Object getTag() {
        return d.tag;
    }

    public void setTag(Object tag) {
        d.tag = tag;
    }

    public void showInfoWindow() {
        if (d.visible && !d.removed) {
            d.infoWindowShown = true;
        }
    }

    public void hideInfoWindow() {
        d.infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return d.infoWindowShown;
    }

    public IBinder asBinder() {
        return d;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Marker && ((Marker) other).d == d;
    }

    @Override
    public int hashCode() {
        return d.hashCode();
    }

    @Override
    public String toString() {
        return "Marker{id=" + d.id + ", position=" + d.position + ", title=" + d.title + "}";
    }
}
