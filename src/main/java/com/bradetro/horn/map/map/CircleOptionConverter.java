/*
 * Translates the app's `CircleOption` into Tencent map or AMap `CircleOptions`, copying center,
 * radius, fill colour, stroke colour and stroke width field by field, with the two methods
 * mirroring each other.
 */
package com.bradetro.horn.map.map;

import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;

public class CircleOptionConverter {
    /**
     * `circleOption` must be non-null, since it is dereferenced at once.
     */
    public static CircleOptions convert2TencentCircleOption(CircleOption circleOption){
        CircleOptions options = new CircleOptions();
        // The center is set only when the app center is non-null, because the converter returns
        // null for null. In that case the SDK's own default center stays. The conversion runs
        // twice, and the first result serves only as the null check.
        if (LatLngConvert.convert2TencentLatLng(circleOption.getCenter()) != null){
            options.center(LatLngConvert.convert2TencentLatLng(circleOption.getCenter()));
        }
        options.radius(circleOption.getRadius());
        options.fillColor(circleOption.getFillColor());
        options.strokeColor(circleOption.getStrokeColor());
        options.strokeWidth(circleOption.getStrokeWidth());
        return options;
    }

    public static com.amap.api.maps.model.CircleOptions convert2AMapCircleOption(CircleOption circleOption){
        com.amap.api.maps.model.CircleOptions options = new com.amap.api.maps.model.CircleOptions();
        if (LatLngConvert.convert2AMapLatLng(circleOption.getCenter()) != null){
            options.center(LatLngConvert.convert2AMapLatLng(circleOption.getCenter()));
        }
        options.radius(circleOption.getRadius());
        options.fillColor(circleOption.getFillColor());
        options.strokeColor(circleOption.getStrokeColor());
        options.strokeWidth(circleOption.getStrokeWidth());
        return options;
    }
}
