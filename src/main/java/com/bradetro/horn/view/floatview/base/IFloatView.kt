/*
 * Declares what a floating overlay window must provide: a layout resource, show with a success
 * flag and dismiss, a listener that receives a FloatViewType on dismissal, and the WindowManager
 * and LayoutParams that place the window. The default windowManager getter asks the application
 * for the window service on every access instead of caching it.
 */
package com.bradetro.horn.view.floatview.base

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.bradetro.horn.ExApplication
import com.bradetro.horn.view.floatview.FloatViewType

interface IFloatView {

    /**
     * 浮窗状态回调，注意释放
     */
    fun dismissCallback(listener: (FloatViewType) -> Unit)

    /**
     * 该浮窗布局Layout的布局ID
     */
    @LayoutRes
    fun layoutId(): Int

    /**
     * 显示浮窗
     * @param context Context
     * @return true 显示浮窗成功，false 显示浮窗失败
     */
    fun show(context: Context, floatType: FloatViewType): Boolean

    /**
     * 隐藏浮窗
     */
    fun dismiss()

    /**
     * 窗口管理实现类
     */
    val windowManager: WindowManager
        get() = ExApplication.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * 窗口状态参数管理类
     */
    var windowLayoutParams: WindowManager.LayoutParams

    /**
     * 浮窗视图跟布局
     */
    fun getViewGroup(): ViewGroup?

    /**
     * 更新是否支持拖动
     */
    fun supportDrag(supportDrag: Boolean = true)

    /**
     * 更新浮窗的位置
     */
    fun updateFloatViewPosition(event: MotionEvent? = null)

    /**
     * 更新皮肤数据
     */
    fun onSkinChanged()

    /**
     * 开启浮窗拦截
     */
    fun openFloatViewIntercept()

    /**
     * 关闭浮窗拦截
     */
    fun closeFloatViewIntercept()

    /**
     * 是否正在显示
     */
    fun isShowing(): Boolean

    /**
     * Speech, cancel and send toggles have no default body, so every implementation must define
     * all three.
     */
    fun onToggleSpeech()

    fun onToggleCancel()

    fun onToggleSend()
}
