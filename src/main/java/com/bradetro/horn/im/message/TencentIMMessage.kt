/*
 * Wraps a V2TIMMessage as the app's IMMessage. Outgoing messages come from createTxtMessage or
 * createSoundMessage, which create the SDK message and keep it, while received ones come through
 * the secondary constructor. The wrapped SDK message is the shared state: downloadSound needs it
 * to hold a sound element, so it works only after the received constructor or createSoundMessage.
 * audioPath is set by createSoundMessage for sent audio and by a successful downloadSound for
 * received audio.
 */
package com.bradetro.horn.im.message

import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.bean.IMMessage
import com.bradetro.horn.common.bean.IM_PRIORITY_DEFAULT
import com.bradetro.horn.common.bean.UserInfo
import com.bradetro.horn.common.log.LogUtil
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

/**
 * A voice message of the IM service. One received from the service has the id
 * "<service msgID>_<sender>", its timestamp in seconds, and its audio at a local file once
 * [downloadSound] succeeded.
 */
class TencentIMMessage() : IMMessage {

    companion object {
        private const val TAG = "TencentIMMessage"
        const val SINGLE_CHAT = "singleChat"
    }

    /**
     * Null on an instance from the no-arg constructor until one of the create methods runs.
     */
    private var message: V2TIMMessage? = null

    override var realSpeech: Boolean = false
    override var isCantPlay: Boolean = false
    override var audioPath: String = ""
    override var audioDuration: Int = 0
    override var messagePriority: Int = IM_PRIORITY_DEFAULT
    override var contactUser: ContactUser = ContactUser()
    override var messageId: String = ""
    /**
     * Stays SINGLE_CHAT for one-to-one and outgoing messages; a received group message replaces it
     * with the group id.
     */
    override var toWhoId: String = SINGLE_CHAT
    override var msgTimeStamp: Long = 0
    override var audioPcm: IMMessage.PCM = IMMessage.PCM("", 0)

    /**
     * A received message: the contact is the sender, or for a group message the group with the
     * sender in userEx.
     */
    constructor(received: V2TIMMessage) : this() {
        message = received
        val sender = UserInfo(sendUserId = received.sender, nickname = received.nickName, avatarUrl = received.faceUrl)
        contactUser = ContactUser().apply {
            if (received.groupID.isNullOrEmpty()) {
                setUserId(received.sender)
                userInfo = sender
            } else {
                setGroupId(received.groupID)
                // A group contact gets type 2, and the sender goes into userEx instead of
                // userInfo.
                type = 2
                userEx = sender
            }
        }
        // For example, msgID m1 from user u7 gives m1_u7.
        messageId = "${received.msgID}_${received.sender}"
        toWhoId = if (received.groupID.isNullOrEmpty()) SINGLE_CHAT else received.groupID
        msgTimeStamp = received.timestamp
        // Zero when the received message has no sound element.
        audioDuration = received.soundElem?.duration ?: 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> createTxtMessage(txtMessage: String): T {
        // The cast is unchecked: the caller has to ask for V2TIMMessage, the SDK's type, or the
        // cast fails at the call site.
        return V2TIMManager.getMessageManager().createTextMessage(txtMessage).also { message = it } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> createSoundMessage(recordPath: String, duration: Int): T {
        audioPath = recordPath
        audioDuration = duration
        return V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration).also { message = it } as T
    }

    /**
     * Fetches the audio to path and makes it this message's audioPath; a file already there is
     * used as it is unless createNewInstance.
     */
    override fun downloadSound(path: String, callback: IMMessage.SoundDownloadCallback, createNewInstance: Boolean) {
        val sound = message?.soundElem
        // Fails at once with code -1 when no SDK message is held or it carries no sound element.
        if (sound == null) {
            callback.onError(-1, "not a voice message")
            return
        }
        // A received voice message whose file is already on disk is reported as fetched without a
        // network call.
        if (!createNewInstance && File(path).exists()) {
            audioPath = path
            callback.onSuccess(path)
            return
        }
        sound.downloadSound(path, object : V2TIMDownloadCallback {
            override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                callback.onProgress(progressInfo.currentSize, progressInfo.totalSize)
            }

            override fun onSuccess() {
                // audioPath changes only on success, so after a failure it keeps its previous
                // value, empty for a received message.
                audioPath = path
                callback.onSuccess(path)
            }

            override fun onError(code: Int, desc: String) {
                LogUtil.e(TAG, "downloadSound $messageId failed $code $desc")
                callback.onError(code, desc)
            }
        })
    }

    override fun toString(): String {
        return "IMMessage(id=$messageId, to=$toWhoId, time=$msgTimeStamp, dur=$audioDuration, path=$audioPath)"
    }
}
