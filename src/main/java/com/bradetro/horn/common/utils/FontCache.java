package com.bradetro.horn.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.File;

/**
 * 字体文件类型转换缓存类
 */
public class FontCache {

    private static final String ASSET_FONT_PREFIX = "assets://";

    private static final String FILE_FONT_PREFIX = "file://";

    /**
     * Default sizing counts each entry as 1, so 16 means sixteen typefaces before the least
     * recently used is evicted.
     */
    private static final LruCache<String, Typeface> S_FILE_TYPEFACE_CACHE = new LruCache<>(16);

    public static Typeface parseFont(Context context, String fontPath) {
        if (TextUtils.isEmpty(fontPath)) {
            return null;
        }
        if (fontPath.startsWith(ASSET_FONT_PREFIX)) {
            String assetPath = fontPath.substring(ASSET_FONT_PREFIX.length());
            synchronized (S_FILE_TYPEFACE_CACHE) {
                Typeface typeface = S_FILE_TYPEFACE_CACHE.get(assetPath);
                if (typeface != null) {
                    return typeface;
                }
            }
            Typeface tf = Typeface.createFromAsset(context.getAssets(), assetPath);
            synchronized (S_FILE_TYPEFACE_CACHE) {
                S_FILE_TYPEFACE_CACHE.put(assetPath, tf);
            }
            return tf;
        } else if (fontPath.startsWith(FILE_FONT_PREFIX)) {
            String filePath = fontPath.substring(FILE_FONT_PREFIX.length());
            synchronized (S_FILE_TYPEFACE_CACHE) {
                Typeface typeface = S_FILE_TYPEFACE_CACHE.get(filePath);
                if (typeface != null) {
                    return typeface;
                }
            }
            File file = new File(filePath);
            // A missing file returns null and caches nothing, so a later call checks the disk
            // again.
            if (file.exists()) {
                Typeface tf = Typeface.createFromFile(filePath);
                synchronized (S_FILE_TYPEFACE_CACHE) {
                    S_FILE_TYPEFACE_CACHE.put(filePath, tf);
                }
                return tf;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
