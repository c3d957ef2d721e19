/*
 * Holds the Bitmap of a marker image so BitmapDescriptorConvert can hand it to either map SDK.
 */
package com.bradetro.horn.map.map;

import android.graphics.Bitmap;

/**
 * SDK-independent marker image, built by BitmapDescriptorFactory.
 */
public class BitmapDescriptor {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
