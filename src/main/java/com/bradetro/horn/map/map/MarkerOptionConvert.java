/*
 * Turns a `MarkerOption` into Tencent or AMap `MarkerOptions`, returning null for null input. Both
 * take the position through `LatLngConvert`, and use the SDK default icon when `descriptor` is
 * null, otherwise the descriptor's bitmap. Both set the same fixed marker behaviour, with AMap
 * markers also made flat.
 */
package com.bradetro.horn.map.map;

import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public class MarkerOptionConvert {
    public static com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions convert2TencentMarkerOption(MarkerOption markerOption){
        if (markerOption == null){
            return null;
        }
        MarkerOptions options = new MarkerOptions(LatLngConvert.convert2TencentLatLng(markerOption.position));

        com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor iconDescription;
        if (markerOption.descriptor == null){
            iconDescription = com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.defaultMarker();
        }else {
            // The descriptor's bitmap is passed as is, so it must not be recycled while the SDK
            // still needs it.
            iconDescription = com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(markerOption.descriptor.getBitmap());
        }
        options.icon(iconDescription)
            .title(markerOption.title)
            .draggable(false)
            .anchor(0.5f, 1.0f)
            .infoWindowEnable(false)
            .snippet(markerOption.markerId);
        return options;
    }

    public static com.amap.api.maps.model.MarkerOptions convert2AMapMarkerOption(MarkerOption markerOption){
        if (markerOption == null){
            return null;
        }
        com.amap.api.maps.model.MarkerOptions options = new com.amap.api.maps.model.MarkerOptions().position(LatLngConvert.convert2AMapLatLng(markerOption.position));

        com.amap.api.maps.model.BitmapDescriptor iconDescription;
        if (markerOption.descriptor == null){
            iconDescription = com.amap.api.maps.model.BitmapDescriptorFactory.defaultMarker();
        }else {
            iconDescription = com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(markerOption.descriptor.getBitmap());
        }
        options.icon(iconDescription)
            .title(markerOption.title)
            .draggable(false)
            .anchor(0.5f, 1.0f)
            .infoWindowEnable(false)
            .snippet(markerOption.markerId)
            .setFlat(true);
        return options;
    }
}
