/*
 * Immutable description of a circle: centre, radius, fill and stroke colours and stroke width,
 * fixed in the constructor and only read afterwards.
 */
package com.bradetro.horn.map.map;

import com.bradetro.horn.map.model.LatLng;

/**
 * SDK-independent circle description read by CircleOptionConverter; the radius is in metres.
 */
public class CircleOption {
    private final LatLng center;
    private final double radius;
    /**
     * Colours are Android colour ints in ARGB form, so the alpha byte sets the transparency.
     */
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    /**
     * No argument is checked, so a null center is kept as given.
     */
    public CircleOption(LatLng center, double radius, int fillColor, int strokeColor, float strokeWidth) {
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
