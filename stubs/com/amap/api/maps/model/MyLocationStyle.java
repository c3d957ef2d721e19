/* Stands in for the AMap SDK's MyLocationStyle: the my-location layer's settings kept as data. */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private long interval;
    private BitmapDescriptor icon;
    private int radiusFillColor;
    private int strokeColor;
    private float strokeWidth;
    private float anchorU;
    private float anchorV;
    /**
     * Starts at 0 because nothing sets it, whereas the AMap SDK documents its location-rotate mode
     * as the default display mode.
     */
    private int myLocationType;
    private boolean showMyLocation = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
