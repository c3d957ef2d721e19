/*
 * Static helpers about the running app: package and version lookups through PackageManager,
 * process identity, foreground state, manifest meta-data, and showing or hiding the soft keyboard.
 * Process name, process tag and channel are computed on the first successful call and then cached
 * in volatile statics. getProcessTag, isMainProcess and isWebViewProcess all build on
 * getProcessName. The version getters build on getPackageInfo, which logs and returns null when
 * the lookup fails.
 */
package com.bradetro.horn.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bradetro.horn.common.ContextManager;
import com.bradetro.horn.common.collection.CollectionUtil;
import com.bradetro.horn.common.log.LogUtil;

import java.util.List;

public final class AppUtil {

    /**
     * Throws rather than merely being private, so even reflective construction fails.
     */
    private AppUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    // 进程名称
    private static volatile String sProcessName;
    // 进程名称末尾标识
    private static volatile String sProcessTag;
    // 渠道（Channel）
    private static volatile String sChannel;

    private static final String TAG = "AppUtil";

    /**
     * Finds the running process named exactly after the package and reports true only if its
     * importance is IMPORTANCE_FOREGROUND; a null context, service, list or package name gives
     * false.
     */
    public static boolean isAppOnForeground(Context context) {
        if (context == null) return false;
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.isEmpty()) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess == null) continue;
            // Stops at the first match, so processes such as "pkg:remote" are never considered.
            if (packageName.equals(appProcess.processName)) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppInstalled(Context context, String pkgName) {
        // Linear scan over every installed application; the context is not null-checked, so
        // callers must pass one.
        List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : installedApplications) {
            if (packageInfo == null) continue;
            if (packageInfo.packageName.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    public static String getPackageName() {
        return ContextManager.Companion.get().getPackageName();
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String pkgName) {
        PackageInfo packageInfo = getPackageInfo(context, pkgName);
        // An unknown package yields null rather than an exception, because getPackageInfo swallows
        // the lookup failure.
        if (packageInfo == null) return null;
        return packageInfo.versionName;
    }

    /**
     * @return 应用版本 code
     */
    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getVersionCode(Context context, String pkgName) {
        PackageInfo packageInfo = getPackageInfo(context, pkgName);
        // Missing package info maps to 0, so 0 here means the version is unknown.
        if (packageInfo == null) return 0;
        return packageInfo.versionCode;
    }

    public static synchronized String getAppName(Context context) {
        // The package looked up comes from ContextManager, not from the passed context, which only
        // supplies the resources used to resolve the label id.
        PackageInfo packageInfo = getPackageInfo(context, getPackageName());
        if (packageInfo == null) return null;
        int resId = packageInfo.applicationInfo.labelRes;
        return context.getResources().getString(resId);
    }

    public static String getChannel(Context context) {
        // A null result leaves the cache null, so the next call reads the meta-data again.
        if (sChannel == null) {
            sChannel = getMetaData(context, "channel");
        }
        return sChannel;
    }

    public static String getMetaData(Context context, String name) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Only NameNotFoundException is caught and logged; in that case the method returns
            // null.
            return appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e);
        }
        return null;
    }

    public static PackageInfo getPackageInfo(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            // Flags 0 request basic package info only; any exception is logged and turned into a
            // null return.
            pkgInfo = packageManager.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return pkgInfo;
    }

    /**
     * @param context context
     * @return 进程名称
     */
    public static String getProcessName(Context context) {
        // Searches the running processes for this pid. An empty list returns null without caching,
        // and an unmatched pid leaves the cache null, so later calls search again.
        if (sProcessName == null) {
            final int myPid = android.os.Process.myPid();
            ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
            if (CollectionUtil.isEmpty(appProcessInfoList)){
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo process : appProcessInfoList) {
                if (process.pid == myPid) {
                    sProcessName = process.processName;
                    break;
                }
            }
        }
        return sProcessName;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) return false;
        String processName = getProcessName(context);
        // The main process is the one whose name equals the package name exactly; names with a ":"
        // suffix do not match.
        return processName != null && processName.equals(context.getPackageName());
    }

    public static boolean isWebViewProcess(Context context) {
        if (context == null) return false;
        String processName = getProcessName(context);
        // Example: package "com.x" matches only the process "com.x:webView", compared
        // case-sensitively.
        return processName != null && processName.equals(context.getPackageName() + ":webView");
    }

    public static String getProcessTag(Context context) {
        if (sProcessTag == null) {
            String processName = getProcessName(context);
            if (processName == null || processName.length() == 0) {
                return null;
            }
            // Example: "com.x:push" gives the tag "push", while "com.x" has no colon (index -1)
            // and caches an empty tag. The main process therefore gets "" rather than null.
            int lastSharp = processName.lastIndexOf(':');
            if (lastSharp > 0) {
                sProcessTag = processName.substring(lastSharp + 1);
            } else {
                sProcessTag = "";
            }
        }
        return sProcessTag;
    }

    /**
     * 隐藏键盘
     *
     * @param activity activity
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Hiding needs the focused view's window token; when nothing has focus the call is
        // skipped.
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param editText edittext
     */
    public static void hideSoftInput(View editText) {
        // Uses the passed view's own window token and context; the view must not be null.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     *
     * @param editText editText
     */
    public static void showSoftInput(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
