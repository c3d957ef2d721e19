/*
 * Callback for a change in microphone availability, given as a boolean.
 */
package com.bradetro.horn.im.audio.recorder

/**
 * @description: Mic状态改变监听
 */
interface IMicConfigChangeListener {
    fun onMicConfigChangeLister(isAvailable:Boolean)
}
