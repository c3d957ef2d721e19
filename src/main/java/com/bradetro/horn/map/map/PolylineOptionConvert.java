/*
 * Builds a fresh SDK PolylineOptions from a PolylineOption, converting each point in order through
 * LatLngConvert and copying colour and width unchanged.
 */
package com.bradetro.horn.map.map;

import com.bradetro.horn.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a PolylineOption into Tencent or AMap polyline options with the same points, colour and
 * width.
 */
public class PolylineOptionConvert {
    /**
     * An empty points list gives Tencent options with no points. A null option or null points list
     * throws a NullPointerException in the loop.
     */
    public static com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions convert2TencentPolylineOption(PolylineOption option) {
        List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> points = new ArrayList<>();
        for (LatLng latLng : option.getPoints()) {
            points.add(LatLngConvert.convert2TencentLatLng(latLng));
        }
        return new com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions()
                .addAll(points).color(option.getColor()).width(option.getWidth());
    }

    /**
     * Same steps as the Tencent version, producing AMap types. The point order is kept, so the
     * line is drawn in the order the option lists it.
     */
    public static com.amap.api.maps.model.PolylineOptions convert2AMapPolylineOption(PolylineOption option) {
        List<com.amap.api.maps.model.LatLng> points = new ArrayList<>();
        for (LatLng latLng : option.getPoints()) {
            points.add(LatLngConvert.convert2AMapLatLng(latLng));
        }
        return new com.amap.api.maps.model.PolylineOptions()
                .addAll(points).color(option.getColor()).width(option.getWidth());
    }
}
