/*
 * Adapts an AMap circle to ICircle: each setter writes straight through to the SDK circle, and
 * points are converted to AMap's type.
 */
package com.bradetro.horn.map.map.element.amap;

import com.bradetro.horn.map.map.LatLngConvert;
import com.bradetro.horn.map.map.element.ICircle;
import com.bradetro.horn.map.model.LatLng;

/**
 * ICircle over an AMap circle.
 */
public class AMapCircle implements ICircle {
    /**
     * Every call acts on the one SDK circle passed in, which is created elsewhere by the map.
     */
    private final com.amap.api.maps.model.Circle circle;

    public AMapCircle(com.amap.api.maps.model.Circle circle) {
        this.circle = circle;
    }

    @Override
    public void setCenter(LatLng latLng) {
        // The shared LatLng is converted to AMap's type on each call.
        circle.setCenter(LatLngConvert.convert2AMapLatLng(latLng));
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

    /**
     * The int radius goes straight to the SDK circle.
     */
    @Override
    public void setRadius(int radius) {
        circle.setRadius(radius);
    }

    /**
     * Removes the circle from the map; this wrapper keeps its reference afterwards.
     */
    @Override
    public void remove() {
        circle.remove();
    }
}
