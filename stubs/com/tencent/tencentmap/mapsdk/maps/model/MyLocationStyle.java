/* Stands in for the Tencent map SDK's MyLocationStyle: the my-location layer's settings kept as data. */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MyLocationStyle {
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private int myLocationType;

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        fillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    /**
     * Only the type is read back; the SDK styles its location layer with the other settings.
     */
    public int getMyLocationType() {
        return myLocationType;
    }
}
