/*
 * Immutable description of a line: its points in drawing order, its colour and its width.
 */
package com.bradetro.horn.map.map;

import com.bradetro.horn.map.model.LatLng;

import java.util.List;

/**
 * SDK-independent line description read by PolylineOptionConvert.
 */
public class PolylineOption {
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public PolylineOption(List<LatLng> points, int color, float width) {
        // The list is kept by reference, so later changes the caller makes to it show up in later
        // conversions.
        this.points = points;
        this.color = color;
        this.width = width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
