/*
 * Glide setup that decodes images as RGB_565 by default, caps the memory cache at 10 MiB, and
 * keeps a 100 MiB disk cache in a GlideCache folder under the app's cache directory.
 */
package com.bradetro.horn.common.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class MyAppGlideModule extends AppGlideModule {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static final int GLIDE_DISK_CACHE_SIZE = 100 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));
        String cachePath = context.getCacheDir() + "/GlideCache";
        builder.setDiskCache(new DiskLruCacheFactory(cachePath, GLIDE_DISK_CACHE_SIZE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading modules declared in the manifest.
        return false;
    }
}
