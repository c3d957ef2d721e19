/*
 * Adapts a Tencent marker to IMarker. Positions are copied between the shared LatLng and Tencent's
 * type, and the marker id is stored in the SDK marker's snippet while the title is left for
 * display text.
 */
package com.bradetro.horn.map.map.element.tencent;

import com.bradetro.horn.map.map.LatLngConvert;
import com.bradetro.horn.map.map.element.IMarker;
import com.bradetro.horn.map.model.LatLng;

/**
 * IMarker over an Tencent marker; the marker id is kept in the SDK marker's snippet.
 */
public class TencentMarker implements IMarker {
    private final com.tencent.tencentmap.mapsdk.maps.model.Marker marker;

    public TencentMarker(com.tencent.tencentmap.mapsdk.maps.model.Marker marker) {
        this.marker = marker;
    }

    @Override
    public void rotate(float angle) {
        // Tencent names this setRotation where AMap uses setRotateAngle; the angle is passed
        // unchanged.
        marker.setRotation(angle);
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
        marker.setPosition(LatLngConvert.convert2TencentLatLng(latLng));
    }

    @Override
    public LatLng getPosition() {
        com.tencent.tencentmap.mapsdk.maps.model.LatLng position = marker.getPosition();
        // Returns a new copy on each call, or null when the SDK reports no position. Compare
        // results by value, not by identity.
        return position == null ? null : new LatLng(position.latitude, position.longitude);
    }
}
