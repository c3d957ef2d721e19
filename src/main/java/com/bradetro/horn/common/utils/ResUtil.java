/*
 * Static helpers that look up Android resources (strings, integers, colors, drawables, dimensions
 * and typed arrays) through the context held by ContextManager, so callers need no Context of
 * their own except in getDimensionPixelSize. Each call reads the resources afresh and keeps no
 * state between calls.
 */
package com.bradetro.horn.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.bradetro.horn.common.ContextManager;

public class ResUtil {

    public static String getString(int res) {
        return ContextManager.get().getResources().getString(res);
    }

    public static String[] getStringArray(int res) {
        return ContextManager.get().getResources().getStringArray(res);
    }

    public static String getString(int res, Object... args) {
        return ContextManager.get().getString(res, args);
    }

    /**
     * @param format res id of format string
     * @param param  the res id of a custom string
     */
    public static String getFormatString(int format, int param) {
        // The format resource is resolved first, then the param resource is substituted as its
        // only argument; for example, format "%s saved" with param "Photo" gives "Photo saved".
        return String.format(ResUtil.getString(format), ResUtil.getString(param));
    }

    public static Integer getInteger(int res) {
        return ContextManager.get().getResources().getInteger(res);
    }

    public static String getAppendStringRes(@StringRes int... strRes) {
        // A null or empty varargs array returns the empty string, so callers never get null back.
        if (strRes == null || strRes.length <= 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (@StringRes int id : strRes) {
            builder.append(getString(id));
        }

        return builder.toString();
    }

    /**
     * Rescales a dimension when the app's ScreenUtil density differs from the system density. A 48
     * px value at system density 2.0 is 24 dp; at current density 3.0 it becomes 72 px. The int
     * cast truncates the result rather than rounding it.
     */
    public static int getDimensionPixelSize(Context context, int id) {
        float currentDensity = ScreenUtil.INSTANCE.density();
        final float sysDensity = context.getResources().getDisplayMetrics().density;
        Resources res = context.getResources();
        if (currentDensity != sysDensity) {
            //根据新的density计算，结果与单位转换相同
            return (int) ((res.getDimensionPixelSize(id) / sysDensity) * currentDensity);
        } else {
            return res.getDimensionPixelSize(id);
        }
    }

    public static int getColor(int resourceId) {
        return ContextCompat.getColor(ContextManager.get(), resourceId);
    }

    public static ColorStateList getColorStateList(int res) {
        final int build = Build.VERSION.SDK_INT;
        final Context context = ContextManager.get();
        // On API 23 and above the framework lookup is used with a null theme; on older versions
        // AppCompatResources performs the lookup instead.
        return build >= Build.VERSION_CODES.M
                ? context.getResources().getColorStateList(res, null)
                : AppCompatResources.getColorStateList(context, res);
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(ContextManager.get(), res);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static int[] getResIdArray(int resId) {
        final TypedArray tArray = ContextManager.get().getResources().obtainTypedArray(resId);
        final int length = tArray.length();
        final int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            // Any entry that is not a resource reference becomes -1 in the result.
            array[i] = tArray.getResourceId(i, -1);
        }
        // The TypedArray must be recycled only after every entry has been read, because it is
        // returned for reuse and must not be touched afterwards.
        tArray.recycle();

        return array;
    }

    public static int[] getIntArray(int resId) {
        final TypedArray tArray = ContextManager.get().getResources().obtainTypedArray(resId);
        final int length = tArray.length();
        final int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            // Entries that cannot be read as an int become -1, so -1 in the result cannot be told
            // apart from a stored -1.
            array[i] = tArray.getInt(i, -1);
        }
        tArray.recycle();
        return array;
    }
}
