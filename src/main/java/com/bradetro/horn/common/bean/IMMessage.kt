/*
 * Defines the contract for a chat message that can carry text or sound: the audio path and
 * duration, a PCM track record, the sender contact, the target id, the timestamp and a priority.
 * It also declares generic factories for text and sound messages, and an asynchronous sound
 * download that reports progress, success or an error code through SoundDownloadCallback. Priority
 * is a marker annotation kept at runtime, and it is placed on messagePriority.
 */
package com.bradetro.horn.common.bean

import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

interface IMMessage {
    @Retention(AnnotationRetention.RUNTIME)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.PROPERTY
    )
    annotation class Priority

    var realSpeech: Boolean
    var isCantPlay: Boolean
    var audioPath: String
    var audioDuration: Int
    @Priority
    var messagePriority: Int
    var contactUser: ContactUser
    var messageId: String
    var toWhoId: String
    var msgTimeStamp: Long
    var audioPcm: PCM
    fun <T> createTxtMessage(txtMessage: String): T
    fun <T> createSoundMessage(recordPath: String, duration: Int): T
    fun downloadSound(
        path: String,
        callback: SoundDownloadCallback,
        createNewInstance: Boolean = false
    )


    /**
     * Gson reads pcmTrackId and pcmDuration from the track_id and duration keys. pcmPath has no
     * SerializedName, so Gson matches it by its own property name.
     */
    data class PCM(
        @SerializedName("track_id")
        val pcmTrackId: String,
        @SerializedName("duration")
        val pcmDuration: Int,
        var pcmPath: String = ""
    )

    interface SoundDownloadCallback {
        fun onError(code: Int, desc: String)
        fun onSuccess(path: String)
        fun onProgress(currentSize: Long, totalSize: Long)
    }
}

const val IM_PRIORITY_DEFAULT = 0

const val IM_PRIORITY_HIGH = 1

const val IM_PRIORITY_NORMAL = 2

const val IM_PRIORITY_LOW = 3
