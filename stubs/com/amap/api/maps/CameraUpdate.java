/*
 * Stands in for the AMap SDK's CameraUpdate: a target and/or zoom applied to the kept camera, or
 * bounds that the camera fits into the map view (256-pixel Web Mercator tiles).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = null;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.target = null;
        this.zoom = Float.NaN;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition applyTo(CameraPosition from, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : from.target, Float.isNaN(zoom) ? from.zoom : zoom);
        }
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        LatLng centre = new LatLng(Math.toDegrees(Math.atan(Math.sinh((north + south) / 2))),
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        // World widths (in 256-pixel tiles) that the spans may take up in the padded view.
        double lngFit = (width - 2.0 * padding) / 256 * 360 / (bounds.northeast.longitude - bounds.southwest.longitude);
        double latFit = (height - 2.0 * padding) / 256 * 2 * Math.PI / (north - south);
        return new CameraPosition(centre, (float) (Math.log(Math.min(lngFit, latFit)) / Math.log(2)));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }
}
