/*
 * Service entry point kept as a single IMService instance; init prepares IM configuration, then
 * the shared IMManager, then audio focus, and a chat config is built lazily.
 */
package com.bradetro.horn.im

import android.content.Context
import com.bradetro.horn.common.ServiceInitialize
import com.bradetro.horn.im.audio.audiofocus.AudioFocusManager
import com.bradetro.horn.im.config.IMChatConfig
import com.bradetro.horn.im.config.IMConfig

class IMService : ServiceInitialize() {

    companion object {
        fun get() = Instance.IM_SERVICE
    }

    private object Instance {
        val IM_SERVICE = IMService()
    }

    private val imChatConfig by lazy { IMChatConfig() }

    override fun init(context: Context) {
        IMConfig.init(context)
        // Runs IMManager's internal init, which creates its message and contact managers.
        IMManager.sInstance.init(context)
        AudioFocusManager.sInstance.init(context)
    }

    fun imChatConfig() = this.imChatConfig
}
