package com.bradetro.horn.map.model;

/**
 * The located address; mAdrLatLng stays null until the first fix.
 */
public class Address {
    public LatLng mAdrLatLng;

    @Override
    public String toString() {
        return "Address{" + mAdrLatLng + '}';
    }
}
