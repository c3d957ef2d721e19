/*
 * Adapts a Tencent polyline to IPolyline and treats its first point as its position. setPosition
 * moves the whole line by the offset between that first point and the target, so its shape stays
 * the same.
 */
package com.bradetro.horn.map.map.element.tencent;

import com.bradetro.horn.map.map.element.IPolyline;
import com.bradetro.horn.map.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * IPolyline over an Tencent polyline; its position is its first point.
 */
public class TencentPolyline implements IPolyline<com.tencent.tencentmap.mapsdk.maps.model.Polyline> {
    private final com.tencent.tencentmap.mapsdk.maps.model.Polyline polyline;

    public TencentPolyline(com.tencent.tencentmap.mapsdk.maps.model.Polyline polyline) {
        this.polyline = polyline;
    }

    @Override
    public void setColor(int color) {
        polyline.setColor(color);
    }

    @Override
    public List<LatLng> getPoints() {
        // Copies every point into a new list; editing the result does not change the drawn line.
        List<LatLng> points = new ArrayList<>();
        for (com.tencent.tencentmap.mapsdk.maps.model.LatLng point : polyline.getPoints()) {
            points.add(new LatLng(point.latitude, point.longitude));
        }
        return points;
    }

    @Override
    public void remove() {
        polyline.remove();
    }

    /**
     * Moves the whole line so that its first point lands on latLng.
     */
    @Override
    public void setPosition(LatLng latLng) {
        // Example: first point (30.0, 120.0) and target (31.0, 121.0) give an offset of +1.0,
        // +1.0, so a point at (30.5, 120.2) moves to (31.5, 121.2). The offset is in degrees, not
        // metres.
        LatLng first = getPosition();
        // A line with no points or a null target leaves the line unchanged.
        if (first == null || latLng == null) {
            return;
        }
        List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> moved = new ArrayList<>();
        for (com.tencent.tencentmap.mapsdk.maps.model.LatLng point : polyline.getPoints()) {
            moved.add(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(point.latitude + latLng.latitude - first.latitude,
                    point.longitude + latLng.longitude - first.longitude));
        }
        // Replaces all points at once with the shifted list.
        polyline.setPoints(moved);
    }

    @Override
    public LatLng getPosition() {
        // Builds the full copy to read one point. An empty line gives null, which setPosition
        // treats as nothing to move.
        List<LatLng> points = getPoints();
        return points.isEmpty() ? null : points.get(0);
    }
}
