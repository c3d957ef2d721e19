/*
 * Map element that is a line, adding a colour setter and its list of points.
 */
package com.bradetro.horn.map.map.element;

import com.bradetro.horn.map.model.LatLng;

import java.util.List;

public interface IPolyline<V> extends IMapElements<V> {
    void setColor(int color);
    List<LatLng> getPoints();
}
