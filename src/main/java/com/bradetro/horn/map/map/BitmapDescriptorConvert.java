package com.bradetro.horn.map.map;

/**
 * Hands the bitmap of a BitmapDescriptor to each SDK's own descriptor. A null input maps to null.
 */
public class BitmapDescriptorConvert {
    public static com.amap.api.maps.model.BitmapDescriptor convert2AMapBitmapDesriptor(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        return com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(descriptor.getBitmap());
    }

    public static com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor convert2TencentBitmapDescriptor(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        return com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(descriptor.getBitmap());
    }
}
