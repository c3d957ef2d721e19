/*
 * Logs display measurements and caches Android Build properties in static fields. Each property
 * getter treats a null or empty cached string, or 0 for the SDK level, as not loaded. It then
 * fills the field from the matching Build field under the class lock, checking again inside, and
 * returns it. The matching setter stores an override under the same lock, so a value set before
 * the first get replaces the Build value. Setting null or an empty string makes the next get
 * reload from Build.
 */
package com.bradetro.horn.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bradetro.horn.common.ContextManager;
import com.bradetro.horn.common.log.LogUtil;

/** 设备型号，品牌，Android OS Build的属性值 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    /**
     * Empty string marks "not read yet" for all string properties; VERSION_INT uses 0 for the same
     * role.
     */
    private static String MODEL = "";
    private static String BRAND = "";
    private static String DEVICE = "";
    private static String MANUFACTURER = "";
    private static String HARDWARE = "";
    private static int VERSION_INT = 0;
    private static String VERSION = "";
    private static String VERSION_INCREMENTAL = "";
    private static String BOARD = "";


    public static void printDisplayInfo(Activity activity) {
        // Density and bar heights come from the ContextManager context, while window sizes come
        // from the passed activity.
        Context context = ContextManager.get();
        LogUtil.i(TAG, "密度比:" + getDensity(context));
        //获取屏幕
        DisplayMetrics dm = new DisplayMetrics();
        //noinspection deprecation no fix
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // getMetrics gives the size available to the app, which can be smaller than the real size
        // logged next.
        LogUtil.i(TAG, "屏幕区 宽:" + dm.widthPixels + ", 高:" + dm.heightPixels);

        //屏幕高度（包含虚拟导航栏）
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        LogUtil.i(TAG, "屏幕区2 宽:" + point.x + ", 高:" + point.y);

        // 应用区域
        Rect outRect1 = new Rect();
        // The visible display frame is the part of the window not covered by system bars; top is
        // where content starts.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        LogUtil.i(TAG, "应用区 宽:" + outRect1.width() + ", 高:" + outRect1.height() + ", 距离顶部:" + outRect1.top);

        int statusBarHeight = getStatusBarHeight(context);
        LogUtil.i(TAG, "状态栏 高:" + statusBarHeight);
        LogUtil.i(TAG, "导航栏 高:" + getNavigationBarHeight(context));
        // Example: a visible frame 2200 px tall with an 80 px status bar logs 2120.
        LogUtil.i(TAG, "应用区高-状态栏高:" + (outRect1.height() - statusBarHeight));
    }

    /**
     * 获取像素比
     *
     * @param context context
     * @return 像素比
     */
    public static float getDensity(Context context) {
        // Density is pixels per dp, e.g. 3.0 on a 480 dpi screen, since 480 / 160 = 3.
        return context.getResources().getDisplayMetrics().density;
    }


    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name; an id of 0 means it does not exist and the
        // height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取底部导航栏高度
     *
     * @param context context
     * @return 底部导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Same lookup as the status bar height; only a found value is logged.
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
            LogUtil.d(TAG, "navigationBarHeight " + result);
        }
        return result;
    }

    /**
     * 得到 DecorView 宽度
     */
    @SuppressWarnings("WeakerAccess")
    public static int getDecorViewWidth(Activity activity) {
        Rect outRect1 = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        // Width of the visible frame, excluding areas covered by system bars.
        return outRect1.width();
    }

    /**
     * 得到 DecorView 高度
     */
    @SuppressWarnings("WeakerAccess")
    public static int getDecorViewHeight(Activity activity) {
        Rect outRect1 = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        return outRect1.height();
    }

    /**
     * 得到 DecorView 区域
     */
    public static Rect getDecorViewRect(Activity activity) {
        Rect outRect1 = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        // A fresh Rect is built on each call, so callers may change it freely.
        return outRect1;
    }

    /**
     * 设置MODEL
     */
    public static void setModel(String mODEL) {
        // Holding the class lock keeps the override from interleaving with a getter's fill step.
        synchronized (DeviceUtil.class) {
            MODEL = mODEL;
        }
    }

    /**
     * 获取MODEL
     */
    public static String getModel() {
        // Fast path without the lock once the field is filled; only unfilled reads pay for the
        // lock.
        if (MODEL == null || MODEL.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (MODEL == null || MODEL.isEmpty()) {
                    MODEL = Build.MODEL;
                    LogUtil.d(TAG, "get MODEL by Build.MODEL :" + MODEL);
                }
            }
        }
        return MODEL;
    }

    /**
     * 设置BRAND
     */
    public static void setBrand(String bRAND) {
        // Same override rule as setModel.
        synchronized (DeviceUtil.class) {
            BRAND = bRAND;
        }
    }

    /**
     * 获取BRAND
     */
    public static String getBrand() {
        // Same lazy fill as getModel, reading Build.BRAND; if Build gives an empty string, every
        // later call re-enters the lock.
        if (BRAND == null || BRAND.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (BRAND == null || BRAND.isEmpty()) {
                    BRAND = Build.BRAND;
                    LogUtil.d(TAG, "get BRAND by Build.BRAND :" + BRAND);
                }
            }
        }
        return BRAND;
    }

    /**
     * 设置DEVICE
     */
    public static void setDevice(String dEVICE) {
        synchronized (DeviceUtil.class) {
            DEVICE = dEVICE;
        }
    }

    /**
     * 获取DEVICE
     */
    public static String getDevice() {
        // Same lazy fill, reading Build.DEVICE.
        if (DEVICE == null || DEVICE.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (DEVICE == null || DEVICE.isEmpty()) {
                    DEVICE = Build.DEVICE;
                    LogUtil.d(TAG, "get DEVICE by Build.DEVICE :" + DEVICE);
                }
            }
        }
        return DEVICE;
    }

    /**
     * 设置MANUFACTURER
     */
    public static void setManufacturer(String mANUFACTURER) {
        synchronized (DeviceUtil.class) {
            MANUFACTURER = mANUFACTURER;
        }
    }

    /**
     * 获取MANUFACTURER
     */
    public static String getManufacturer() {
        // Same lazy fill, reading Build.MANUFACTURER.
        if (MANUFACTURER == null || MANUFACTURER.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (MANUFACTURER == null || MANUFACTURER.isEmpty()) {
                    MANUFACTURER = Build.MANUFACTURER;
                    LogUtil.d(TAG, "get MANUFACTURER by Build.MANUFACTURER :" + MANUFACTURER);
                }
            }
        }
        return MANUFACTURER;
    }

    /**
     * 设置HARDWARE
     */
    public static void setHardware(String hARDWARE) {
        synchronized (DeviceUtil.class) {
            HARDWARE = hARDWARE;
        }
    }

    /**
     * 获取HARDWARE
     */
    public static String getHardware() {
        // Same lazy fill, reading Build.HARDWARE.
        if (HARDWARE == null || HARDWARE.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (HARDWARE == null || HARDWARE.isEmpty()) {
                    HARDWARE = Build.HARDWARE;
                    LogUtil.d(TAG, "get HARDWARE by Build.HARDWARE :" + HARDWARE);
                }
            }
        }
        return HARDWARE;
    }

    /**
     * 设置VERSION
     */
    public static void setVersion(String vERSION) {
        synchronized (DeviceUtil.class) {
            VERSION = vERSION;
        }
    }

    /**
     * 获取VERSION
     */
    public static String getVersion() {
        // Reads Build.VERSION.RELEASE, the version string, which differs from the numeric level in
        // getVersionInt.
        if (VERSION == null || VERSION.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (VERSION == null || VERSION.isEmpty()) {
                    VERSION = Build.VERSION.RELEASE;
                    LogUtil.d(TAG, "get VERSION by Build.VERSION.RELEASE :" + VERSION);
                }
            }
        }
        return VERSION;
    }

    /**
     * 设置VERSION_INT
     */
    public static void setVersionInt(int vERSION_INT) {
        // Passing 0 clears the override, so the next getVersionInt reads SDK_INT again.
        synchronized (DeviceUtil.class) {
            VERSION_INT = vERSION_INT;
        }
    }

    /**
     * 获取VERSION_INT
     */
    public static int getVersionInt() {
        // 0 is the unset marker here, not null or empty, because the value is a primitive int.
        if (VERSION_INT == 0) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (VERSION_INT == 0) {
                    VERSION_INT = Build.VERSION.SDK_INT;
                    LogUtil.d(TAG, "get VERSION_INT by Build.VERSION.SDK_INT :" + VERSION_INT);
                }
            }
        }
        return VERSION_INT;
    }

    /**
     * 设置VERSION_INCREMENTAL
     */
    public static void setVersionIncremental(String vERSION_INCREMENTAL) {
        synchronized (DeviceUtil.class) {
            VERSION_INCREMENTAL = vERSION_INCREMENTAL;
        }
    }

    /**
     * 获取VERSION_INCREMENTAL
     */
    public static String getVersionIncremental() {
        // Same lazy fill, reading Build.VERSION.INCREMENTAL.
        if (VERSION_INCREMENTAL == null || VERSION_INCREMENTAL.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (VERSION_INCREMENTAL == null || VERSION_INCREMENTAL.isEmpty()) {
                    VERSION_INCREMENTAL = Build.VERSION.INCREMENTAL;
                    LogUtil.d(TAG, "get VERSION_INCREMENTAL by Build.VERSION.INCREMENTAL :" + VERSION_INCREMENTAL);
                }
            }
        }
        return VERSION_INCREMENTAL;
    }

    /**
     * 设置BOARD
     */
    public static void setBoard(String bOARD) {
        synchronized (DeviceUtil.class) {
            BOARD = bOARD;
        }
    }

    /**
     * 获取BOARD
     */
    public static String getBoard() {
        // Same lazy fill, reading Build.BOARD.
        if (BOARD == null || BOARD.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // 避免同时执行时，等待进入同步块的线程在获取锁后再次赋值(该锁是全局锁，会导致执行缓慢)
                if (BOARD == null || BOARD.isEmpty()) {
                    BOARD = Build.BOARD;
                    LogUtil.d(TAG, "get BOARD by Build.BOARD :" + BOARD);
                }
            }
        }
        return BOARD;
    }
}
