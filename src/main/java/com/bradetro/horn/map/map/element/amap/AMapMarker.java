/*
 * Adapts an AMap marker to IMarker. Positions are copied between the shared LatLng and AMap's
 * type, and the marker id is stored in the SDK marker's snippet while the title is left for
 * display text.
 */
package com.bradetro.horn.map.map.element.amap;

import com.bradetro.horn.map.map.LatLngConvert;
import com.bradetro.horn.map.map.element.IMarker;
import com.bradetro.horn.map.model.LatLng;

/**
 * IMarker over an AMap marker; the marker id is kept in the SDK marker's snippet.
 */
public class AMapMarker implements IMarker {
    private final com.amap.api.maps.model.Marker marker;

    public AMapMarker(com.amap.api.maps.model.Marker marker) {
        this.marker = marker;
    }

    @Override
    public void rotate(float angle) {
        // The angle is handed to AMap's setRotateAngle unchanged.
        marker.setRotateAngle(angle);
    }

    @Override
    public void setTitle(String title) {
        marker.setTitle(title);
    }

    @Override
    public String getTitle() {
        return marker.getTitle();
    }

    @Override
    public void setMarkerId(String markerId) {
        // Anything else that writes the snippet replaces the id, and the click adapter reads the
        // id back from there.
        marker.setSnippet(markerId);
    }

    @Override
    public String getMarkerId() {
        // Returns null for a marker whose snippet was never set.
        return marker.getSnippet();
    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public void setPosition(LatLng latLng) {
        marker.setPosition(LatLngConvert.convert2AMapLatLng(latLng));
    }

    @Override
    public LatLng getPosition() {
        com.amap.api.maps.model.LatLng position = marker.getPosition();
        // Returns a new copy on each call, or null when the SDK reports no position. Compare
        // results by value, not by identity.
        return position == null ? null : new LatLng(position.latitude, position.longitude);
    }
}
