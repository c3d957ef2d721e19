/*
 * Stands in for the Tencent map SDK's Projection: Web-Mercator pixels (256 px tiles) relative to the
 * camera target, which sits at the map's centre point (the view centre unless set).
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Projection {
    private final TencentMap map;

    Projection(TencentMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double world = 256 * Math.pow(2, camera.zoom);
        Point centre = map.centrePoint();
        double dx = (mercX(latLng.longitude) - mercX(camera.target.longitude)) * world;
        double dy = (mercY(latLng.latitude) - mercY(camera.target.latitude)) * world;
        return new Point((int) Math.round(centre.x + dx), (int) Math.round(centre.y + dy));
    }

    private static double mercX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
