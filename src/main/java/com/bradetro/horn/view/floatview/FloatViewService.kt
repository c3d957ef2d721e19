package com.bradetro.horn.view.floatview

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.utils.ForegroundService
import com.bradetro.horn.view.floatview.base.IFloatView

/**
 * Shows or dismisses the float windows as Global asks: extras "float_view_type" (FloatViewType),
 * "float_view_show_hide" (true shows) and "float_view_from" (who asked, for the log). The service
 * stops once no window is left.
 */
class FloatViewService : Service() {

    companion object {
        private const val TAG = "FloatViewService"
    }

    private val floatViews = mutableMapOf<FloatViewType, IFloatView>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ForegroundService.getInstance().setForeground(this)
        val type = intent?.getSerializableExtra("float_view_type") as? FloatViewType
        val show = intent?.getBooleanExtra("float_view_show_hide", false) ?: false
        LogUtil.i(TAG, "onStartCommand type:$type, show:$show, from:${intent?.getStringExtra("float_view_from")}")
        if (type == null) {
            if (floatViews.isEmpty()) stopSelf()
            return START_NOT_STICKY
        }
        if (show) {
            val view = floatViews.getOrPut(type) { createFloatView(type) }
            view.dismissCallback { dismissed ->
                floatViews.remove(dismissed)
                if (floatViews.isEmpty()) stopSelf()
            }
            if (!view.show(this, type) && !view.isShowing()) {
                floatViews.remove(type)
            }
        } else {
            floatViews[type]?.dismiss()
        }
        if (floatViews.isEmpty()) stopSelf()
        return START_NOT_STICKY
    }

    private fun createFloatView(type: FloatViewType): IFloatView {
        return when (type) {
            FloatViewType.HORN -> FloatHornView(this)
            FloatViewType.NOTIFY -> FloatWidgetView(this)
            FloatViewType.ONE_PIXEL -> FloatOnePixelView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        floatViews.values.toList().forEach { it.dismiss() }
        floatViews.clear()
    }
}
