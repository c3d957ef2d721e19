package com.bradetro.horn.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.common.utils.UniqueID
import com.bradetro.horn.im.IMManager
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.utils.ForegroundService
import com.bradetro.horn.view.global.Global

/**
 * Records a voice message to the current receiver: Global starts it when the user presses to talk,
 * and it runs in the foreground so the microphone stays open while the app is in the background.
 * The recording's outcome goes to Global through its GlobalRecorderCallback.
 */
class HornRecordService : Service() {

    companion object {
        private const val TAG = "HornRecordService"
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ForegroundService.getInstance().setForeground(this)
        val receiver = Global.globalReceiver.value
        val audio = Audio(
            receiver?.uniqueId(receiver.isGroupChat()) ?: "", UniqueID.randomUniqueId(), "", 0,
            Global.selfUser(), receiver, null, 1
        )
        LogUtil.i(TAG, "record ${audio.audioId} to ${audio.userOrGroupId}")
        IMManager.sInstance.audioPlayerManager().startRecord(
            audio, Global.requestFocusType(), Global.GlobalRecorderCallback.getInstance(audio)
        )
        return START_NOT_STICKY
    }
}
