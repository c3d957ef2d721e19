package com.bradetro.horn.common.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager
import com.bradetro.horn.common.ContextManager

/**
 * Screen sizes and density. The target density is the application's, so ResUtil.getDimensionPixelSize
 * reads dimensions as they are.
 */
object ScreenUtil {

    fun density(): Float {
        return ContextManager.get().resources.displayMetrics.density
    }

    /**
     * Width of the window the context shows in (changes with orientation).
     */
    fun displayWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun displayHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * The full size of the display, bars included.
     */
    fun screenRealWH(): Point {
        val context: Context = ContextManager.get()
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(point)
        return point
    }

    /**
     * With adapt, the resources' metrics take the target density; without, they stay as they are.
     */
    fun resourcesProxy(resources: Resources, adapt: Boolean): Resources {
        val target = density()
        val metrics = resources.displayMetrics
        if (adapt && metrics.density != target) {
            metrics.scaledDensity = metrics.scaledDensity / metrics.density * target
            metrics.density = target
            metrics.densityDpi = (target * 160).toInt()
        }
        return resources
    }
}
