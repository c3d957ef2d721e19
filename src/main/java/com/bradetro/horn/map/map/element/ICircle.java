/*
 * Operations a circle implementation must provide so `Circle` can drive it: center, stroke width
 * and colour, fill, radius and removal.
 */
package com.bradetro.horn.map.map.element;

import com.bradetro.horn.map.model.LatLng;

public interface ICircle {
    void setCenter(LatLng latLng);

    void setStroke(int width, int color);

    void setFillColor(int color);

    void setRadius(int radius);

    void remove();
}
