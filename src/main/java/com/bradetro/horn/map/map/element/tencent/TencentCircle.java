/*
 * Adapts a Tencent circle to ICircle: each setter writes straight through to the SDK circle, and
 * points are converted to Tencent's type.
 */
package com.bradetro.horn.map.map.element.tencent;

import com.bradetro.horn.map.map.LatLngConvert;
import com.bradetro.horn.map.map.element.ICircle;
import com.bradetro.horn.map.model.LatLng;

/**
 * ICircle over an Tencent circle.
 */
public class TencentCircle implements ICircle {
    /**
     * Every call acts on the one SDK circle passed in, which is created elsewhere by the map.
     */
    private final com.tencent.tencentmap.mapsdk.maps.model.Circle circle;

    public TencentCircle(com.tencent.tencentmap.mapsdk.maps.model.Circle circle) {
        this.circle = circle;
    }

    @Override
    public void setCenter(LatLng latLng) {
        // The shared LatLng is converted to Tencent's type on each call.
        circle.setCenter(LatLngConvert.convert2TencentLatLng(latLng));
    }

    @Override
    public void setStroke(int width, int color) {
        circle.setStrokeWidth(width);
        circle.setStrokeColor(color);
    }

    @Override
    public void setFillColor(int color) {
        circle.setFillColor(color);
    }

    @Override
    public void setRadius(int radius) {
        // The int radius goes straight to the SDK circle.
        circle.setRadius(radius);
    }

    @Override
    public void remove() {
        // Removes the circle from the map; this wrapper keeps its reference afterwards.
        circle.remove();
    }
}
