package com.bradetro.horn.map.model;

/**
 * SDK-independent point in degrees; the converters copy it into each SDK's own type.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng{" + latitude + "," + longitude + '}';
    }
}
