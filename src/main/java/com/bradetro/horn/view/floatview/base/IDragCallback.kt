package com.bradetro.horn.view.floatview.base

/**
 * Receives the floating window's new coordinates when a drag moves it.
 */
interface IDragCallback {

    /**
     * 更新悬浮窗位置
     *
     * @param floatX
     * @param floatY
     */
    fun updateFloatViewPosition(floatX: Int, floatY: Int)

}
