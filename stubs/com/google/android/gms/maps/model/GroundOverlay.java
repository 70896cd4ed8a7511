// Stand-in for com.google.android.gms.maps.model.GroundOverlay (play-services-maps): an image laid on the map that the stand-in map keeps (and draws nothing of).
package com.google.android.gms.maps.model;

public final class GroundOverlay {
    private static int nextId;

    private final String id;
    private BitmapDescriptor image;
    private LatLng position;
    private float width;
    private float height;
    private LatLngBounds bounds;
    private float bearing;
    private float zIndex;
    private boolean visible;
    private float transparency;
    private Object tag;
    private boolean removed;

    public GroundOverlay(GroundOverlayOptions options) {
        synchronized (GroundOverlay.class) {
            this.id = "go" + nextId++;
        }
        this.image = options.getImage();
        this.position = options.getLocation();
        this.width = options.getWidth();
        this.height = options.getHeight();
        this.bounds = options.getBounds();
        this.bearing = options.getBearing();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.transparency = options.getTransparency();
        if (position == null && bounds != null) {
            position = bounds.getCenter();
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Only sets the flag; the real remove() takes the overlay off the map at once.
     */
    public void remove() {
        removed = true;
    }

    // Whether remove() was called; GoogleMap then drops the overlay.
    public boolean isRemoved() {
        return removed;
    }

    public void setImage(BitmapDescriptor image) {
        this.image = image;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.bounds = null;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setDimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        this.position = bounds.getCenter();
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
