/*
 * Delegates every SharedPreferences call to one inner instance and adds one-argument getters with
 * fixed defaults, plus put, remove and clear helpers. Each helper opens its own editor and applies
 * it. The instance is built either from a file name, opened in private mode with the
 * ContextManager context, or from an existing SharedPreferences. Callers that need several changes
 * at once can use edit() and commit a single batch instead of the per-key helpers.
 */
package com.bradetro.horn.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.bradetro.horn.common.ContextManager;
import com.bradetro.horn.common.function.Preconditions;

import java.util.Map;
import java.util.Set;

/**
 * {@link SharedPreferences}的包装类, 对外只提供文件名, 隐藏文件路径和文件格式。只支持：
 * String、int、boolean、long、float、Set&lt;String&gt;类型、key为String的映射
 */
public class SharedPreferencesWrapper implements SharedPreferences {

    /**
     * The delegate is set once in a constructor and is never null afterwards, because both
     * constructors run it through Preconditions.checkNotNull.
     */
    private final SharedPreferences innerSP;

    public SharedPreferencesWrapper(String name) {
        // The Preconditions checks require ContextManager to be set up at app start and the name
        // to be non-empty before the file is opened.
        Context context = Preconditions.checkNotNull(ContextManager.Companion.get(), "please init ContextManager on App start!");
        innerSP = context.getSharedPreferences(Preconditions.checkNotEmpty(name, "name must not be empty!"), Context.MODE_PRIVATE);
    }

    public SharedPreferencesWrapper(SharedPreferences innerSP) {
        this.innerSP = Preconditions.checkNotNull(innerSP, "innerSP must not be null!");
    }

    @Override
    public Map<String, ?> getAll() {
        return innerSP.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return innerSP.getString(key, defValue);
    }

    @Nullable
    public String getString(String key) {
        // The one-argument getters use fixed defaults (null, 0, 0L, 0f, false), so a stored
        // default value looks the same as a missing key; use contains to tell them apart.
        return innerSP.getString(key, null);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return innerSP.getStringSet(key, defValues);
    }

    @Nullable
    public Set<String> getStringSet(String key) {
        return innerSP.getStringSet(key, null);
    }

    @Override
    public int getInt(String key, int defValue) {
        return innerSP.getInt(key, defValue);
    }

    public int getInt(String key) {
        return innerSP.getInt(key, 0);
    }

    @Override
    public long getLong(String key, long defValue) {
        return innerSP.getLong(key, defValue);
    }

    public long getLong(String key) {
        return innerSP.getLong(key, 0L);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return innerSP.getFloat(key, defValue);
    }

    public float getFloat(String key) {
        return innerSP.getFloat(key, 0f);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return innerSP.getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return innerSP.getBoolean(key, false);
    }

    @Override
    public boolean contains(String key) {
        return innerSP.contains(key);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public Editor edit() {
        // Returns the inner editor as is, so the caller must call apply or commit. The annotation
        // silences the lint check for an editor that is not committed here.
        return innerSP.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        innerSP.registerOnSharedPreferenceChangeListener(listener);

    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        innerSP.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void put(String key, String value) {
        // A null or empty key is silently ignored for String, int and boolean. The long, float and
        // remove variants reject only null, so an empty key is still written or removed.
        if (key == null || key.length() == 0) return;
        // apply updates memory at once and writes to disk in the background. Passing a null value
        // removes the key, as SharedPreferences.Editor defines.
        innerSP.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        if (key == null || key.length() == 0) return;
        innerSP.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        if (key == null || key.length() == 0) return;
        innerSP.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        // A null set is skipped here rather than written.
        if (key == null || value == null) return;
        innerSP.edit().putStringSet(key, value).apply();
    }

    public void put(String key, long value) {
        if (key == null) return;
        innerSP.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        if (key == null) return;
        innerSP.edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        if (key == null) return;
        innerSP.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this preferences file, not only those written through this wrapper.
        innerSP.edit().clear().apply();
    }

}
