/*
 * Common contract for placed map elements: position in the app's `LatLng`, plus removal.
 */
package com.bradetro.horn.map.map.element;

import com.bradetro.horn.map.model.LatLng;

public interface IMapElements<V> {
    void remove();

    void setPosition(LatLng latLng);
    LatLng getPosition();
}
