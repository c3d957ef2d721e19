/*
 * SDK-independent marker handle that callers keep and pass around.
 */
package com.bradetro.horn.map.map.element;

import com.bradetro.horn.map.model.LatLng;

/**
 * Forwards every call to the IMarker passed at construction.
 */
public class Marker {
    /**
     * A null given to the constructor fails on the first call. Each marker click builds a new
     * Marker, and Marker has no equals, so two handles for one map marker are best compared by
     * getMarkerId.
     */
    private final IMarker marker;

    public Marker(IMarker iMarker) {
        marker = iMarker;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void setPosition(LatLng latLng) {
        marker.setPosition(latLng);
    }

    public String getMarkerId() {
        return marker.getMarkerId();
    }

    public String getTitle() {
        return marker.getTitle();
    }

    public void remove() {
        marker.remove();
    }
}
