package com.bradetro.horn.service

import com.bradetro.horn.view.floatview.base.IFloatView

/**
 * Where the pages reach the float window that catches the steering-wheel key: the float service
 * sets [floatListener] while that window exists.
 */
class HornObserver private constructor() {

    @Volatile
    var floatListener: IFloatView? = null

    companion object {
        @JvmStatic
        val instance: HornObserver by lazy { HornObserver() }
    }
}
