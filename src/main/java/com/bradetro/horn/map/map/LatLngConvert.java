/*
 * Maps the app's `LatLng` to the Tencent or AMap `LatLng` by copying latitude and longitude
 * unchanged; null in gives null out.
 */
package com.bradetro.horn.map.map;

public class LatLngConvert {
    public static com.tencent.tencentmap.mapsdk.maps.model.LatLng convert2TencentLatLng(com.bradetro.horn.map.model.LatLng latLng) {
        if (latLng == null){
            return null;
        }
        return new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public static com.amap.api.maps.model.LatLng convert2AMapLatLng(com.bradetro.horn.map.model.LatLng latLng) {
        if (latLng == null){
            return null;
        }
        return new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

}
