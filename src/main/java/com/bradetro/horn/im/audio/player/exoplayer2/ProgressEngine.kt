/*
 * Publishes the current audio's playback progress roughly every 980 ms while it plays. init hooks
 * a play-item observer that calls start on play and stop otherwise. start reports once and
 * schedules a main-looper message; handling that message reports again and schedules the next one.
 * stop cancels the pending message and sends one final report. Each report writes duration,
 * progress and buffered progress into the Audio and dispatches it through IMDispatch.
 */
package com.bradetro.horn.im.audio.player.exoplayer2

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bradetro.horn.common.log.LogUtil
import com.bradetro.horn.im.audio.player.IPlayItemObserver
import com.bradetro.horn.im.audio.player.IPlayer
import com.bradetro.horn.im.common.Audio
import com.bradetro.horn.im.dispatch.IMDispatch
import com.google.android.exoplayer2.Player
import java.lang.ref.WeakReference

internal class ProgressEngine private constructor(name: String) {

    companion object {

        private const val TAG = "ProgressEngine"

        private const val MSG_REFRESH_PROGRESS: Int = 100
        private const val DELAY_MILLIS: Long = 980

        internal fun newInstance(name: String): ProgressEngine {
            return ProgressEngine(name);
        }
    }

    /**
     * Set by init, which must run before start, stop or any report, or the lateinit read throws.
     */
    private lateinit var player: IPlayer
    private val name: String? = name

    /**
     * Cleared by sendRefreshMsg and before the final report in stop, and set by each report, so
     * refreshProgress runs at most once per scheduled tick.
     */
    @Volatile
    private var hasStopReport = false

    /**
     * Created on first use, and its messages run on the main thread, so repeated reports are made
     * there.
     */
    private val mHandler by lazy { InnerHandler(this) }

    fun init(player: IPlayer) {
        this.player = player;
        this.player.addPlayItemObserver(object : IPlayItemObserver {

            override fun notifyPlayItemChanged(audio: Audio?, isPlay: Boolean) {
                if (audio == null) return
                LogUtil.i(TAG, "[$name]: onChanged called item ${audio}")
                if (player.playAudio != null) {
                    when (isPlay) {
                        true -> start()
                        else -> stop()
                    }
                }
            }
        })
    }

    internal fun start() {
        LogUtil.i(TAG, "[$name]: start")
        // Dropping any pending tick first keeps a repeated start from running two loops side by
        // side.
        removeRefreshMsg()
        onHandleRefreshProgress()
    }

    internal fun stop() {
        LogUtil.i(TAG, "[$name]: stop")
        removeRefreshMsg()
        // removeRefreshMsg just set the flag, so it is cleared again to let this final
        // refreshProgress report.
        hasStopReport = false
        refreshProgress()
    }

    private fun onHandleRefreshProgress() {
        // Scheduling comes before reporting on purpose: if the report finds no item or a buffering
        // state, its removeRefreshMsg cancels this very message and the loop ends.
        sendRefreshMsg()
        refreshProgress()
    }

    private fun sendRefreshMsg() {
        hasStopReport = false
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, DELAY_MILLIS)
    }

    private fun removeRefreshMsg() {
        hasStopReport = true
        mHandler.removeMessages(MSG_REFRESH_PROGRESS)
    }

    private fun refreshProgress() {
        if (hasStopReport) return
        hasStopReport = true
        val playItem: Audio? = player.playAudio
        if (playItem == null) {
            LogUtil.e(TAG, "[$name]: refreshProgress playItem is null, stop")
            removeRefreshMsg()
            return
        }

        var duration: Long = 0
        var progress: Long = 0
        var bufferedProgress: Long = 0

        // While buffering, nothing is reported and the loop stops; it resumes only on a later
        // start call.
        if (Player.STATE_BUFFERING == player.playState) {
            LogUtil.w(TAG, "[$name]: refreshProgress: loading, quit publishing progress")
            removeRefreshMsg()
            return
        }

        //duration无效时小于0，需要判断duration是否有效
        duration = Math.max(player.duration, -1L)
        if (duration < 0) {
            if (Player.STATE_BUFFERING == player.playState) {
                LogUtil.w(TAG, "[$name]: refreshProgress, duration invalid and is buffering")
                return
            }
        }
        // Negative durations were folded to -1, which caps both values: duration 30000 with
        // progress 30500 gives 30000, while duration -1 turns any progress into -1.
        progress = player.progress.coerceAtMost(duration)
        bufferedProgress = player.bufferedProgress.coerceAtMost(duration)

        LogUtil.d(
            TAG,
            "[$name]: refreshProgress duration=$duration,progress=$progress,bufferedProgress=$bufferedProgress"
        )

        playItem.musicDuration = duration
        playItem.musicProgress = progress
        playItem.musicBufferProgress = bufferedProgress

        //发送消息
        IMDispatch.get().dispatchAudioProgress(playItem)
    }

    /**
     * Holds the engine weakly so pending messages don't keep it alive; if it has been collected,
     * the message is dropped and the loop ends.
     */
    private class InnerHandler(o: ProgressEngine) : Handler(Looper.getMainLooper()) {

        private val mRef: WeakReference<ProgressEngine>

        init {
            mRef = WeakReference(o)
        }

        override
        fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_REFRESH_PROGRESS -> {
                    val engine = mRef.get()
                    if (null == engine) {
                        LogUtil.e(TAG, "handleMessage: engine is null.")
                        return
                    }
                    engine.onHandleRefreshProgress()
                }
            }
        }
    }
}
