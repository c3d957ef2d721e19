/*
 * Hands out named key-value stores backed by SharedPreferencesWrapper, keeping one shared instance
 * per computed name in a static map. Global stores get a "_global" suffix, so global() uses
 * "default_global". User stores append the uid, or a guest marker when there is none. getUID
 * returns an empty string, so every user store resolves to its guest name.
 */
package com.bradetro.horn.common.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppKV extends SharedPreferencesWrapper {

    private static final String DEFAULT_NAME = "default";
    private static final String GLOBAL_SUFFIX = "_global";
    private static final String KEY_UID = "latest_uid";
    private static volatile String sCachedUID;
    /**
     * Keyed by the full computed name, so global and user stores with the same base name never
     * collide.
     */
    private static final Map<String, AppKV> CACHE = new ConcurrentHashMap<>();

    private final String name;

    public static AppKV global(String name) {
        return createIfAbsent(name + GLOBAL_SUFFIX);
    }

    public static AppKV global() {
        return global(DEFAULT_NAME);
    }

    private static String loadCachedUID() {
        if (TextUtils.isEmpty(sCachedUID)) {
            sCachedUID = global().getString(KEY_UID);
        }
        return sCachedUID;
    }

    private static void storeCachedUID(String uid) {
        if (TextUtils.equals(uid, sCachedUID)) {
            return;
        }
        sCachedUID = uid;
        global().put(KEY_UID, uid);
    }

    private static final String USER_GUEST = "guest";

    /**
     * Example: base "default" with an empty uid gives "defaultguest" with no separator; with uid
     * "42" it would give "default_42".
     */
    private static String getUserKVName(String baseName) {
        final String uid = getUID();
        if (TextUtils.isEmpty(uid)) {
            return baseName + USER_GUEST;
        }
        return baseName + '_' + uid;
    }

    public static AppKV user(String name) {
        return createIfAbsent(getUserKVName(name));
    }

    public static AppKV user() {
        return user(DEFAULT_NAME);
    }

    private AppKV(String name) {
        super(name);
        this.name = name;
    }

    /**
     * The constructor is private, so this lookup is the only way instances are built, and repeated
     * calls with the same name return the cached one.
     */
    private static AppKV createIfAbsent(String name) {
        AppKV value = CACHE.get(name);
        if (value == null) {
            value = new AppKV(name);
            CACHE.put(name, value);
        }
        return value;
    }

    private static String getUID() {
        return "";
    }
}
