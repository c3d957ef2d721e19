package com.bradetro.horn.map.map.element;

/**
 * SDK-independent marker operations that Marker forwards to; the marker id travels in the SDK
 * marker's snippet.
 */
public interface IMarker extends IMapElements {
    void rotate(float angle);

    void setTitle(String title);

    String getTitle();

    void setMarkerId(String markerId);

    String getMarkerId();
}
