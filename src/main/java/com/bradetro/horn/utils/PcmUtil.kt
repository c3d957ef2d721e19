/*
 * Writes recorded PCM audio into local files on one background thread and, in SPEECH_REAL mode,
 * uploads those files in pieces for the peer user. Callers run onPcmStart, then pass chunks to
 * onWritePcmToFile, which queues each chunk so writeToFile runs on the thread in arrival order.
 * pcmFlushAndClose is queued the same way, so it runs after every chunk already sent. In
 * SPEECH_REAL mode a file is closed, uploaded and replaced once about 100 KB have gone into it,
 * and each new file takes the next value of the shared track counter; after close all session
 * state returns to its empty values.
 */
package com.bradetro.horn.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.bradetro.horn.ExApplication
import com.bradetro.horn.common.bean.ContactUser
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.AppKV
import com.bradetro.horn.im.IMService
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.view.global.Global
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reached only through Instance, so one thread and one handler serve every recording.
 */
class PcmUtil private constructor() : HandlerThread("PCM_HANDLER_THREAD") {

    /**
     * Sequence number of the current file: -1 until the first file name is made, then 0, 1, 2 as
     * onCreatePcmFileName runs. It is also sent as the track id of uploads and of the real-time
     * message.
     */
    private val pcmTrackId = AtomicInteger(-1)
    private val globalKV = AppKV.global()
    private var pcmFilePath: String? = null
    private var fileOutputStream: FileOutputStream? = null
    private var receiverUser: ContactUser? = null
    private var speechModel: String? = ""
    private var audio: Audio? = null
    private var isRecording: Boolean = false
    /**
     * Bytes in the current file. Counted only in SPEECH_REAL mode and reset when a new file opens.
     */
    private var bytesWritten = 0

    companion object {
        private const val TAG = "PcmUtil"

        // single instance
        @JvmStatic
        fun get(): PcmUtil {
            return Instance.sInstance
        }

        /**
         * 102400 bytes; with 3200-byte chunks, for example, the 32nd write reaches it.
         */
        private const val UPLOAD_FILE_SIZE = 100 * 1024//100KB
        private const val HANDLE_PCM_WHAT = 0
    }

    private var pcmHandler: Handler? = null

    init {
        // The thread must be running before looper is read, because HandlerThread gives no looper
        // until it has started.
        start();
        pcmHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                if (msg.what == HANDLE_PCM_WHAT) {
                    writeToFile(msg.obj as ByteArray)
                }
            }
        }
    }

    fun onPcmStart(audio: Audio, user: ContactUser) {
        speechModel = globalKV.getString("speech_mode_toggle", "SPEECH_NORMAL")
        LogUtil.w(TAG, "pcmStart called")
        // A receiver left from an earlier start is kept until pcmFlushAndClose clears it.
        if (null == receiverUser) {
            receiverUser = user
        }
        isRecording = true;
        this.audio = audio
        // Unless a file name was already made, the track id sent here is still -1.
        if (speechModel == "SPEECH_REAL") {
            ExApplication.get().getAppViewModel().togglePcmMsg(
                receiverUser!!, audio.audioPath, pcmTrackId.get(),
                duration = 1
            )
        }
    }

    fun onWritePcmToFile(pcm: ByteArray) {
        // After pcmFlushAndClose sets the mode to null, the first write reads it again.
        if (speechModel.isNullOrEmpty()) {
            speechModel = globalKV.getString("speech_mode_toggle", "SPEECH_NORMAL")
        }
        pcmHandler!!.obtainMessage(HANDLE_PCM_WHAT)
            .apply {
                obj = pcm
            }.sendToTarget()
    }

    private fun writeToFile(data: ByteArray) {
        // The file opens lazily, in append mode, on the first chunk. With neither a path nor a
        // receiver, that chunk is dropped.
        if (null == fileOutputStream) {
            val localPath = pcmFilePath
                ?: if (null != receiverUser) {
                    onCreatePcmFileName(receiverUser!!) ?: ""
                } else {
                    ""
                }
            if (TextUtils.isEmpty(localPath)) {
                return
            }
            fileOutputStream = FileOutputStream(localPath, true)
        }
        try {
            fileOutputStream!!.write(data)
            if ("SPEECH_REAL" == speechModel) {
                bytesWritten += data.size
                if (bytesWritten >= UPLOAD_FILE_SIZE) {//upload the write file
                    LogUtil.i(TAG, "upload file to server and create new FileOutput")
                    fileOutputStream?.flush()
                    fileOutputStream?.close()
                    // The upload runs while pcmFilePath and the counter still describe the closed
                    // file, before onCreatePcmFileName moves both on.
                    onUploadPcmToServer()
                    val localPath = if (null != receiverUser) {
                        onCreatePcmFileName(receiverUser!!) ?: ""
                    } else {
                        ""
                    }
                    if (TextUtils.isEmpty(localPath)) {
                        return
                    }
                    fileOutputStream = FileOutputStream(localPath, true)
                    bytesWritten = 0;
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "writePCMToFile occur exception:" + e.message)
        }
    }

    /**
     * Each call advances the counter and overwrites pcmFilePath, so after a reset the first file
     * name ends in -0.
     */
    fun onCreatePcmFileName(peerUser: ContactUser): String? {
        // real-time speech file name
        val peerUserId = peerUser.uniqueId(peerUser.isGroupChat())
        val curPcmSeq = pcmTrackId.incrementAndGet()
        pcmFilePath = IMService.get().imChatConfig().generalConfig().getRecordAudioPCMPath(
            Global.selfUser().uniqueId() + "-to-" + peerUserId + "-" + curPcmSeq
        )
        return pcmFilePath
    }

    private fun onUploadPcmToServer() {
        if (speechModel == "SPEECH_REAL") {
            val path = pcmFilePath
            LogUtil.i(TAG, "upload pcm file to server path:$pcmFilePath")
            path?.run {
                receiverUser?.run {
                    //上传pcm音频文件到服务端
                    ExApplication.get().getAppViewModel().toggleSendPcm(
                        receiverUser = this,
                        audioPcmPath = path,
                        audioPath = audio?.audioPath?:"",
                        trackId = pcmTrackId.get(),
                        type = this.type,
                        duration = 1
                    ){
                        // The local file is deleted only in the upload's completion callback.
                        deleteFile(pcmpath = path)
                    }
                }
            }
        }
    }

    private fun deleteFile(pcmpath: String) {
        val file: File = File(pcmpath)
        if (file.exists()) file.delete()
    }

    fun pcmFlushAndClose() {
        LogUtil.d(TAG, "pcmFlushAndClose called")
        isRecording = false;
        // Posted rather than run directly, so chunks already queued are written and uploaded
        // before the state is reset.
        pcmHandler?.post {
            fileOutputStream?.flush()
            fileOutputStream?.close()
            onUploadPcmToServer()
            pcmFilePath = null
            receiverUser = null
            speechModel = null
            fileOutputStream = null
            bytesWritten = 0
            audio = null
            pcmTrackId.set(-1)
        }
    }

    private object Instance {
        /**
         * Created on the first get(). The holder is initialised once, so the thread starts only
         * once.
         */
        val sInstance = PcmUtil()
    }

}
