/*
 * Draws a row of vertical bars with random heights. In one mode it is a static waveform whose bars
 * turn to the foreground color as playback advances. When the recording attribute is set, it is a
 * wide strip that slides in from the left while recording. Bar positions and heights are built
 * into targetX on the first draw while playback is stopped and then reused, so later calls only
 * change which bars are colored or how far the canvas is shifted. Recording pairs a one-second
 * counter on a background HandlerThread with a repeating animator that grows recordTranslateX and
 * redraws.
 */
package com.bradetro.horn.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.bradetro.horn.R
import com.bradetro.horn.common.utils.ResUtil
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

class AudioChatWaveView: View {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, R.styleable.AudioChatWaveView).let {
            waveViewBg = it.getColor(R.styleable.AudioChatWaveView_waveViewBgColor, 0xffffffff.toInt())
            waveViewFg = it.getColor(R.styleable.AudioChatWaveView_waveViewFgColor, 0xff0000ff.toInt())
            waveViewSpace = it.getDimensionPixelOffset(R.styleable.AudioChatWaveView_waveViewSpace, 1)
            waveViewSize = it.getDimensionPixelOffset(R.styleable.AudioChatWaveView_waveViewSize, 1)
            waveViewRecording = it.getBoolean(R.styleable.AudioChatWaveView_waveViewRecording, false)
            it.recycle()
        }

        // Both paints draw each bar as one round-capped line whose stroke width is waveViewSize,
        // so one bar plus its gap takes waveViewSpace + waveViewSize pixels.
        waveViewBgPaint = Paint().apply {
            color = waveViewBg
            isAntiAlias = true
            isDither = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = waveViewSize * 1.0F
        }

        waveViewFgPaint = Paint().apply {
            color = waveViewFg
            isAntiAlias = true
            isDither = true
            strokeCap = Paint.Cap.ROUND
            strokeWidth = waveViewSize * 1.0F
        }

        if (waveViewRecording) {
            // Only the recording mode uses these widths; the strip is 60 times the minimum, e.g. a
            // 10px minimum gives a 600px strip that the canvas shift reveals over time.
            recordRectMinWidth = ResUtil.getDimensionPixelSize(context, R.dimen.ai_deliver_recorder_wave_min_width)
            recordRectMaxWidth = recordRectMinWidth * RECORDING_MAX_TIME
        }
    }

    companion object {
        private const val TAG = "AudioChatWaveView"
        private const val RECORDING_VELOCITY = 1.0F
        private const val RECORDING_MAX_TIME = 60
        private const val RECORDING_INTERVAL = 1000L
        private const val RECORDING_TIME = 50L
        private const val RECORDING = 1
    }
    private val waveViewBg: Int
    private val waveViewFg: Int
    private val waveViewSpace: Int
    private val waveViewSize: Int
    private val waveViewBgPaint: Paint
    private val waveViewFgPaint: Paint
    private val waveViewRecording: Boolean
    private var recordRectMinWidth: Int = 0
    private var recordRectMaxWidth: Int = 0
    private var audioTime: Int = 0
    private var audioLineSize: Int = 0
    private var drawRecordLineSize: Int = 0
    private var playAnimator: ValueAnimator? = null
    private val waveUpdateListener by lazy { AnimationUpdateListener(this@AudioChatWaveView) }

    enum class PlayStatus{
        PLAY,
        PAUSE,
        RESUME,
        STOP
    }

    private var playStatus = PlayStatus.STOP
    /**
     * Each entry is a bar's x position paired with its top and bottom y; the list is never cleared
     * here, so the same random shape persists across stopPlay and startPlay.
     */
    private var targetX = ArrayList<Pair<Float, Pair<Float, Float>>>()
    private var valueStartX = 0
    private var recordTime = AtomicInteger(0)
    private var recordHandler: Handler? = null
    private var recordThread: HandlerThread? = null
    private var recordAnim: ValueAnimator? = null
    private var recordTranslateX: Float = 0.0F

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (waveViewRecording) {
            drawDynamicWaveView(canvas)
        } else {
            drawStaticWaveView(canvas)
        }
    }

    /**
     * Sets the playback length in seconds and a provisional bar count of time + 10, e.g. 5 seconds
     * gives 15; drawStaticWaveView replaces this count with one based on the view width when it
     * draws.
     */
    fun audioTime(time: Int): Int {
        audioTime = time
        audioLineSize = time + 10
        postInvalidate()
        return audioLineSize
    }

    fun startPlay() {
        if (playAnimator == null){
            // The animator is built once per stopPlay cycle, so its range and duration come from
            // audioLineSize and audioTime at that moment, e.g. a 300px view with 2px gaps and 4px
            // bars gives 0..50 over audioTime seconds.
            playAnimator = ValueAnimator.ofInt(0, audioLineSize).apply {
                interpolator = LinearInterpolator()
                addUpdateListener(waveUpdateListener)
                duration = audioTime * 1000L
            }
        }
        playStatus = PlayStatus.PLAY
        playAnimator?.start()
    }

    fun stopPlay() {
        // Resetting valueStartX and the STOP status makes the next draw show only background bars;
        // dropping the animator lets the next startPlay rebuild it from current values.
        playStatus = PlayStatus.STOP
        playAnimator?.cancel()
        playAnimator?.removeAllUpdateListeners()
        playAnimator = null
        valueStartX = 0
        postInvalidate()
    }

    fun pausePlay() {
        playStatus = PlayStatus.PAUSE
        playAnimator?.pause()
    }

    fun resumePlay() {
        playStatus = PlayStatus.RESUME
        playAnimator?.resume()
    }

    /**
     * startX is a bar index, not a pixel position: bars with index up to and including it get the
     * foreground color.
     */
    fun updateValue(startX: Int) {
        valueStartX = startX
        postInvalidate()
    }

    private fun drawDynamicWaveView(canvas: Canvas) {
        val viewWidth = this@AudioChatWaveView.width
        val viewHeight = this@AudioChatWaveView.height
        canvas.apply {
            save()
            // Shifting by -recordRectMaxWidth puts the whole strip left of the view, and the
            // growing recordTranslateX slides it in, so the strip's right end appears first.
            translate(-recordRectMaxWidth + recordTranslateX, 0F)
            // E.g. a 600px strip with 2px gaps and 4px bars holds 100 bars.
            audioLineSize = recordRectMaxWidth / (waveViewSpace + waveViewSize)
            waveLine(viewHeight / 2, this)
            clipRect(0F, 0F, if (recordTranslateX < viewWidth) recordTranslateX else (viewWidth * 1.0F), (viewHeight * 1.0F))
            restore()
        }
        drawRecordLineSize = audioLineSize
    }

    private fun drawStaticWaveView(canvas: Canvas) {
        if (audioLineSize == 0){
            return
        }
        audioLineSize = width / (waveViewSpace + waveViewSize)
        waveLine(height / 2, canvas)
    }

    private fun waveLine(baseLine: Int, canvas: Canvas) {
        // Random bar heights are generated once, while playback is stopped
        if (targetX.isEmpty()){
            var startX = 0F
            for (index in 0..audioLineSize - drawRecordLineSize){
                if (playStatus == PlayStatus.STOP){
                    // x is advanced before the bar is stored, so bars sit at 6, 12, 18 for a 6px
                    // pitch, not at 0.
                    startX += (waveViewSpace + waveViewSize)
                    // The height on the right is the view's height, not the local being declared;
                    // nextInt excludes its upper bound, so a 100px view gives half-lengths below
                    // 49px above and below the baseline.
                    val height = Random.nextFloat() * Random.nextInt(1, height / 2)
                    val top = baseLine - height
                    val bottom = baseLine + height
                    // The loop runs one more time than the bars kept; this check caps the list at
                    // audioLineSize - drawRecordLineSize entries.
                    if (targetX.size < audioLineSize - drawRecordLineSize){
                        targetX.add(Pair(startX, Pair(top, bottom)))
                    }
                }
            }
        }
        targetX.forEach {
            canvas.drawLine(it.first, it.second.first, it.first, it.second.second, waveViewBgPaint)
        }
        if (targetX.isEmpty()){
            return
        }
        if (playStatus == PlayStatus.STOP){
            return
        }
        // Bars up to the current play position are drawn in the foreground color
        targetX.filterIndexed { index, _ ->
            index <= valueStartX
        }.forEach {
            canvas.drawLine(it.first, it.second.first, it.first, it.second.second, waveViewFgPaint)
        }
    }

    fun startRecord() {
        if (recordThread == null){
            recordThread = HandlerThread("RECORDING_WAVE")
            recordThread?.start()
        }
        if (recordHandler == null) {
            // The handler needs the thread's looper, which exists only after start(), so the
            // thread is started first.
            recordHandler = object :Handler(recordThread!!.looper){
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == RECORDING){
                        // The first tick is sent at once and increments immediately, so the count
                        // reaches 60 at about 59 seconds and the tick at 60 seconds ends
                        // recording; stopRecord is posted to run on the view's thread instead of
                        // this handler's thread.
                        if (recordTime.get() == RECORDING_MAX_TIME){
                            this@AudioChatWaveView.post { stopRecord() }
                            return
                        }
                        recordTime.incrementAndGet()
                        recordHandler?.sendEmptyMessageDelayed(RECORDING, RECORDING_INTERVAL)
                    }
                }
            }
        }

        if (recordAnim == null){
            // Each 50ms cycle restarts the 0 to 1 fraction and each update adds it to
            // recordTranslateX, so the strip moves under a pixel per update until stopRecord.
            recordAnim = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = RECORDING_TIME
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    recordTranslateX += (it.animatedValue as Float)
                    postInvalidate()
                }
            }
        }
        recordHandler?.sendEmptyMessage(RECORDING)
        recordAnim?.start()
    }

    fun stopRecord() {
        // Pending ticks are removed before the thread quits, and every field is nulled or reset so
        // the next startRecord builds a fresh thread, handler and animator with the strip
        // off-screen.
        recordHandler?.removeCallbacksAndMessages(null)
        recordThread?.quitSafely()
        recordHandler = null
        recordThread = null
        recordAnim?.cancel()
        recordAnim?.removeAllUpdateListeners()
        recordAnim?.removeAllListeners()
        recordAnim = null
        recordTranslateX = 0.0F
        recordTime.set(0)
    }
}
