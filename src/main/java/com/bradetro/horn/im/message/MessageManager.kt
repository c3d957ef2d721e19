/*
 * Listens to the IM SDK for new messages and keeps only sound messages, wrapping each in a
 * TencentIMMessage whose audio is fetched to a file named from the service message id. Only a
 * successful download hands the message to IMDispatch, so observers never get a voice message
 * without its file. init registers the listener and must run before messages can arrive;
 * createSoundMessage builds the outgoing counterpart.
 */
package com.bradetro.horn.im.message

import android.content.Context
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.IMService
import com.bradetro.horn.im.dispatch.IMDispatch
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Incoming voice messages: each is downloaded to the record directory, then dispatched as
 * IMDispatch.receiveMessage.
 */
class MessageManager {

    companion object {
        private const val TAG = "MessageManager"
    }

    private val msgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            onReceive(msg)
        }
    }

    /**
     * The context parameter is not used; registering the listener is all init does.
     */
    fun init(context: Context) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
    }

    /** A voice message of the recorded file, duration in seconds, for sending. */
    fun createSoundMessage(path: String, duration: Int): IMMessage {
        return TencentIMMessage().also { it.createSoundMessage<V2TIMMessage>(path, duration) }
    }

    private fun onReceive(msg: V2TIMMessage) {
        // Text, custom and any other element types are only logged and dropped here.
        if (msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            LogUtil.i(TAG, "ignore message ${msg.msgID} of type ${msg.elemType}")
            return
        }
        val message = TencentIMMessage(msg)
        // The name passed to getRecordAudioPath is "rev_" plus the service msgID, e.g. msgID m1
        // gives rev_m1, so the name depends on the service id alone.
        val path = IMService.get().imChatConfig().generalConfig().getRecordAudioPath("rev_${msg.msgID}")
        message.downloadSound(path, object : IMMessage.SoundDownloadCallback {
            // A failed download is only logged; the message is then never dispatched.
            override fun onError(code: Int, desc: String) {
                LogUtil.e(TAG, "voice message ${message.messageId} not fetched: $code $desc")
            }

            override fun onSuccess(path: String) {
                LogUtil.i(TAG, "voice message received $message")
                IMDispatch.get().dispatchReceiveMessage(message)
            }

            override fun onProgress(currentSize: Long, totalSize: Long) {}
        })
    }
}
