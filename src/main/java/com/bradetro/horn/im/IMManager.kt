/*
 * Keeps one shared IMManager that groups a server manager, a message manager, an audio player
 * manager and a contact manager, each built lazily on first use. The internal init gives the
 * message and contact managers a context. initServer gives the server manager its context and
 * user-info callback. login and logout forward to that same server manager. The accessor methods
 * hand out these shared instances rather than new ones.
 */
package com.bradetro.horn.im

import android.content.Context
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.audio.AudioPlayerManager
import com.bradetro.horn.im.contact.ContactManager
import com.bradetro.horn.im.message.MessageManager
import com.bradetro.horn.im.server.IMServerUserInfoCallback
import com.bradetro.horn.im.server.ServerManager

class IMManager {
    private val serverManager by lazy { ServerManager() }

    private val messageManger by lazy { MessageManager() }

    private val audioPlayerManager by lazy { AudioPlayerManager() }

    private val contactManager by lazy { ContactManager() }

    /**
     * Called from IMService.init; touching messageManger and contactManager here forces their lazy
     * creation.
     */
    internal fun init(context: Context) {
        this.messageManger.init(context)
        this.contactManager.init(context)
    }

    fun initServer(context: Context, callback: IMServerUserInfoCallback) {
        LogUtil.d(TAG, "initServer called")
        this.serverManager.init(context, callback)
    }

    fun messageManager() = this.messageManger

    fun audioPlayerManager() = this.audioPlayerManager

    fun contactManager() = this.contactManager

    fun login(userId: String, userSig: String) {
        this.serverManager.login(userId, userSig)
    }

    fun logout() {
        this.serverManager.logout()
    }

    companion object {
        private const val TAG = "IMManager"

        /**
         * Reached both as the field `IMManager.sInstance` and through `IMManager.getSInstance()`.
         */
        @JvmField
        val sInstance = Instance.IM_MANAGER

        /**
         * Returns the same object as sInstance, for Java callers that prefer a getter.
         */
        @JvmStatic
        fun getSInstance(): IMManager = sInstance
    }

    /**
     * Holder object: IM_MANAGER is built when Instance is first touched, which happens as
     * sInstance is initialized.
     */
    private object Instance {
        val IM_MANAGER = IMManager()
    }
}
